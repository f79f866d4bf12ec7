package config;

/** Marks a holder of default setting constants (enabled flag, limit). */
public interface DefaultSettings {
}
