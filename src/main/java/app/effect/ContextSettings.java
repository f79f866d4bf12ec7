package app.effect;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings kept in the app's private shared preferences file of that name. */
public class ContextSettings implements SettingsStore {
    public final SharedPreferences preferences;

    public ContextSettings(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
