package event;

/** Bus event: the list on screen reloads. */
public class RefreshEvent {
}
