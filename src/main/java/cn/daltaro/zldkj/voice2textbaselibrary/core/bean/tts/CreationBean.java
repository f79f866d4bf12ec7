/*
 * Serializable holder for one entry in CreationPageBean's data list, keeping its own anchor id,
 * anchor name and anchor avatar alongside title, cover and video URLs. The anchor fields are
 * separate copies, so nothing here keeps them in step with an AnchorBean that has the same id.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.io.Serializable;

public class CreationBean implements Serializable {

    private String anchor_avatar_url;
    /**
     * An int id, the same type as AnchorBean.id; no link to any AnchorBean object is held.
     */
    private int anchor_id;
    private String anchor_name;
    private int cate_id;
    private String cover_url;
    /**
     * Same raw int fields as in AnchorBean; no range check is made when they are set.
     */
    private int grade_type;
    private int id;
    private int is_vip_use;
    private String title;
    private String video_url;

    public String getAnchor_avatar_url() {
        return anchor_avatar_url;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getGrade_type() {
        return grade_type;
    }

    public int getId() {
        return id;
    }

    public int getIs_vip_use() {
        return is_vip_use;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAnchor_avatar_url(String anchor_avatar_url) {
        this.anchor_avatar_url = anchor_avatar_url;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setGrade_type(int grade_type) {
        this.grade_type = grade_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_vip_use(int is_vip_use) {
        this.is_vip_use = is_vip_use;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
