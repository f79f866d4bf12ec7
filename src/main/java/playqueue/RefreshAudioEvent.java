package playqueue;

/** Bus event: the playing audio's file changed and the player screen refreshes it. */
public class RefreshAudioEvent {
}
