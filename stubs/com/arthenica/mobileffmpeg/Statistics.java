// Stand-in for mobile-ffmpeg's Statistics: one progress line of a running ffmpeg command (time in milliseconds).
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {

    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** Milliseconds of output written so far. */
    public int getTime() {
        return time;
    }


    static Statistics parse(String line) {
        Matcher m = TIME.matcher(line);
        if (!m.find()) {
            return null;
        }
        double seconds = Integer.parseInt(m.group(2)) * 3600.0 + Integer.parseInt(m.group(3)) * 60.0
                + Double.parseDouble(m.group(4));
        int ms = m.group(1).isEmpty() ? (int) Math.round(seconds * 1000) : 0;
        return new Statistics(ms);
    }
}
