/*
 * Fixed profile that flags internal recording, with mono channel, 44100 Hz, MP3 at bit rate 192
 * and the app data directory.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import android.media.AudioFormat;

import com.zlw.main.recorderlib.recorder.RecordConfig;

import app.util.AppStoragePaths;

public class InternalRecordingModeScenes implements RecordScenes {
    @Override
    public boolean getInnerRecord() {
        // This is the only fixed scene that returns true; StandardScenes returns true only after
        // setInnerRecord(true).
        return true;
    }

    @Override
    public int scenesId() {
        // Reports ID_NL (5).
        return ID_NL;
    }

    @Override
    public int getChannel() {
        return AudioFormat.CHANNEL_IN_MONO;
    }

    @Override
    public String getDir() {
        return AppStoragePaths.getAppDataDir();
    }

    @Override
    public RecordConfig.RecordFormat getFormat() {
        return  RecordConfig.RecordFormat.MP3;
    }

    @Override
    public int getSimplingRate() {
        return  44100;
    }

    @Override
    public boolean isNr() {
        return false;
    }

    @Override
    public int getEncodingBit() {
        // This bit rate matches the noise reduction scenes but is below the meeting (256) and
        // evidence (320) scenes.
        return  192;
    }

    @Override
    public String desc() {
        return "录音机模式仅支持录音，若需转文字和翻译\n可录音保存后在文件库进行";
    }
}
