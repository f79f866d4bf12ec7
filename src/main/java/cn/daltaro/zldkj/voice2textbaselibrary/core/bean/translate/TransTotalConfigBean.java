/*
 * Groups three TransConfigBean sets, img_translate, same_translate and voice_translate, each
 * stored and returned by reference through a plain getter and setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate;

public class TransTotalConfigBean {

    /**
     * Each of the three fields is null until its setter runs, so reading a limit such as
     * getImg_translate().getVip_single_max_char() without null checks can throw
     * NullPointerException at either step.
     */
    private TransConfigBean img_translate;
    private TransConfigBean same_translate;
    private TransConfigBean voice_translate;

    public TransConfigBean getImg_translate() {
        return img_translate;
    }

    public void setImg_translate(TransConfigBean img_translate) {
        this.img_translate = img_translate;
    }

    public TransConfigBean getSame_translate() {
        return same_translate;
    }

    public void setSame_translate(TransConfigBean same_translate) {
        this.same_translate = same_translate;
    }

    public TransConfigBean getVoice_translate() {
        return voice_translate;
    }

    public void setVoice_translate(TransConfigBean voice_translate) {
        this.voice_translate = voice_translate;
    }

}
