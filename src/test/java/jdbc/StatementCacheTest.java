/*
 * Tests two statement caches, BoundedCountCheck built with counts 2 and 1 and MinCountCheck built
 * with 1. They run over proxy connections whose prepared statements only record being closed. A
 * close can come later than the call that caused it, so tests poll the shared closed set instead
 * of checking at once. The runner is closed after each test, and a failing prepareStatement must
 * reach the caller as SQLException.
 */
package jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mchange.v2.async.ThreadPoolAsynchronousRunner;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

public class StatementCacheTest {
    /**
     * Two threads. The runner is passed to each cache a test builds and is closed in stopRunner.
     */
    private final ThreadPoolAsynchronousRunner runner = new ThreadPoolAsynchronousRunner(2, true);
    /**
     * Synchronized because statements may be closed on runner threads while the test thread reads
     * the set.
     */
    private final Set<Object> closed = Collections.synchronizedSet(new HashSet<>());

    @After
    public void stopRunner() {
        runner.close();
    }

    /** A connection whose statements only remember being closed. */
    private Connection connection() {
        // Only prepareStatement is answered with an object. hashCode and equals use identity so
        // connections and statements work as keys, and every other call returns null.
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("prepareStatement")) {
                        // self holds the statement proxy, so its close handler adds that same
                        // object to closed.
                        Object[] self = new Object[1];
                        self[0] = Proxy.newProxyInstance(getClass().getClassLoader(),
                                new Class<?>[] {PreparedStatement.class}, (p, m, a) -> {
                                    if (m.getName().equals("close")) {
                                        closed.add(self[0]);
                                    }
                                    return m.getName().equals("hashCode") ? System.identityHashCode(p)
                                            : m.getName().equals("equals") ? p == a[0] : null;
                                });
                        return self[0];
                    }
                    return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                            : method.getName().equals("equals") ? proxy == args[0] : null;
                });
    }

    private void awaitClosed(Object statement) throws InterruptedException {
        // Waits up to 200 rounds of 10 ms, about 2 s, then fails if the statement was never
        // closed.
        for (int i = 0; i < 200 && !closed.contains(statement); i++) {
            Thread.sleep(10);
        }
        assertTrue(closed.contains(statement));
    }

    @Test
    public void perConnectionBoundEvictsTheIdleStatementOfThatConnection() throws Exception {
        BoundedCountCheck cache = new BoundedCountCheck(runner, 2, 1);
        Connection a = connection();

        PreparedStatement first = cache.checkoutStatement(a, "select 1");
        cache.checkinStatement(first);
        // Checking in and then out again with the same SQL returns the cached object.
        assertSame(first, cache.checkoutStatement(a, "select 1"));
        cache.checkinStatement(first);
        // With one statement allowed per connection, a second SQL on a evicts and closes the idle
        // first statement. That leaves one cached statement in total and one for a.
        PreparedStatement second = cache.checkoutStatement(a, "select 2");

        awaitClosed(first);
        assertEquals(1, cache.totalCount());
        assertEquals(1, cache.counter.count(a));
        cache.checkinStatement(second);
        assertSame(second, cache.checkoutStatement(a, "select 2"));
    }

    @Test
    public void globalBoundClosesStatementsItCannotKeep() throws Exception {
        MinCountCheck cache = new MinCountCheck(runner, 1);
        Connection a = connection();

        // Both statements are out at once, so the global count of 1 is exceeded. The test expects
        // extra, checked in first, to be closed and kept to stay cached. Checking out select 2
        // afterwards then yields a new object.
        PreparedStatement kept = cache.checkoutStatement(a, "select 1");
        PreparedStatement extra = cache.checkoutStatement(a, "select 2");
        cache.checkinStatement(extra);
        cache.checkinStatement(kept);

        awaitClosed(extra);
        assertEquals(1, cache.totalCount());
        assertSame(kept, cache.checkoutStatement(a, "select 1"));
        assertNotSame(extra, cache.checkoutStatement(a, "select 2"));
    }

    @Test(expected = SQLException.class)
    public void preparingFailureReachesTheCaller() throws Exception {
        // Every call on this connection throws, so checkoutStatement must pass the SQLException
        // on.
        Connection broken = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Connection.class}, (proxy, method, args) -> {
                    throw new SQLException("gone");
                });
        new MinCountCheck(runner, 1).checkoutStatement(broken, "select 1");
    }
}
