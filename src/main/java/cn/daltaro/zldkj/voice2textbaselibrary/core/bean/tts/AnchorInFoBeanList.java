/*
 * Plain holder for one element of TextToVoiceOrderBean's anchor_info_list, pairing an anchor's id,
 * name, avatar and intro with a mood id, mood name and code; setters store values as given.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

public class AnchorInFoBeanList {

    /**
     * Held as a String although MoodBean.id is an int, so matching the two needs a conversion by
     * the caller.
     */
    private String anchor_mood_id;

    private String avatar_url;
    private int id;
    private String intr;
    private String mood_name;
    private String name;
    /**
     * A plain string carried through unchanged, like MoodBean.third_code.
     */
    private String third_code;

    public String getAnchor_mood_id() {
        return anchor_mood_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getId() {
        return id;
    }

    public String getIntr() {
        return intr;
    }

    public String getMood_name() {
        return mood_name;
    }

    public String getName() {
        return name;
    }

    public String getThird_code() {
        return third_code;
    }

    public void setAnchor_mood_id(String anchor_mood_id) {
        this.anchor_mood_id = anchor_mood_id;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public void setMood_name(String mood_name) {
        this.mood_name = mood_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThird_code(String third_code) {
        this.third_code = third_code;
    }
}
