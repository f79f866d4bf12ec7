/*
 * Static constants for the real-time speech module: export directories on external storage,
 * tutorial page addresses and the installer file name. EXPROT_BASE_PATH, and ERROR_LOG through it,
 * are computed when the class is first initialized by calling AppContext.getContext().getString,
 * so the class must not be touched before that context returns a usable value.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.os.Environment;

import cn.misatix.imagetotext.module_real_time_asr.R;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * APP配置类
 */
public class AppConfig {

    /**
     * Built as external storage root + "/Music/0" + app name + "0/", so it ends with a slash and
     * changes whenever the app_name string resource changes.
     */
    public static final String EXPROT_BASE_PATH = Environment.getExternalStorageDirectory() + "/Music/0" + AppContext.getContext().getString(R.string.app_name) + "0/";
    /**
     * Fixed directory under Documents; unlike the base path it does not depend on the app name.
     */
    public static final String EXPROT_TEXT = Environment.getExternalStorageDirectory() + "/Documents/转文字文件/";
    public static final String ERROR_LOG = EXPROT_BASE_PATH + "/ErrorLog/";

    public static final String U = "USER_PLACEHOLDER";

    public static final String P = "PASSWORD_PLACEHOLDER";

    //安卓教程
    public static final String tutoria_vivo = "http://docs.example/common/voice2text/tutorial/js/js_vivo.html";
    public static final String tutoria_xiaomi = "http://docs.example/common/voice2text/tutorial/js/js_xiaomi.html";
    public static final String tutoria_samsung = "http://docs.example/common/voice2text/tutorial/js/js_samsung.html";
    public static final String tutoria_oneplus = "http://docs.example/common/voice2text/tutorial/js/js_oneplus.html";
    public static final String tutoria_mzv6up = "http://docs.example/common/voice2text/tutorial/js/js_meizu_flymev6_up.html";
    public static final String tutoria_mzv6down = "http://docs.example/common/voice2text/tutorial/js/js_meizu_flymev6_down.html";
    public static final String tutoria_hwv9up = "http://docs.example/common/voice2text/tutorial/js/js_huawei_emui_v9_up.html";
    public static final String tutoria_hwv9down = "http://docs.example/common/voice2text/tutorial/js/js_huawei_emui_v9_down.html";
    public static final String tutoria_oppov3up = "http://docs.example/common/voice2text/tutorial/js/js_oppo_v3_up.html";
    public static final String tutoria_oppov3down = "http://docs.example/common/voice2text/tutorial/js/js_oppo_v3_down.html";

    /**
     * apk 安装包名
     */
    public static final String APK_NAME = "voice2text.apk";
}
