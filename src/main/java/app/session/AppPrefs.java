/*
 * Reads and writes the app's session and remote settings through two key-value stores: UserStore
 * holds per-user values such as the token, VIP flags, remaining quotas and folders, and
 * ConfigManager holds app-wide switches, counters and timestamps. Every method is static and reads
 * the store on each call, with the supplied default used when a key is absent. Quotas work in
 * pairs: a has... method treats a non-positive count as empty and writes 0 back, and a consume...
 * method decrements the count and posts an RxBus event unless the user is VIP. The casts on read
 * require each key to hold the same boxed type as its default, or they throw ClassCastException.
 */
package app.session;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.AddUserAppNumEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;

import com.blankj.utilcode.util.FileUtils;

import java.util.Arrays;
import java.util.List;

import app.prefs.ConfigManager;
import app.events.AppPaths;

import app.util.LogUtils;
import app.util.DateFormatUtils;
import app.util.StringUtils;
import app.util.AppUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 应用配置/会话管理器
 * 统一管理应用的配置、用户信息、权限状态、会员状态等
 *
 */
public class AppPrefs  {
   /**
    * Falls back to the literal "tmp" when no user id is stored, so callers get a non-null id even
    * before login.
    */
   public static String getUserId() {
       return  UserStore.get("user_id", "tmp");
   }

    /**
     * Ads count as closed only when is_close_ad holds 2; the default 1 and any other value leave
     * them on.
     */
    public static boolean isAdClosed() {
        return (Integer) UserStore.get("is_close_ad", 1)==2;
    }

   public static String getToken() {
       return  UserStore.get("token", "");
   }

    /**
     * True when either the VIP or the SVIP flag is 1; the download and share consume methods use
     * this to skip their decrement.
     */
    public static boolean isAnyVip() {
        return (Integer) UserStore.get("is_vip", 0) == 1
                || (Integer) UserStore.get("is_svip", 0) == 1;
    }

    public static boolean isRegMoreThanTenDays() {
        return (Integer) UserStore.get("reg_more_than_ten_day", 0) == 1;
    }

    public static int getSurplusSwitchTimeSvip() {
        return (Integer) UserStore.get("surplus_switch_time_of_svip", 0);
    }

    public static int getSurplusSwitchTime() {
        return (Integer) UserStore.get("surplus_switch_time", 0);
    }

    public static boolean isVipTypeTwo() {
        return (Integer) UserStore.get("vip_type", 0) == 2;
    }

    public static boolean isVip() {
        return (Integer) UserStore.get("is_vip", 0) == 1;
    }

    public static boolean isSvip() {
        return (Integer) UserStore.get("is_svip", 0) == 1;
    }
    public static String getUserIdAuthCode() {
       return UserStore.get("user_id_authcode", "tmp");
   }

    /**
     * Login state comes only from whether a non-empty token string is stored.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserStore.get("token", ""));
    }

   public static String  getNickname() {
       return UserStore.get("nickname", "");
   }

   /**
    * A stored count of 0 or less means no quota and is written back as 0, so a count driven
    * negative by consumeDownloadQuota is reset the next time it is checked.
    */
   public static boolean hasDownloadQuota() {
       if (((Integer) UserStore.get("surplus_down_num", 0))>0) {
           return true;
       }
       UserStore.put("surplus_down_num", 0);
       return false;
   }

    /**
     * Non-VIP users spend one download: the count is decremented with no lower bound, then an
     * AddUserAppNumEvent with code "103" is posted after the store is updated. Example: a count of
     * 1 becomes 0, and the next hasDownloadQuota returns false.
     */
    public static void consumeDownloadQuota() {
        if (isAnyVip()) return;
        int count = (Integer) UserStore.get("surplus_down_num", 0);
        UserStore.put("surplus_down_num", count - 1);
        RxBus.getInstance().post(new AddUserAppNumEvent("103"));
    }

    /**
     * Same check-and-reset rule as hasDownloadQuota, applied to the export counter key.
     */
    public static boolean hasExportQuota() {
        if (((Integer) UserStore.get("surplus_exprot_num", 0))>0) {
            return true;
        }
        UserStore.put("surplus_exprot_num", 0);
        return false;
    }

    /**
     * The VIP flag is chosen by the running package name: the four listed packages read is_svip,
     * and any other package reads isbvip.
     */
    public static boolean isCurrentVip() {
        return switch (AppContext.getContext().getPackageName()) {
            case "cn.yunzhimi.audio.recording",
                 "cn.daltaro.voice.recorder.luyinji",
                 "cn.mashanghudong.recoder.audio",
                 "cn.zhixiohao.recorder.luyin" -> (Integer) UserStore.get("is_svip", 0) == 1;
            default -> (Integer) UserStore.get("isbvip", 0) == 1;
        };
    }

    public static void consumeExportQuota() {
        // Gated by isCurrentVip, not isAnyVip, so in the listed packages a user with only is_vip
        // set still spends export quota; code "101" is posted after the decrement.
        if (isCurrentVip()) return;
        int count = (Integer) UserStore.get("surplus_exprot_num", 0);
        UserStore.put("surplus_exprot_num", count - 1);
        RxBus.getInstance().post(new AddUserAppNumEvent("101"));
    }

    public static boolean hasShareQuota() {
        if (((Integer) UserStore.get("surplus_share_num", 0))>0) {
            return true;
        }
        UserStore.put("surplus_share_num", 0);
        return false;
    }

    public static void consumeShareQuota() {
        // Mirrors consumeDownloadQuota for the share counter and posts code "102".
        if (isAnyVip()) return;
        int count = (Integer) UserStore.get("surplus_share_num", 0);
        UserStore.put("surplus_share_num", count - 1);
        RxBus.getInstance().post(new AddUserAppNumEvent("102"));
    }

    public static long getCurFolderId() {
        // The current folder falls back to the saved folder id, and that falls back to 0 when
        // neither key is set.
        return UserStore.get("cur_folder_id", UserStore.get("save_folder_id", 0L));
    }

    public static long getSaveFolderId() {
        return UserStore.get("save_folder_id", 0L);
    }

    public static String getCurFolderName() {
        // The fallback name is the localized default-folder string, read from the app context's
        // resources on each call.
        return UserStore.get("cur_folder_name", AppContext.getContext().getResources().getString(R.string.default_folder));
    }

    public static String getSaveFolderName() {
        return UserStore.get("save_folder_name", AppContext.getContext().getResources().getString(R.string.default_folder));
    }

    public static String getPlaySpeed() {
        return  (String) ConfigManager.getPref("play_speed", "100");
    }

    public static String getRecordFormat() {
        return  (String) ConfigManager.getPref("record_format", ".mp3");
    }

    public static int getRecordLaunch() {
        return (int) ConfigManager.getPref("record_launch", 0);
    }

    public static int getRecordSampleRate() {
        return (Integer) ConfigManager.getPref("record_samplerate", 16000);
    }

    public static boolean isTrySwitchTextEnabled() {
        // Trial transcription needs is_try_switch_text at 1 (the default) and the server flag
        // saying registration is under ten days old; failing either one disables it.
        return ((int) UserStore.get("is_try_switch_text", 1) == 1
                && !isRegMoreThanTenDays());
    }

    public static int getStartAppNums() {
        return  (Integer)ConfigManager.getPref("start_app_nums", 0);
    }

    /**
     * Frequency cap for the home ad. home_page_ad_show_times is a window length compared against a
     * millisecond difference, and home_page_ad_show_num is the number of shows allowed within one
     * window. This method only resets the shown counter; it never raises it.
     */
    public static boolean shouldShowHomeAd() {
        long last_show_time = (Long) ConfigManager.getPref("last_show_time_of_ad", 0L);
        long value = (Long) ConfigManager.getPref("home_page_ad_show_times", 0L);
        int show_num_value = (Integer) ConfigManager.getPref("home_page_ad_show_num", 0);
        long now = System.currentTimeMillis();
        // A window of 0 means no cap, so the ad is always allowed.
        if (value == 0) {
            return true;
        }
        // Once the window has passed, a new one starts now with its counter at zero. Example:
        // window 3,600,000, last show 1,000,000, now 5,000,000 gives a gap of 4,000,000, which is
        // over the window, so the ad shows.
        if (now - last_show_time > value) {
            ConfigManager.putPref("last_show_time_of_ad", now);
            ConfigManager.putPref("home_page_ad_show_num_times", 0);
            return true;
        }
        int show_num_his_value = (Integer) ConfigManager.getPref("home_page_ad_show_num_times", 0);
        // Inside the window, the ad shows while fewer shows are recorded than allowed; with the
        // default limit 0 it never shows here.
        if (show_num_his_value < show_num_value) {
            return true;
        }
        return false;
    }

    public static int getAudioFileSizeLimit() {
        return (Integer) ConfigManager.getPref("audio_file_size", 400);
    }

    public static String getShareTitle(String appname) {
        return (String)ConfigManager.getPref("share_title", appname);
    }

    public static String getShareDescription(String des) {
        return (String)ConfigManager.getPref("share_des", des);
    }

    public static String getShareUrl() {
        return  (String)ConfigManager.getPref("share_url", AppUtils2.getShareAppUrl());
    }

    public static String getBaiduPidToken() {
       return (String) ConfigManager.getPref("baidu_pid_token", "");
    }

    public static boolean isCheckModeEnabled() {
        return (Integer) ConfigManager.getPref("check_mode", 1)== 1;
    }

    public static String getRefundTitle() {
        return  (String) ConfigManager.getPref("refound_title", "退款申请");
    }

    public static String getShowPayChannels() {
        return (String) ConfigManager.getPref("show_pay_channel", "1,2");
    }

    public static int getVoiceTextMaxTime() {
        return  (Integer) ConfigManager.getPref("voicetext_maxtime", 144001);
    }

    public static boolean isVoiceTextClosed() {
        // Voice-to-text counts as closed when the config holds "1", and that is also the default.
        return ((String)(ConfigManager.getPref("is_close_voicetext", "1"))).equals("1");
    }

    /** The file list's cloud entry is hidden when the config says "1" under is_close_cloud. */
    public static boolean isCloudHidden() {
        // String.valueOf lets a stored value of any type be compared with "1" without a cast.
        return "1".equals(String.valueOf(ConfigManager.getPref("is_close_cloud", "0")));
    }

    /** Whether the transcript of a recording is already held locally (its content text). */
    public static boolean hasSwitchText(AudioFileBean audioFileBean) {
        return !TextUtils.isEmpty(audioFileBean.getContentText());
    }

    public static boolean isVoiceOrderRoleEnabled() {
        int val = (int)ConfigManager.getPref("voice_order_role_fn", 1);
        return val == 1;
    }

    public static boolean isVoiceOrderRoleEnabledForType(int type) {
       // Only type 1 qualifies, and only while the global role switch is on.
       return isVoiceOrderRoleEnabled() && type==1;
    }

    public static boolean isVoiceOrderRoleEnabledForBean(AudioFileBean audioFileBean) {
        // A null bean always yields false.
        return isVoiceOrderRoleEnabled() && audioFileBean != null;
    }

    public static void incrementAdJumpPageNum() {
        // Reads the current count and stores it plus one; the counter starts from 0.
        int count = getAdJumpPageNum();
        ConfigManager.putPref("AD_jump_page_num", count + 1);
    }

    public static int getSortType() {
        return (Integer) ConfigManager.getPref("sort_type", 0);
    }

    public static void markServiceClicked() {
        // The click time is stored only for logged-in users; isServiceClickRecent reads it.
        if (AppPrefs.isLoggedIn()) {
            ConfigManager.putPref("click_service_time", System.currentTimeMillis());
        }
    }

    public static boolean isFirstInstall() {
        return ((Integer) ConfigManager.getPref("is_first_install_app", 1)) == 1;
    }

    public static boolean isAudioFileFormatSupported(String fileName) {
       // Exact, case-sensitive match of the whole argument against each entry of the format list;
       // no suffix is extracted here. The three checks below work the same way.
       return Arrays.asList(AppPaths.AUDIO_FILE_FORMATS).contains(fileName);
    }

    public static boolean isTextFormatSupported(String fileName) {
        return Arrays.asList(AppPaths.TEXT_FORMATS).contains(fileName);
    }

    public static boolean isTranscribeFormatSupported(String fileName) {
       return Arrays.asList(AppPaths.TRANSCRIBE_FORMATS).contains(fileName);
    }

    public static boolean isVideoFormatSupported(String fileName) {
        return Arrays.asList(AppPaths.VIDEO_FORMATS).contains(fileName);
    }

    /**
     * Probes the file with FFmpeg and returns -1 when probing throws, returns null, or the format
     * or stream cannot be read. Otherwise it returns 1 when the first stream's sample rate is
     * exactly 16000 or 8000 and the container is wav, mp3, flac or opus, or the path's suffix is
     * m4a. Any other case returns 0. Example: a 44100 Hz mp3 gives 0, and a 16000 Hz m4a gives 1.
     */
    public static int validateAudioFile(String filePath) {
        MediaInformation info = null;
        try {
            info = FFmpeg.getMediaInformation(filePath);
        } catch (Exception e) {
            LogUtils.writeLog(AppContext.getContext(),  "转写弹框校验文件:\n" +
                    "方法：checkOutFile()\n" +
                    "文件路径：" + (TextUtils.isEmpty(filePath) ? "" : filePath) + "\n" +
                    "错误信息1=" + e.getMessage(), "Audio2TxtSubmitPop");
            return -1;
        }
        if (info == null) {
            LogUtils.writeLog(AppContext.getContext(),  "转写弹框校验文件:\n" +
                    "方法：checkOutFile()\n" +
                    "文件路径：" + (TextUtils.isEmpty(filePath) ? "" : filePath) + "\n" +
                    "错误信息2：info == null", "Audio2TxtSubmitPop");
            return -1;
        }


        // The path suffix is used only to accept m4a, which is matched by extension rather than by
        // the probed format name.
        String suffix = StringUtils.getAudioExtension(filePath);
        String format = null;
        long sampleRate = 0;
        try {
            format = info.getFormat();
            // Only the first stream is inspected; an empty stream list throws here and is caught,
            // giving -1.
            sampleRate = info.getStreams().get(0).getSampleRate();
        } catch (Exception e) {
            LogUtils.writeLog(AppContext.getContext(),  "转写弹框校验文件:\n" +
                    "方法：checkOutFile()\n" +
                    "文件路径：" + (TextUtils.isEmpty(filePath) ? "" : filePath) + "\n" +
                    "错误信息3：" + e.getMessage(), "Audio2TxtSubmitPop");
            return -1;
        }
        //16k 8k
        return (sampleRate == 16000 || sampleRate == 8000) &&
        ( format.equals("wav") || format.equals("mp3") || format.equals("flac") || format.equals("opus") || suffix.equals("m4a"))? 1 : 0;
    }

    public static boolean hasGoodsTypeFour() {
        // This is a substring test on the raw comma-separated string rather than a per-entry
        // match; getGoodsTypeRankNums gives the split entries.
        return  ((String)ConfigManager.getPref("goods_type_ranknum", "3")).contains("4") ;

    }

    public static long getSurplusMemory() {
        return  (Long)UserStore.get("surplus_memory", 0L);
    }

    public static boolean hasSurplusMemoryAbove(long size) {
        // Strictly greater: remaining memory equal to size returns false.
        return getSurplusMemory()>size;
    }

    public static boolean isCrazyAdEnabled() {
        // Compares the stored Object directly, so any value other than the string "2" turns the
        // feature on.
        return !(ConfigManager.getPref("is_crazy_ad", "2")).equals("2");
    }

    public static boolean isEditFormatSupported(String suffix) {
        return Arrays.asList(AppPaths.EDIT_FORMATS).contains(suffix);
    }

    public static boolean isRefoundOn() {
        // The stored value must be a Boolean, or the cast throws.
        boolean is_refound_on = (boolean) ConfigManager.getPref("refound_on", false);
        return is_refound_on;
    }

    public static String getIconUrl() {
      return   UserStore.get("iocn_url","");
    }

    public static boolean isAdNotShownToday() {
      // True whenever the stored date string differs from today's date as formatted by
      // DateFormatUtils.
      return !(ConfigManager.getPref("last_show_data_of_ad", "")).equals(DateFormatUtils.formatDate(System.currentTimeMillis()));
    }

    public static String getGoodsTypeRankNum() {
        return (String)ConfigManager.getPref("goods_type_ranknum","3");
    }

    public static String[] getGoodsTypeRankNums() {
        return AppPrefs.getGoodsTypeRankNum().split(",");
    }

    public static boolean isAppealOn() {
        return (boolean)ConfigManager.getPref("appeal_on", false);
    }

    public static String getAppealTitle() {
        return (String)ConfigManager.getPref("appeal_title", "软件申诉");
    }

    public static boolean isServerDisposeFileSwitchOn() {
        // The switch is on only for "2"; the default "1" leaves it off.
        boolean flag = ((String)ConfigManager.getPref("is_server_dispose_file_of_switch", "1")).equals("2");
       return flag;
    }

    public static int getVoiceOrderRoleFn() {
        return (int)ConfigManager.getPref("voice_order_role_fn", 1);
    }

    public static int getAdJumpPageNum() {
        return (int)ConfigManager.getPref("AD_jump_page_num", 0);
    }

    public static int getCameraPermissionGranted() {
        return (int)ConfigManager.getPref("permission_camera_granted", 0);
    }

    public static int getReadWritePermissionGranted() {
        return (int)ConfigManager.getPref("permission_readwrite_granted", 0);
    }

    // The stored flag is read but one-click login is always reported as off
    public static boolean isOneClickLogin() {
        boolean oneClickLogin = UserStore.get("oneClickLogin", false);
        return false;
    }

    /** Auto login at start runs once: autoLogin records that it ran. */
    public static boolean isAutoLoginDone() {
        return UserStore.get("auto_login_done", false);
    }

    /** The server's one_click_login config switches auto login off with any value but 1. */
    public static boolean isAutoLoginDisabled() {
        // An unset key reads as -1, so auto login counts as disabled until the server sends 1.
        return (int) ConfigManager.getPref(ConfigManager.oneClickLogin, -1) != 1;
    }

    /** Auto login goes through one-click login, so it is available only where that is. */
    public static boolean isAutoLoginAvailable() {
        return isOneClickLogin();
    }

    /** One-click sign-in (an operator SDK) is not rebuilt: this only records that auto login ran. */
    public static void autoLogin() {
        UserStore.put("auto_login_done", true);
    }

    public static boolean isTryFiveStart() {
        // Only the value 2 counts as set.
        return (int)UserStore.get("try_five_start", 0) == 2;
    }

    public static String getMac() {
        // Each device getter delegates to DeviceInfoCollect, always passing false.
        return DeviceInfoCollect.INSTANCE.getMac(false);
    }
    public static String getModel() {
        return DeviceInfoCollect.INSTANCE.getModel(false);
    }

    public static String getImei() {
        return DeviceInfoCollect.INSTANCE.getImei(false);
    }
    public static String getOaid() {
        return DeviceInfoCollect.INSTANCE.getOaid(false);
    }

    public static String getAndroidId() {
        return DeviceInfoCollect.INSTANCE.getAndroidId(false);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String getDeviceInfoU() {
        // Returns the same value as getUserAgent.
        return DeviceInfoCollect.INSTANCE.getUserAgent(false);
    }

    public static String getUserAgent() {
        return DeviceInfoCollect.INSTANCE.getUserAgent(false);
    }

    public static String getModelSecond() {
        return DeviceInfoCollect.INSTANCE.getBuildInfo(false);
    }

    /** The device's id for the server: its Android id. */
    public static String getEquipmentId() {
        return getAndroidId();
    }

    public static String getDeviceInfo() {
        return getAndroidId();
    }

    /** No extra request parameter is configured. */
    public static String getExtraParam() {
        return "";
    }

    public static void incrementStartAppNums() {
        // Read-then-write: the stored count becomes the current value plus one.
        ConfigManager.putPref("start_app_nums", getStartAppNums() + 1);
    }

    public static boolean isPraiseClosed() {
        // Any non-zero value closes praise; the default 0 leaves it open.
        return (int) ConfigManager.getPref("praise_close", 0) != 0;
    }

    public static boolean isServiceClickRecent() {
       // Gives true for a service click within the last three days, as long as the last recorded
       // success is over two minutes old.
       long click_time = (Long)ConfigManager.getPref("click_service_time", 0L);
       long success_time = (long) ConfigManager.getPref("click_service_sucess_time", 0L);
       // No click recorded means nothing to follow up.
       if (click_time==0) return false;
       // 3*24*60*60*1000 is 259,200,000 ms, which still fits in int arithmetic before widening to
       // long.
       if (System.currentTimeMillis() - click_time>3*24*60*60*1000) {
           return false;
       }
       // 2*60*1000 is 120,000 ms. With no success stored, the time since 0 is always larger, so
       // this returns true.
       if (System.currentTimeMillis() - success_time>2*60*1000) {
           return true;
       }
       return false;
    }

    /**
     * The list must not be null; entries whose upload status is not 1 add their local file length.
     */
    public static long getUnuploadedFileSize(List<AudioFileBean> beans) {
        long size = 0;
        for (int i=0; i<beans.size(); i++) {
            if (beans.get(i).getUploadCloudStatus() != 1) {
                size += FileUtils.getFileLength(beans.get(i).getFileLocalPath());
            }
        }
        return size;
    }

    /**
     * Parses the configured channel string, whose default is "1,2".
     */
    public static Boolean[] getShowPayChannelFlags() {
        String show_channel = AppPrefs.getShowPayChannels();
        Boolean[] status = parsePayChannelFlags(show_channel);
        return status;
    }

    /**
     * Maps codes to flags: "1" normal, "2" no_open, "6" alipay, "7" wechat, "9" unionpay, "10"
     * faceid. Each flag group keeps at most one entry enabled.
     */
    public static Boolean[] parsePayChannelFlags(String show_channel) {
        String[] channels = null;
        boolean enable_normal = false;
        boolean enable_no_open = false;
        boolean enable_alipay = false;
        boolean enable_wechat = false;
        boolean enable_unionpay = false;
        boolean enable_faceid = false;

        // An empty string yields the fixed default of normal plus no_open.
        if (TextUtils.isEmpty(show_channel)) {
            return new Boolean[]{true, false, true, false, false, false};
        }

        // Tokens are matched exactly, so surrounding spaces or unknown codes are ignored, and
        // repeated codes are harmless.
        channels = show_channel.split(",");
        for (int i=0; i<channels.length; i++) {
            if (channels[i].equals("1")) {
                enable_normal = true;
            }
            if (channels[i].equals("2")) {
                enable_no_open = true;
            }
            if (channels[i].equals("6")) {
                enable_alipay = true;
            }
            if (channels[i].equals("7")) {
                enable_wechat = true;
            }
            if (channels[i].equals("9")) {
                enable_unionpay = true;
            }
            if (channels[i].equals("10")) {
                enable_faceid = true;
            }
        }
        // Same default when no recognized code was found.
        if (!enable_normal && !enable_no_open
                && !enable_alipay && !enable_wechat
                && !enable_unionpay && !enable_faceid) {
            return new Boolean[]{true, false, true, false, false, false};
        }
        // In the normal, alipay and unionpay group, any two enabled collapse to normal alone.
        // Example: "6,9" enables only normal.
        if ((enable_normal && enable_alipay) || (enable_normal && enable_unionpay) || (enable_alipay && enable_unionpay)) {
            enable_normal = true;
            enable_alipay = false;
            enable_unionpay = false;
        }
        // In the no_open, wechat and faceid group, any two enabled collapse to no_open alone.
        // Example: "7,10" enables only no_open.
        if ((enable_no_open && enable_wechat)|| (enable_no_open && enable_faceid) || (enable_wechat && enable_faceid)) {
            enable_no_open = true;
            enable_wechat = false;
            enable_faceid = false;
        }
        // The array order (normal, alipay, no_open, wechat, unionpay, faceid) differs from the
        // declaration order, and callers index by this order.
        return new Boolean[]{
                enable_normal, enable_alipay, enable_no_open, enable_wechat, enable_unionpay, enable_faceid
        };
    }

    public static int getSurplusSwitchTimeOfBvip() {
       return (Integer)UserStore.get("surplus_switch_time_of_bvip", 0);
    }

}
