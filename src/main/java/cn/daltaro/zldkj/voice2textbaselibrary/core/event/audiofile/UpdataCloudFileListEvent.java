package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * The cloud file list must be reloaded.
 */
public class UpdataCloudFileListEvent {
}
