package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * The recording in progress (tmp_record_id, path, format, sample rate, ...), kept in its own
 * preference file so that an unfinished recording can be recovered after a restart. clear(),
 * apply() and flush() all drop it once the recording is saved or deleted.
 */
public class SharedPrefsWriter {

    public static final String FILE_NAME = "sp_tmp_record";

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
        if (def instanceof Boolean) return (T) (Boolean) sp.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return (T) (Integer) sp.getInt(key, (Integer) def);
        if (def instanceof Float) return (T) (Float) sp.getFloat(key, (Float) def);
        if (def instanceof Long) return (T) (Long) sp.getLong(key, (Long) def);
        if (def instanceof String) return (T) sp.getString(key, (String) def);
        return null;
    }

    public static void clear() {
        sp().edit().clear().apply();
    }

    public static void apply() {
        clear();
    }

    public static void flush() {
        clear();
    }
}
