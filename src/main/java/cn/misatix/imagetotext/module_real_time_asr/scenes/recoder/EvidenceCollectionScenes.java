/*
 * Fixed recording profile: mono microphone channel, 44100 Hz, MP3 at bit rate 320, no internal
 * recording and no noise reduction, with files under the app data directory.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import android.media.AudioFormat;

import com.zlw.main.recorderlib.recorder.RecordConfig;

import app.util.AppStoragePaths;

public class EvidenceCollectionScenes implements RecordScenes {
    @Override
    public int scenesId() {
        // Reports ID_EVIDENCE_COLLECTION (3).
        return ID_EVIDENCE_COLLECTION;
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
    public boolean getInnerRecord() {
        return false;
    }

    @Override
    public boolean isNr() {
        return false;
    }

    @Override
    public int getEncodingBit() {
        // This is the highest bit rate among the fixed scenes: meeting uses 256, the noise
        // reduction and internal scenes use 192, and StandardScenes defaults to 96.
        return  320;
    }

    @Override
    public String desc() {
        return "录音机模式仅支持录音，若需转文字和翻译\n可录音保存后在文件库进行";
    }
}
