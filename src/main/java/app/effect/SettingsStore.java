package app.effect;

/** Where the effect platform keeps its settings. */
public interface SettingsStore {
    String getString(String key);

    void putString(String key, String value);
}
