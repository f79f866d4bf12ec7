/*
 * Adjustable recording profile. It defaults to bit rate 96, 44100 Hz, channel value 12, MP3, no
 * internal recording or noise reduction, and the app data directory. Setters change each value,
 * but scenesId stays ID_STANDARD and desc stays fixed.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import com.zlw.main.recorderlib.recorder.RecordConfig;

import app.util.AppStoragePaths;

public class StandardScenes implements RecordScenes {
    /**
     * 96 is the lowest default bit rate among the scenes; setBitRate changes what MP3Recorder
     * passes to setMp3BitRate.
     */
    private int
            bitRate = 96,
            simplingRate = 44100;

    private boolean
            innerRecord = false,
            isNr = false;

    /**
     * This is a raw channel value, unlike the fixed scenes that return
     * AudioFormat.CHANNEL_IN_MONO; MP3Recorder hands it directly to setAudioChannel.
     */
    private int channel = 12;
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    /**
     * 录音存储文件夹目录
     */
    private String dir = AppStoragePaths.getAppDataDir();


    @Override
    public int getChannel() {
        return channel;
    }

    @Override
    public String getDir() {
        return dir;
    }

    @Override
    public int getEncodingBit() {
        return bitRate;
    }


    @Override
    public RecordConfig.RecordFormat getFormat() {
        return format;
    }

    @Override
    public boolean getInnerRecord() {
        return innerRecord;
    }

    @Override
    public int getSimplingRate() {
        return simplingRate;
    }

    @Override
    public boolean isNr() {
        return isNr;
    }

    /**
     * A change takes effect only when MP3Recorder next reads the scene, in its constructor or in
     * setRecordScenes.
     */
    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void setInnerRecord(boolean innerRecord) {
        this.innerRecord = innerRecord;
    }

    public void setNr(boolean nr) {
        isNr = nr;
    }

    /**
     * A new rate reaches the recorder only through a later constructor call or setRecordScenes.
     */
    public void setSimplingRate(int simplingRate) {
        this.simplingRate = simplingRate;
    }

    @Override
    public int scenesId() {
        return ID_STANDARD;
    }

    @Override
    public String desc() {
        return "录音机模式仅支持录音，若需转文字和翻译\n可录音保存后在文件库进行";
    }
}
