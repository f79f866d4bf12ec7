package events;

/**
 * The download queue changed: lists showing it reload.
 */
public class DownloadRefreshEvent {
}
