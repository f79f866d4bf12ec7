// Stand-in for Umeng share's PlatformConfig (com.umeng.umsdk:share-core): keeps the app ids the app sets.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, Platform> PLATFORMS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    public static class Platform {
        private final String appId;

        Platform(String appId) {
            this.appId = appId;
        }

        public String getAppid() {
            return appId;
        }
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        Platform p = PLATFORMS.get(media);
        return p != null ? p : new Platform("");
    }

    /**
     * Only the app id is kept; the secret here, and the key in setQQZone, are dropped, unlike
     * Umeng's config.
     */
    public static void setWeixin(String appId, String appSecret) {
        PLATFORMS.put(SHARE_MEDIA.WEIXIN, new Platform(appId));
        PLATFORMS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new Platform(appId));
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
        PLATFORMS.put(SHARE_MEDIA.QQ, new Platform(appId));
        PLATFORMS.put(SHARE_MEDIA.QZONE, new Platform(appId));
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        PLATFORMS.put(SHARE_MEDIA.SINA, new Platform(appKey));
    }

    public static void setDing(String appId) {
        PLATFORMS.put(SHARE_MEDIA.DINGTALK, new Platform(appId));
    }
}
