// Stand-in for ZlwAudioRecorder's Logger: writes to android.util.Log.
package com.zlw.main.recorderlib.utils;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void e(Throwable t, String tag, String format, Object... args) {
        Log.e(tag, args.length == 0 ? String.valueOf(format) : String.format(format, args), t);
    }
}
