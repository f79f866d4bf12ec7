// Stand-in for Umeng analytics (com.umeng.umsdk:common) MobclickAgent: events and pages are dropped; nothing is
// sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void onKillProcess(Context context) {
    }
}
