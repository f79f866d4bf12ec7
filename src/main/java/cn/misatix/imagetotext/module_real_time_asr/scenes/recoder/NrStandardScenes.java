/*
 * Fixed profile that flags noise reduction, with mono channel, 44100 Hz, MP3 at bit rate 192, no
 * internal recording and the app data directory.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import android.media.AudioFormat;

import com.zlw.main.recorderlib.recorder.RecordConfig;

import app.util.AppStoragePaths;

public class NrStandardScenes implements RecordScenes {
    @Override
    public boolean isNr() {
        return true;
    }

    @Override
    public int scenesId() {
        // This shares ID_NR with NoiseReductionModeScenes; every method of the two returns the
        // same value, so either can stand for the noise reduction mode.
        return ID_NR;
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
        return RecordConfig.RecordFormat.MP3;
    }

    @Override
    public int getSimplingRate() {
        return 44100;
    }

    @Override
    public boolean getInnerRecord() {
        return false;
    }

    @Override
    public int getEncodingBit() {
        return 192;
    }

    @Override
    public String desc() {
        return "录音机模式仅支持录音，若需转文字和翻译\n可录音保存后在文件库进行";
    }
}
