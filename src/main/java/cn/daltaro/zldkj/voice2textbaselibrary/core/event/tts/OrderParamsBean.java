/*
 * Collects text-to-speech order settings: anchor details, content, mood id, speed, volume, pitch,
 * background music path, volume and delay, text delay, and two lists of SsmlTagBean entries. Most
 * fields are public, so callers may set them directly or through the setters. moodId is private
 * and is reached only through getMoodId and setMoodId. The constructor fills the numeric defaults
 * and creates both lists empty, so the lists are non-null until a setter replaces them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单参数集合（提交给助手）
 */

public class OrderParamsBean {
    /** 主播信息 */
    public int anchor_id;
    public String avatar_url;
    public String intr;
    public String  mood_name;
    public String  name;

    public String third_code;
    /** 合成选取内容*/
    public String content;

    /** 语调id */
    private String moodId;

    /** 语速 */
    public float speed;

    /** 库音量 */
    public float volume;

    /** 语调 */
    public float pitch;

    /** 用于试听时间 */
    public long audio_duration;
    /** 用于试听标签 */
    public String anchor_mood_id;

    /** 背景音音量 */
    public float bgmusicVolume;

    /** 背景音乐延时 */
    public int bgmusicDelay;

    /** 文字延时 */
    public int txtDelay;

    /** 文本选种多音字存储值集合 */
    public List<SsmlTagBean> listMuliteVoice;

    /** 文本选种停顿值集合 */
    public List<SsmlTagBean> listBreakTime;

    /** 底部背景音乐 数据库属性 */
    public String bgmusicPath;


    /**
     * Sets speed 1.0, volume 0.5, pitch 0, bgmusicVolume 5 and both delays 0. The anchor, content,
     * mood and path fields stay null or 0.
     */
    public OrderParamsBean(){
        listBreakTime=new ArrayList<>();
        listMuliteVoice=new ArrayList<>();
        speed=1.0f;
        volume=0.5f;
        pitch=0;
        bgmusicVolume=5;
        bgmusicDelay=0;
        txtDelay=0;
    }

    public int getBgmusicDelay() {
        return bgmusicDelay;
    }

    public String getBgmusicPath() {
        return bgmusicPath;
    }

    public float getBgmusicVolume() {
        return bgmusicVolume;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the live list, so adding to it changes this bean's state directly.
     */
    public List<SsmlTagBean> getListBreakTime() {
        return listBreakTime;
    }

    public List<SsmlTagBean> getListMuliteVoice() {
        return listMuliteVoice;
    }

    public String getMoodId() {
        return moodId;
    }

    public float getPitch() {
        return pitch;
    }

    public float getSpeed() {
        return speed;
    }

    public int getTxtDelay() {
        return txtDelay;
    }

    public float getVolume() {
        return volume;
    }

    public void setBgmusicDelay(int bgmusicDelay) {
        this.bgmusicDelay = bgmusicDelay;
    }

    public void setBgmusicPath(String bgmusicPath) {
        this.bgmusicPath = bgmusicPath;
    }

    public void setBgmusicVolume(float bgmusicVolume) {
        this.bgmusicVolume = bgmusicVolume;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the given list reference directly, so passing null makes later getListBreakTime calls
     * return null and drops the constructor's empty-list default.
     */
    public void setListBreakTime(List<SsmlTagBean> listBreakTime) {
        this.listBreakTime = listBreakTime;
    }

    /**
     * Works like setListBreakTime: the reference is kept as given, including null.
     */
    public void setListMuliteVoice(List<SsmlTagBean> listMuliteVoice) {
        this.listMuliteVoice = listMuliteVoice;
    }

    public void setMoodId(String moodId) {
        this.moodId = moodId;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTxtDelay(int txtDelay) {
        this.txtDelay = txtDelay;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

}
