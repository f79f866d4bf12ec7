package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * The record sample rate setting changed.
 */
public class RecordSampleUpdataEvent {
}
