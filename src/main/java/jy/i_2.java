package jy;

/** Two's-complement add and subtract on int and long bits, for the unsigned operators of app.math. */
public final class i_2 {
    private i_2() {
    }

    /** int addition, wrapping around. */
    public static int b(int a, int b) {
        return a + b;
    }

    /** long addition, wrapping around. */
    public static long j(long a, long b) {
        return a + b;
    }

    /** int subtraction, wrapping around. */
    public static int n(int a, int b) {
        return a - b;
    }

    /** long subtraction, wrapping around. */
    public static long v(long a, long b) {
        return a - b;
    }
}
