package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * The transcription order of a file changed.
 */
public class UpdataOrderEvent {
}
