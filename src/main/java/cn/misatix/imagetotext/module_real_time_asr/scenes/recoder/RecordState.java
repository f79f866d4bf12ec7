/*
 * States reported through onRecordStateChanged, mapped by name from BaseRecorder's states.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

public enum RecordState {
    RECORDING,
    STOPPED,
    PAUSED;
}
