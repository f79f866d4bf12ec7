package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * The player service was killed and must be restored.
 */
public class PlayerServiceAccidentKillEvent {
}
