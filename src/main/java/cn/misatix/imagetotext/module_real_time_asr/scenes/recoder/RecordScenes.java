/*
 * Describes a recording profile: an id from the constants below, plus channel, directory, format,
 * bit rate, sampling rate, two flags and a user-facing description.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

import com.zlw.main.recorderlib.recorder.RecordConfig;

public interface RecordScenes {
    /** 录音标准模式 */
    public final static int ID_STANDARD = 1;

    /** 录音降噪模式 */
    public final static int ID_NR = 2;

    /** 取证模式 */
    public final static int ID_EVIDENCE_COLLECTION = 3;

    /** 会议模式 */
    public final static int ID_MEETING = 4;
    /** 内录模式 */
    public final static int ID_NL = 5;

    /**
     * 录音场景 ID
     */
    int scenesId();

    int getChannel();

    String getDir();

    RecordConfig.RecordFormat getFormat();

    /**
     * MP3Recorder passes this value to setMp3BitRate.
     */
    int getEncodingBit();

    /**
     * MP3Recorder passes this value to setSamplingRate.
     */
    int getSimplingRate();

    boolean getInnerRecord();

    boolean isNr();

    String desc();
}
