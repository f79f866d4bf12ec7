/*
 * Bundles a BaseActivity with a path for an accompaniment-extraction request. The activity
 * reference is held for as long as the event object lives, and neither argument is validated.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

/**
 * 提取伴奏
 */
public class ExtractAccompanyEvent {

    private String path;
    private BaseActivity activity;

    /**
     * The activity comes first and the path second, the reverse of the field order. The
     * constructor assigns the path first.
     */
    public ExtractAccompanyEvent(BaseActivity activity, String path) {
        this.path = path;
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public String getPath() {
        return path;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
