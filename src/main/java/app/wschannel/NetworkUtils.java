package app.wschannel;

/**
 * Network hooks the channel service takes; NoopCallback is the one that adds none.
 */
public interface NetworkUtils {
}
