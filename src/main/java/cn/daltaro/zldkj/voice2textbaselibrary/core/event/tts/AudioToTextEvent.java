/*
 * Event carrying one path string, set by the constructor and replaceable through setPath.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * 音频转文字转换事件
 */
public class AudioToTextEvent {
    private String path;

    public AudioToTextEvent(String path){
        this.path=path;
    }


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
