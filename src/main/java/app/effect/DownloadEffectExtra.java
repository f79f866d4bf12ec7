package app.effect;

/** Extra options of an effect list download. */
public class DownloadEffectExtra {
}
