/*
 * Records every call a presenter makes on a contract view interface and lets tests read those
 * calls back or wait for them. view builds a dynamic proxy whose handler appends each call's name
 * and arguments to two parallel lists, guarded by the lock on calls, and answers with zero-like
 * defaults. await polls on the test thread. Between checks it idles the Robolectric main looper,
 * so results posted to the main thread get delivered.
 */
package app.contract;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A contract view for presenter tests: a proxy of the view interface that writes down each call,
 * with a wait that runs the main looper while background work finishes.
 */
public final class ViewRecorder {
    /**
     * The same index in calls and args describes one call, so a test that clears one list must
     * clear the other.
     */
    public final List<String> calls = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();
    /** What getViewContext() answers; a screen-less presenter test leaves it null. */
    public Object viewContext;

    public <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            // Object's own methods are answered without being recorded: equals and hashCode by
            // identity, toString as a fixed string.
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
            }
            synchronized (calls) {
                calls.add(m.getName());
                // A no-argument call reaches the handler with a null array; it is stored as an
                // empty one so argsOf always returns an array.
                args.add(a == null ? new Object[0] : a);
            }
            if (m.getName().equals("getViewContext")) {
                return viewContext;
            }
            // Primitive return types need a boxed value because a proxy returning null for them
            // throws NullPointerException; every other type, void included, gets null.
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return Boolean.FALSE;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            return null;
        }));
    }

    public boolean called(String name) {
        synchronized (calls) {
            return calls.contains(name);
        }
    }

    /** The arguments of the last call of that name. */
    public Object[] argsOf(String name) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).equals(name)) return args.get(i);
            }
        }
        throw new AssertionError(name + " not called; calls: " + calls);
    }

    public void await(String name) {
        await(() -> called(name), name);
    }

    /**
     * Polls until done holds or 20 seconds pass, idling the main looper and sleeping 10 ms each
     * round. A last idle after success runs anything queued by the call that ended the wait.
     */
    public void await(BooleanSupplier done, String what) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; calls: " + calls);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Override
    public String toString() {
        return Arrays.toString(calls.toArray());
    }
}
