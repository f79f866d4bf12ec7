/*
 * Carries the elapsed recording time as a whole number of seconds, fixed at construction.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * Seconds recorded so far.
 */
public class TimerEvent {

    private int seconds;

    public TimerEvent(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }
}
