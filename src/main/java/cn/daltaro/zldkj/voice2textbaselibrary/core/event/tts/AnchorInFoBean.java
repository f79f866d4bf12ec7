/*
 * Plain data holder with four public fields and no methods or constructor logic.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

public class AnchorInFoBean {
    public int anchor_id;//主播ID
    public String anchor_mood_id;//语调id
    public String anchor_mood_name;
    public long audio_duration;//时长
}
