// Stand-in for Umeng share's UMShareAPI (com.umeng.umsdk:share-core): third-party sign-in (WeChat, QQ) can't be
// had here, so every request ends as cancelled by the user.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform, ACTION_GET_INFO);
        }
    }

    /**
     * Unlike sign-in, removing authorization always completes, with an empty map, and no platform
     * is contacted.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new java.util.HashMap<>());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_INFO = 2;
}
