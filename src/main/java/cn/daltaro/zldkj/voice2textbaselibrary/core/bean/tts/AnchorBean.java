/*
 * Mutable holder for one anchor record, with getters and setters that store and return fields
 * unchanged, without validation. It is Serializable, so a whole instance can be passed along with
 * its MoodBean and SkillBean lists. Equality is reduced to the numeric id alone, so collection
 * lookups treat two instances with the same id as one anchor even when their other fields differ.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class AnchorBean implements Serializable {

    private String audio_url;
    private String avatar_url;
    private int collect_num;
    private int fans_num;
    private int grade_type;
    private int id;
    private String intr;
    private int is_collect;
    private int is_vip_use;
    /**
     * The list is held by reference, so getMood hands back this same list and a caller who edits
     * it changes the bean; a setter given null leaves the field null.
     */
    private List<MoodBean> mood;
    private int mood_count;
    private String name;
    private List<SkillBean> skill;
    /**
     * Kept as a raw string; no lookup or parsing happens here.
     */
    private String third_anchor_code;
    /**
     * Unlike is_collect and is_vip_use, which are int flags, this is a boolean, so a fresh bean
     * starts as false.
     */
    private boolean is_check;

    /**
     * Compares only id, so beans with id 5 and id 5 are equal even if name or mood differ, which
     * is what List.contains, indexOf and remove will use. A null or non-AnchorBean argument fails
     * instanceof and returns false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof AnchorBean) {
            AnchorBean anchorBean = (AnchorBean) obj;
            return id == anchorBean.id;
        }
        return false;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getGrade_type() {
        return grade_type;
    }

    public int getId() {
        return id;
    }

    public String getIntr() {
        return intr;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_vip_use() {
        return is_vip_use;
    }

    public List<MoodBean> getMood() {
        return mood;
    }

    public int getMood_count() {
        return mood_count;
    }

    public String getName() {
        return name;
    }

    public List<SkillBean> getSkill() {
        return skill;
    }

    public String getThird_anchor_code() {
        return third_anchor_code;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setGrade_type(int grade_type) {
        this.grade_type = grade_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_vip_use(int is_vip_use) {
        this.is_vip_use = is_vip_use;
    }

    public void setMood(List<MoodBean> mood) {
        this.mood = mood;
    }

    public void setMood_count(int mood_count) {
        this.mood_count = mood_count;
    }

    public void setName(String name) {
        this.name = name;
    }

   
    public void setSkill(List<SkillBean> skill) {
        this.skill = skill;
    }

    public void setThird_anchor_code(String third_anchor_code) {
        this.third_anchor_code = third_anchor_code;
    }

}
