package app.effect;

/** The wall clock that timings are read from. */
public final class Clock {
    private Clock() {
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }
}
