package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

/**
 * The signed-in user's data (id, token, VIP state, quotas, folders) in its own preference file.
 * A value is stored under the type it is put with and read back with a default of that type.
 */
public class UserStore {

    public static final String FILE_NAME = "sp_user_info";

    private static SharedPreferences sp() {
        return AppContext.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = sp();
        Object value;
        if (def instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            value = sp.getInt(key, (Integer) def);
        } else if (def instanceof Float) {
            value = sp.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            value = sp.getLong(key, (Long) def);
        } else if (def instanceof String) {
            value = sp.getString(key, (String) def);
        } else {
            value = null;
        }
        return (T) value;
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void saveValue(String key, Object value) {
        put(key, value);
    }

    public static void putPref(String key, Object value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void setInt(String key, int value) {
        put(key, value);
    }

    /**
     * Forgets the user: the next reads give the defaults (user "tmp", no token, no VIP).
     */
    public static void clear() {
        sp().edit().clear().apply();
    }

    public static void clearUser() {
        clear();
    }

    /**
     * Stores the profile: VIP flags from the end times (UNIX seconds still to come), the quotas
     * as what is left, and the cloud space.
     */
    public static void saveUserDetail(UserDetailBean bean) {
        if (bean == null) return;
        long now = System.currentTimeMillis() / 1000;
        put("nickname", bean.getNickname() == null ? "" : bean.getNickname());
        put("iocn_url", bean.getAvator() == null ? "" : bean.getAvator());
        put("vip_end_time", bean.getVip_end_time());
        put("svip_end_time", bean.getSvip_end_time());
        put("is_vip", bean.getVip_end_time() > now ? 1 : 0);
        put("is_svip", bean.getSvip_end_time() > now ? 1 : 0);
        put("isbvip", bean.getBvip_end_time() > now ? 1 : 0);
        put("is_close_ad", bean.getIs_close_ad());
        put("reg_more_than_ten_day", bean.getCreate_time() > 0 && now - bean.getCreate_time() > 10 * 24 * 3600 ? 1 : 0);
        put("surplus_switch_time", bean.getVoicetext_time_count() - bean.getVoicetext_time_use());
        put("surplus_switch_time_of_svip", bean.getSvipcurrentmonth_voicetext_time_max() - bean.getSvipcurrentmonth_voicetext_time_use());
        put("surplus_switch_time_of_bvip", bean.getBvipcurrentmonth_voicetext_time_max() - bean.getBvipcurrentmonth_voicetext_time_use());
        put("surplus_exprot_num", bean.getExport_count());
        put("surplus_share_num", bean.getShare_count());
        saveSpace(bean.getCloud_size_count(), bean.getCloud_size_use());
    }

    public static void setUserDetail(UserDetailBean bean) {
        saveUserDetail(bean);
    }

    public static void saveUserInfo(UserDetailBean bean) {
        saveUserDetail(bean);
    }

    public static void save(UserDetailBean bean) {
        saveUserDetail(bean);
    }

    public static void save(VoiceCloudAddBean bean) {
        saveSpace(bean.getCloud_size_count(), bean.getCloud_size_use());
    }

    public static void saveUserSpace(VoiceCloudDelBean bean) {
        saveSpace(bean.getCloud_size_count(), bean.getCloud_size_use());
    }

    public static void updateUserInfo(VoiceCloudDelBean bean) {
        saveUserSpace(bean);
    }

    public static void saveUserAppNum(AddUserAppNumBean bean) {
        put("vip_end_time", bean.getVip_end_time());
        put("surplus_switch_time", bean.getVoicetext_time_count() - bean.getVoicetext_time_use());
        put("surplus_exprot_num", bean.getExport_count());
        put("surplus_share_num", bean.getShare_count());
        saveSpace(bean.getCloud_size_count(), bean.getCloud_size_use());
    }

    private static void saveSpace(long total, long use) {
        put("memory_total", total);
        put("memory_use", use);
        put("surplus_memory", total - use);
    }
}
