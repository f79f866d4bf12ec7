/*
 * Mutable event carrying an audio id, an order id and a voice file id, filled through one of three
 * constructors or through the setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * 更新试听文件事件
 */

public class UpdateAudioFileEvent {

    /** 音频悬浮框id */
    private Long audioId;

    /** 订单ID */
    private String order_id;

    /** 音频文件ID */
    private String voice_id;

    /**
     * All three fields start null here, so callers must fill them with the setters.
     */
    public UpdateAudioFileEvent() {
    }

    public Long getAudioId() {
        return audioId;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }

    public UpdateAudioFileEvent(Long audioId, String order_id, String voice_id) {
        this.audioId = audioId;
        this.order_id = order_id;
        this.voice_id = voice_id;
    }

    /**
     * audioId is left null here, so a receiver must check it before unboxing it to a long.
     */
    public UpdateAudioFileEvent(String order_id, String voice_id) {
        this.order_id = order_id;
        this.voice_id = voice_id;
    }
}
