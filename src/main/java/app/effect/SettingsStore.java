package app.effect;

/** Where the effect platform keeps its settings. */
public interface SettingsStore {
}
