package events;

/**
 * The upload queue changed: lists showing it reload.
 */
public class RefreshEvent {
}
