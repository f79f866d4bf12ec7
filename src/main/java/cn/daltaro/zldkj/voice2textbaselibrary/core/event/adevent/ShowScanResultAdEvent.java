/*
 * Carries an ad request for a scan result: the ad location, the recognized content, an Activity
 * and a hint string. The single constructor fills all four, and setters can replace them later.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

import android.app.Activity;

public class ShowScanResultAdEvent {
    /**
     * Public, like activity, so callers can change it directly without going through
     * setAdLocation; the -1 is always overwritten by the constructor.
     */
    public int ad_location = -1;
    private String hint;

    public Activity activity;

    /**
     * 识别内容
     */
    private String content;

    public ShowScanResultAdEvent(int ad_location, String content, Activity activity, String hint) {
        this.ad_location = ad_location;
        this.activity = activity;
        this.content = content;
        this.hint = hint;
    }

    public int getAdLocation() {
        return ad_location;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the activity field under the name getContext, and setContext writes the same field.
     */
    public Activity getContext() {
        return activity;
    }

    public String getHint() {
        return hint;
    }

    public void setAdLocation(int ad_location) {
        this.ad_location = ad_location;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
