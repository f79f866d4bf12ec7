// Stand-in for Umeng share's ShareAction (com.umeng.umsdk:share-core): the share platforms (WeChat, QQ, Weibo,
// DingTalk) can't be reached here, so share() reports an error to the callback.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException(platform + " is not available on this device"));
        }
    }
}
