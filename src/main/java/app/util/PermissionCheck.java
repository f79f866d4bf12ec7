/*
 * Answers platform and permission questions. Most methods compare Build.VERSION.SDK_INT with a
 * fixed API level, and the usage-access helpers ask the package manager and UsageStatsManager
 * through AppContext. isAndroid16Restricted and isSystemPermissionRestricted both parse the JSON
 * stored under "system_permission_config" in ConfigManager. The first picks a per-channel minimum
 * SDK; the second matches OS, SDK level, device model and version rules through compareVersion,
 * and each falls back to a fixed answer when the JSON is empty or malformed.
 */
package app.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SystemPermissionConfig;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class PermissionCheck {


    /** 是否安卓13及以上系统 */
    public static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** 是否安卓10及以上系统 */
    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** 是否安卓11及以上系统 */
    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** 是否安卓9及以上系统 */
    public static boolean isAndroid9() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** 是否受安卓16权限限制 */
    public static boolean isAndroid16Restricted() {

        // An absent preference yields "", which new JSONObject rejects, sending control to the
        // fallback in the catch below.
        final String configStr = (String) ConfigManager.getPref("system_permission_config", "");

        try {
            // 读取本地缓存的渠道版本号，和当前系统版本进行判断是否有限制
            com.blankj.utilcode.util.LogUtils.d("isAndroid16 config:" + configStr);
            // Expected shape: permission_channel holds audit_channel and nomal_channel objects,
            // each with a "default" SDK level and optional levels keyed by channel name.
            JSONObject root = new JSONObject(configStr);
            JSONObject permissionChannel = root.getJSONObject("permission_channel");

            // The default is read first so that a channel without its own key keeps it; a missing
            // "default" throws to the outer catch instead.
            int checkModeVersion = permissionChannel.getJSONObject("audit_channel").getInt("default");
            String currentChannel = ChannelUtil.getChannel(AppContext.getContext());
            try {
                // A channel key overrides the default, e.g. default 34 and channel 35 gives 35; a
                // missing key throws JSONException, caught just below.
                checkModeVersion = permissionChannel.getJSONObject("audit_channel").getInt(currentChannel);
            } catch (Exception e) {
                com.blankj.utilcode.util.LogUtils.d("没有配置该渠道的版本号，使用默认版本号");
            }

            int normalVersion = permissionChannel.getJSONObject("nomal_channel").getInt("default");
            try {
                normalVersion = permissionChannel.getJSONObject("nomal_channel").getInt(currentChannel);
            } catch (Exception e) {
                com.blankj.utilcode.util.LogUtils.d("没有配置该渠道的版本号，使用默认版本号");
            }

            com.blankj.utilcode.util.LogUtils.d("Build.VERSION.SDK_INT" + Build.VERSION.SDK_INT +
                    "checkModeVersion:" + checkModeVersion + "----normalVersion:" + normalVersion
                    + "---checkMode" + AppPrefs.isCheckModeEnabled());

            // Check mode compares against the audit_channel level, otherwise against the
            // nomal_channel level; e.g. level 35 on a device at SDK 34 gives false.
            if (AppPrefs.isCheckModeEnabled()) {
                return Build.VERSION.SDK_INT >= checkModeVersion;
            } else {
                return Build.VERSION.SDK_INT >= normalVersion;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 解析出错，默认安卓16系统的限制
            if (Build.VERSION.SDK_INT >= 36) { // Android 16+
                return true;
            } else {
                return false;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean isUsageAccessSettingAvailable() {
        // Yields false when no activity on the device can handle the usage-access settings screen.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        List<ResolveInfo> resolveList = AppContext.getContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveList.size() > 0;
    }

    @RequiresApi(
            api = 21
    )
    public static boolean hasUsageStats() {
        // Queries stats from time 0 to now; a null manager or an empty list counts as no usage
        // access.
        long toTime = System.currentTimeMillis();
        List<UsageStats> stats = null;
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) AppContext.getContext()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        if (mUsageStatsManager != null) {
            stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, toTime);
        }
        return stats != null && !stats.isEmpty();
    }

    /** 是否安卓6.0及以上系统 */
    public static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** 是否安卓5.0及以上系统 */
    public static boolean isAndroid5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** 是否安卓4.4及以上系统 */
    public static boolean isAndroid4_4() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** 是否安卓4.2及以上系统 */
    public static boolean isAndroid4_2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Below API 21, or when no usage-access settings screen exists, returns true without querying;
     * otherwise hasUsageStats decides.
     */
    public static boolean hasUsageAccessPermission() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (PermissionCheck.isUsageAccessSettingAvailable()) {
               return  PermissionCheck.hasUsageStats();
            }else{
                return true;
            }
        }else{
            return true;
        }
    }

    /** 是否安卓8.0及以上系统 */
    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns false when the device is exempt and true when it is restricted; any exception while
     * parsing or matching also reaches the final true.
     */
    public static boolean isSystemPermissionRestricted() {

        //从sp获取系统支持权限的json文件
        final String configStr = (String) ConfigManager.getPref("system_permission_config", "");
        new StringBuilder().append("config:").append(configStr);
        // 获取手机型号
        String modelName = DeviceUtils.getModel();
        try {
                // 获取dataCatalogue_permissions数据
                JSONObject root = new JSONObject(configStr);
                // Gson maps dataCatalogue_permissions onto SystemPermissionConfig, which has
                // separate rule sets for HarmonyOS and Android.
                JSONObject dataCatalogue_permissions = root.getJSONObject("dataCatalogue_permissions");
                SystemPermissionConfig systemPermissionConfig = new Gson().fromJson(dataCatalogue_permissions.toString(), SystemPermissionConfig.class);
                new StringBuilder().append("config:").append(new Gson().toJson(systemPermissionConfig));
            SystemPermissionConfig.Config harmonyOS = systemPermissionConfig.getHarmonyOS();
                SystemPermissionConfig.Config androidOS = systemPermissionConfig.getAndroidOS();
                new StringBuilder().append("modelName:").append(modelName);
                new StringBuilder().append("displayName:").append(AppUtils2.getHuaweiBuildId());
                // The HarmonyOS rules apply only on Huawei devices reporting HarmonyOS; every
                // other device takes the Android branch.
                if (RomUtils.isHuawei() && AppUtils2.isHarmonyOs()) {
                    // Takes the second space-separated token of the build id and keeps the text
                    // before "(", so a build id "NAME 2.0.0(SP1)" gives "2.0.0"; a missing token
                    // or "(" throws and yields true.
                    String harmonyVersion = AppUtils2.getHuaweiBuildId().split(" ")[1];
                    //截取getDisplay()得到发行版本号
                    harmonyVersion = harmonyVersion.substring(0, harmonyVersion.indexOf("("));
                    new StringBuilder().append("harmonyVersion:").append(harmonyVersion);
                    //开始判断配置文件里有没有对应的版本号数据
                    if (harmonyOS.getVersion().contains(Build.VERSION.SDK_INT)) {
                        //开始比较鸿蒙版本号
                        if (compareVersion(harmonyVersion, harmonyOS.getHarmonyOS_version())) {
                            //版本符合配置条件，返回false
                            return false;
                        }
                        // Reached only when the HarmonyOS version fails the global
                        // harmonyOS_version rule: an entry whose key equals the device model and
                        // whose rule the version meets exempts the device; otherwise it is
                        // restricted.
                        for (SystemPermissionConfig.Model item : harmonyOS.getModel()) {
                            if (item.getKey().equals(modelName) && compareVersion(harmonyVersion, item.getValue())) {
                                //modelName与key相等，同时harmonyVersion符合规则，返回false
                                return false;
                            }
                        }
                        return true;
                    } else {
                        //配置中没有当前系统版本，默认不做限制
                        return false;
                    }
                } else {
                    // An SDK level absent from the list means no restriction; when it is listed,
                    // only a model entry whose rule the SDK level meets exempts the device, e.g.
                    // key equal to the model with ">=33" on SDK 34.
                    if (androidOS.getVersion().contains(Build.VERSION.SDK_INT)) {
                        for (SystemPermissionConfig.Model item : androidOS.getModel()) {
                            if (item.getKey().equals(modelName) && compareVersion(Build.VERSION.SDK_INT + "", item.getValue())) {
                                //modelName与key相等，同时SDK_INT符合规则，返回false
                                return false;
                            }
                        }
                        return true;
                    } else {
                        //配置中没有当前系统版本，默认不做限制
                        return false;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Removes every dot from both sides and compares the results as whole numbers, so "2.0.1"
     * against ">=2.0.0" compares 201 with 200 and returns true. Two-character operators are tested
     * before "=", ">" and "<", since ">=" also starts with ">". A rule with no known operator
     * compares the version with 0, and a part that is not numeric throws NumberFormatException to
     * the caller.
     */
    public static boolean compareVersion(String a, String b) {
        new StringBuilder().append("version:").append(a);
        new StringBuilder().append("condition:").append(b);

        long version = Long.valueOf(a.replaceAll("\\.", ""));
        if (b.startsWith(">=")) {
            long condition = Long.valueOf(b.replaceAll(">=", "").replaceAll("\\.", ""));
            return version >= condition;
        } else if (b.startsWith("<=")) {
            long condition = Long.valueOf(b.replaceAll("<=", "").replaceAll("\\.", ""));
            return version <= condition;
        } else if (b.startsWith("=")) {
            long condition = Long.valueOf(b.replaceAll("=", "").replaceAll("\\.", ""));
            return version == condition;
        } else if (b.startsWith(">")) {
            long condition = Long.valueOf(b.replaceAll(">", "").replaceAll("\\.", ""));
            return version > condition;
        } else if (b.startsWith("<")) {
            long condition = Long.valueOf(b.replaceAll("<", "").replaceAll("\\.", ""));
            return version < condition;
        } else {
            long condition = Long.valueOf(0);
            return version == condition;
        }
    }
}
