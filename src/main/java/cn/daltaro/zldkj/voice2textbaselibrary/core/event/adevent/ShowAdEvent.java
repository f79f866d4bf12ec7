/*
 * Carries a request to show an ad: an int ad location plus an optional Activity and file-type
 * string, chosen by which of the four constructors is used. Fields left out by a constructor stay
 * null. The String overload of setAdLocation writes fileType and leaves adLocation as it was.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

import android.app.Activity;

public class ShowAdEvent {

    public static final int AD_TYPE_SP = 1;
    public static final int AD_TYPE_F_INTER = 2;

    /**
     * Every constructor assigns adLocation, so this -1 initializer is replaced before any getter
     * can read it.
     */
    private int adLocation = -1;
    private Activity activity;
    private String fileType;

    public ShowAdEvent(int adLocation) {
        this.adLocation = adLocation;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getAdLocation() {
        return adLocation;
    }

    public String getFileType() {
        return fileType;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdLocation(int adLocation) {
        this.adLocation = adLocation;
    }

    /**
     * Writes fileType, not adLocation, so a call like setAdLocation("mp3") leaves the int location
     * unchanged.
     */
    public void setAdLocation(String fileType) {
        this.fileType = fileType;
    }

    public ShowAdEvent(int adLocation, Activity activity) {
        this.adLocation = adLocation;
        this.activity = activity;
    }

    public ShowAdEvent(int adLocation, String fileType) {
        this.adLocation = adLocation;
        this.fileType = fileType;
    }

    public ShowAdEvent(int adLocation, Activity activity, String fileType) {
        this.adLocation = adLocation;
        this.activity = activity;
        this.fileType = fileType;
    }
}
