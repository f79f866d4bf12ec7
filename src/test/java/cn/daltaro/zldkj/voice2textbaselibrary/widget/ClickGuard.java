package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import java.lang.reflect.Field;

/**
 * SingleClickListener keeps the last click time in a static, shared by every test in the JVM, and
 * ButterKnife's DebouncingOnClickListener a static flag that a click clears until the main looper runs
 * again: a test that clicks calls {@link #reset()} first, so an earlier test's click can't swallow its own.
 */
public final class ClickGuard {
    private ClickGuard() {
    }

    public static void reset() throws Exception {
        Field last = SingleClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
