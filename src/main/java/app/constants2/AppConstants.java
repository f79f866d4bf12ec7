/*
 * Holds the recorder app's shared constants: sample rates, cache and export directory paths,
 * lookup keys, page addresses, file-format lists, byte limits, permission groups, request codes
 * and numeric state values. Most fields are compile-time constants, which Java copies into the
 * classes that read them, so changing one needs those classes recompiled. The directory paths are
 * different: they call AppContext.getContext() and Environment while the class initialises, so
 * each is computed once, when the class is first used. Two static longs at the end are plain
 * mutable fields shared by every reader.
 */
package app.constants2;

import android.Manifest;
import android.os.Environment;

import java.io.File;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * Constants are grouped loosely rather than by kind, so related values are interleaved with
 * unrelated ones; NETWORK_PERMISSIONS, for example, sits between ITEM_KIND_3 and ITEM_KIND_4.
 */
public class AppConstants {

    /***
     * 录音机高清版常量
     */
    public final static int SAMPLE_RATE_16K = 16000;
    public final static int BUFFER_SIZE_16K = 16000;
    public final static int SAMPLE_RATE_8K = 8000;
    public final static int SAMPLE_RATE_44K = 44000;
    public final static int BUFFER_LIMIT_429493 = 429493;
    public final static int DEFAULT_MODE = 1;
    /**
     * Resolved under the app's internal cache directory; NET_CACHE_DIR nests one more folder
     * beneath it, giving <cache>/data/NetCache.
     */
    public final static String CACHE_DATA_DIR = AppContext.getContext().getCacheDir().getAbsolutePath() + File.separator + "data";//cacheDir
    public final static String NET_CACHE_DIR = CACHE_DATA_DIR + "/NetCache";
    public final static String APP_ROOT_DIR = AppContext.getContext().getCacheDir().getAbsolutePath() + ".SystemLy/";
    /**
     * AUDIO_DIR, TMP_DIR, TMP_PCM_DIR and TMP_RECORD_DIR are all built by appending to
     * APP_ROOT_DIR, and each ends with a slash, so a file name can be appended directly without
     * adding a separator.
     */
    public final static String AUDIO_DIR = APP_ROOT_DIR + ".Audio/";
    public final static String TMP_DIR = APP_ROOT_DIR + ".tmp/";
    public final static String TMP_PCM_DIR = TMP_DIR + ".pcm/";
    public final static String TMP_RECORD_DIR = TMP_DIR + ".tmpRecordPath/";// 临时录音保存文件夹
    /**
     * Export folders are on shared external storage, not in the app cache, and both export paths
     * end with a slash for direct appending.
     */
    public final static String MUSIC_EXPORT_DIR = Environment.getExternalStorageDirectory() + "/Music/0录音机高清0/";
    public final static String DOCUMENTS_EXPORT_DIR = Environment.getExternalStorageDirectory() + "/Documents/0录音机高清0/";
    /**
     * A '>'-separated breadcrumb for display rather than a file path; it is built at class load
     * from the app_name string resource, so it uses whatever locale is active at that moment.
     */
    public static final String FILE_MANAGER_ROOT = "\u6587\u4ef6\u7ba1\u7406>Music>0" + AppContext.getContext().getString(R.string.app_name) + "0";
    public static final String URL_REGISTER_PROTOCOL = "http://ly.recorder.example/index/help/registerProtocol";
    public static final String URL_OPEN_SOURCE_LICENSE = "https://resly.recorder.example/common/recordqnw/open_source_license.html";
    public static final String URL_PERMISSION_INTRO = "https://resly.recorder.example/common/recordqnw/permission_intr.html";

    /**
     * The strings, not the field names, are what gets looked up, so renaming a field is harmless
     * but editing a value makes it a different key.
     */
    public static final String  PRAISE_TITLE_KEY= "praise_title";
    public static final String  PRAISE_CONTENT_KEY = "praise_content";
    public static final String  PRAISE_CLOSE_KEY = "praise_close";
    public static final String  PRAISE_TITLE_LOVELINESS_KEY = "praise_title_loveliness";
    public static final String  SWITCH_VOICE_FORMAT_KEY = "is_app_switchrvoiceformat";
    public static final String  CRAZY_AD_KEY = "is_crazy_ad";
    public static final String  VOICETEXT_CONTENT_KEY = "voicetext_content";
    public static final String  CHECK_MODE_KEY = "check_mode";
    public static final String  VOICETEXT_CLOSED_KEY = "is_close_voicetext";
    public static final String  VOICETEXT_MAX_TIME_KEY = "voicetext_maxtime";
    public static final String GOODS_RANK_NUM_KEY = "goods_type_ranknum";
    public static final String  SHOW_PAY_CHANNEL_KEY = "show_pay_channel";
    public static final String  SHARE_CONTENT_KEY = "share_content";
    public static final String  SHARE_TITLE_KEY = "share_title";
    public static final String  SHARE_URL_KEY = "share_url";
    public static final String  HELP_URL_KEY = "help_url";

 public static final String URL_SHARE_APP="http://ly.recorder.example/index/share/shareApp";
    public static final String URL_PICTEXT_SHARE_APP="http://pictext.recorder.example/index/share/shareApp";
    public static final String URL_HELP_LIST = "http://ly.recorder.example/index/help/helpList";
    public static final String URL_SERVICE_PROTOCOL = "http://ly.recorder.example/index/help/serviceProtocol";
    public static final String URL_PRIVACY_DETAIL = "http://ly.recorder.example/index/help/privacyDetail";


    /**
     * Same text as Manifest.permission.RECORD_AUDIO, so either can be passed where a permission
     * name is expected.
     */
    public final static String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /**
     * Member levels are strings, so they must be compared as text, for example "2".equals(level),
     * not as numbers.
     */
    public final static String MEMBER_LEVEL_1 = "1";
    public final static String MEMBER_LEVEL_2 = "2";
    public final static String MEMBER_LEVEL_3 = "3";
    public final static String GOLD_MEMBER_NAME = "黄金会员";
    public final static String DIAMOND_MEMBER_NAME = "钻石会员";
    public final static String TRANSCRIBE_DURATION_NAME = "转写时长";
    // 支持的音频格式
    public static final String[] AUDIO_FORMATS = new String[]{
            "mp3",
            "wav",
            "flac",
            "opus",
            "m4a",
            "WAV",
            "MP3",
    };
    // 音频格式后缀
    public static final String FORMAT_MP3 = "mp3";
    /**
     * FORMAT_* values are bare suffixes while the EXT_* values below include the leading dot;
     * mixing them when building a name gives a missing or doubled dot, e.g. "name" + FORMAT_MP3
     * yields "namemp3".
     */
    public static final String FORMAT_WAV = "wav";
    public static final String FORMAT_FLAC = "flac";
    public static final String FORMAT_OPUS = "opus";
    public static final String FORMAT_AAC = "aac";
    public static final String FORMAT_M4A = "m4a";
    public static final String FORMAT_WMA = "wma";
    public static final String FORMAT_OGG = "ogg";
    public static final String FORMAT_AMR = "amr";
    public static final String EXT_TXT = ".txt";
    public static final String EXT_MP3 = ".mp3";
    /**
     * Upper-case variants exist only for mp3 and wav, so a case-sensitive check against these
     * constants matches neither ".mp3" nor ".MP3" for a name ending in ".Mp3".
     */
    public static final String EXT_MP3_UPPER = ".MP3";
    public static final String EXT_WAV = ".wav";
    public static final String EXT_WAV_UPPER = ".WAV";
    public static final String EXT_PCM = ".pcm";
    public static final String EXT_DOC = ".doc";
    public static final String APK_FILE_NAME = "record_ac.apk";
    public static final String ERROR_LOG_DIR = "ErrorLog/";
    public static final int ERROR_CODE_10021 = -10021;
    public static final int ERROR_CODE_10022 = -10022;
    public final static String SIGN_SALT = "YOUR_SIGN_SALT";
    public final static String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /**
     * Byte limits are binary multiples: 52428800 = 50 × 1024 × 1024, and FILE_LIMIT_1MB,
     * FILE_LIMIT_500MB and FILE_LIMIT_150MB follow the same rule (1048576, 524288000, 157286400).
     */
    public final static long FILE_LIMIT_50MB = 52428800;
    public final static long FILE_LIMIT_264000 = 264000;
    public final static long FILE_LIMIT_1MB = 1048576;
    public final static long FILE_LIMIT_500MB = 524288000;
    /**
     * ITEM_KIND values run from 1 to 17 without gaps and none is 0, so an int left at its default
     * never matches a kind.
     */
    public static final int ITEM_KIND_1 = 1;
    public static final int ITEM_KIND_2 = 2;
    public static final int ITEM_KIND_3 = 3;
    public static final String[] NETWORK_PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET};
    public static final int ITEM_KIND_4 = 4;
    public static final int ITEM_KIND_5 = 5;
    public static final int ITEM_KIND_6 = 6;
    public static final int ITEM_KIND_7 = 7;
    public static final int ITEM_KIND_8 = 8;
    public static final int ITEM_KIND_9 = 9;
    public static final int ITEM_KIND_10 = 10;
    public static final int ITEM_KIND_11 = 11;
    public static final int ITEM_KIND_12 = 12;
    public static final int ITEM_KIND_13 = 13;
    public static final int ITEM_KIND_14 = 14;
    public static final int ITEM_KIND_15 = 15;
    public static final int ITEM_KIND_16 = 16;
    public static final int ITEM_KIND_17 = 17;
    public final static int DURATION_10800 = 10800;
    public final static long FILE_LIMIT_150MB = 157286400;
    /**
     * 600000 ms is 10 minutes; CONNECT_TIMEOUT_MS of 2000 is 2 seconds.
     */
    public final static long DURATION_600000MS = 600000;
    public final static long CONNECT_TIMEOUT_MS = 2000;
    public final static int CHANNEL_1B = 1;
    /**
     * The plain, _B, _C and _D STATE families reuse the same numbers, so a value such as 1 cannot
     * show which family it came from; the reader must know the family from context. STATE_NEG_ONE
     * and NO_RESULT_CODE are both -1.
     */
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_ONE_B = 1;
    public static final int STATE_TWO_B = 2;
    public static final int STATE_THREE_B = 3;
    public static final int STATE_ZERO_B = 0;
    public static final int STATE_ONE_C = 1;
    public static final int STATE_TWO_C = 2;
    public static final int STATE_THREE_C = 3;
    public static final int NO_RESULT_CODE = -1;
    public static final int STATE_ZERO_C = 0;
    public static final int STATE_ZERO_D = 0;
    public static final int STATE_ONE_D = 1;
    public static final int STATE_TWO_D = 2;
    public static final int STATE_THREE_D = 3;
    public static final int STATE_FOUR_D = 4;
    public static final int STATE_FIVE_D = 5;
    public static final int STATE_NEG_ONE = -1;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    public static final int STATE_SIX = 6;
    /**
     * Request codes run consecutively from 1123 to 1127, so each stays distinct when matched in a
     * result callback.
     */
    public static final int REQUEST_CODE_1123 = 1123;
    public static final int REQUEST_CODE_1124 = 1124;
    public static final int REQUEST_CODE_1125 = 1125;
    public static final int REQUEST_CODE_1126 = 1126;
    public static final int REQUEST_CODE_1127 = 1127;
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * PHONE_STATE_PERMISSION below is a one-element subset of this array, for places that need
     * only phone-state access.
     */
    public static final String[] PHONE_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.CALL_PHONE
    };
    public static final String[] PHONE_STATE_PERMISSION = {
            Manifest.permission.READ_PHONE_STATE
    };
    public static final int DIALOG_STYLE_RES = com.qmuiteam.qmui.R.style.QMUI_Dialog;
    // 排序选项
    public static final String[] SORT_OPTIONS = {
            "录音创建时间降序",
            "录音创建时间升序",
            "录音名称排序",
            "录音大小降序",
            "录音大小升序",
            "录音时长降序",
            "录音时长升序",
    };
    /**
     * Ends with the separator, so a name can be appended directly, e.g. DOWNLOAD_DIR +
     * APK_FILE_NAME.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
    /**
     * A different set from AUDIO_FORMATS: it adds amr, 3gpp and 3gp but omits flac, opus and m4a,
     * and again lists upper case only for wav and mp3.
     */
    public static final String[] IMPORT_FORMATS = new String[]{
            "mp3",
            "wav",
            "WAV",
            "MP3",
            "amr",
            "3gpp",
            "3gp",
    };
    public static final String URL_HUAWEI_EMUI_DOWN = "http://resly.recorder.example/common/tutorial/js/js_huawei_emui_v9_down.html";
    public static final String URL_HUAWEI_EMUI_UP = "http://resly.recorder.example/common/tutorial/js/js_huawei_emui_v9_up.html";
    public static final String URL_OPPO_DOWN = "http://resly.recorder.example/common/tutorial/js/js_oppo_v3_down.html";
    public static final String URL_OPPO_UP = "http://resly.recorder.example/common/tutorial/js/js_oppo_v3_up.html";
    public static final String URL_MEIZU_DOWN = "http://resly.recorder.example/common/tutorial/js/js_meizu_flymev6_down.html";
    public static final String URL_MEIZU_UP = "http://resly.recorder.example/common/tutorial/js/js_meizu_flymev6_up.html";
    public static final String URL_VIVO = "http://resly.recorder.example/common/tutorial/js/js_vivo.html";
    public static final String URL_SAMSUNG = "http://resly.recorder.example/common/tutorial/js/js_samsung.html";
    public static final String URL_XIAOMI = "http://resly.recorder.example/common/tutorial/js/js_xiaomi.html";
    public static final String URL_ONEPLUS = "http://resly.recorder.example/common/tutorial/js/js_oneplus.html";
    public static final String URL_IMPORT_JS = "http://resly.recorder.example/common/import/js/js_import.html";
    /**
     * Speed levels are three-digit, zero-padded strings, so text order matches numeric order:
     * "050" < "075" < "100" < … < "200".
     */
    public static final String SPEED_LEVEL_050 = "050";
    public static final String SPEED_LEVEL_075 = "075";
    public static final String SPEED_LEVEL_100 = "100";
    public static final String SPEED_LEVEL_125 = "125";
    public static final String SPEED_LEVEL_150 = "150";
    public static final String SPEED_LEVEL_175 = "175";

    public static final String SPEED_LEVEL_200 = "200";
    public final static int CHANNEL_1 = 1;
    public final static int CHANNEL_2 = 2;
    public final static int CHANNEL_3 = 3;
    public final static int CHANNEL_4 = 4;
    public final static int CHANNEL_5 = 5;
    /**
     * Mutable, non-final statics: they start at 0 until assigned, and every class sees the last
     * value written, for as long as the process lives.
     */
    public static long LAST_SYNC_TIME = 0;

    public static long RECORD_START_TIME;

}
