package cn.daltaro.zldkj.voice2textbaselibrary.core.event.other;

/**
 * The app may now initialise its SDKs (after consent).
 */
public class InitAppEvent {
}
