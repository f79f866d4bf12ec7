package jdbc;

import com.mchange.v2.async.AsynchronousRunner;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches prepared statements per connection and SQL text. Statements are prepared on the runner's
 * threads (AsyncInvoker) and closed there too (StatementCloser). A subclass sets the bounds:
 * canCache says whether one more statement may be kept, and addStatement and removeStatement tell
 * it which statements are idle (checked in) and may be evicted.
 */
public abstract class StatementCache {
    /**
     * Looked up once; a missing method fails class loading.
     */
    private static final Method PREPARE;

    static {
        try {
            PREPARE = Connection.class.getMethod("prepareStatement", String.class);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final AsynchronousRunner runner;
    public final ConnectionTracker tracker;
    /** Every cached statement, with its connection and SQL. */
    public final Map<Object, Object[]> cached = new HashMap<>();
    /** Idle cached statements, oldest first. */
    public final Map<Object, Connection> idle = new LinkedHashMap<>();

    public StatementCache(AsynchronousRunner runner) {
        this.runner = runner;
        this.tracker = createTracker();
    }

    public abstract ConnectionTracker createTracker();

    /** The statement became idle and may be evicted. */
    public abstract void addStatement(Object statement, Connection connection);

    /** The statement is in use again, or is being closed. */
    public abstract void removeStatement(Object statement, Connection connection);

    public abstract boolean canCache(Connection connection);

    public synchronized int totalCount() {
        return cached.size();
    }

    /**
     * Hands out a prepared statement for the SQL: an idle cached one if there is one, else a newly
     * prepared one, cached when the bounds allow (evicting the longest idle statement, of this
     * connection first, when a bound is reached).
     */
    public synchronized PreparedStatement checkoutStatement(Connection connection, String sql) throws SQLException {
        // Idle statements are scanned oldest first, and the first of this connection with equal
        // SQL is reused. The removal is followed at once by a return, so the iterator is not
        // advanced after it.
        for (Map.Entry<Object, Connection> entry : idle.entrySet()) {
            Object[] info = cached.get(entry.getKey());
            if (entry.getValue() == connection && sql.equals(info[1])) {
                Object statement = entry.getKey();
                idle.remove(statement);
                removeStatement(statement, connection);
                return (PreparedStatement) statement;
            }
        }
        // Prepared before the bounds are asked. When canCache says no, the statement is handed out
        // uncached, and checkin closes it.
        PreparedStatement statement = prepare(connection, sql);
        if (!canCache(connection)) {
            return statement;
        }
        // With a bound reached and idle statements present, one idle statement is destroyed to
        // make room.
        if (!underBound(connection)) {
            evictFor(connection);
        }
        // Counted as cached now, but it becomes idle only when checked in.
        cached.put(statement, new Object[] {connection, sql});
        tracker.statementCreated(statement, connection);
        return statement;
    }

    /** Takes a statement back: a cached one becomes idle, any other is closed. */
    public synchronized void checkinStatement(Object statement) {
        // A statement not in cached is closed instead of kept. This covers one handed out uncached
        // and one destroyed while out.
        Object[] info = cached.get(statement);
        if (info == null) {
            runner.postRunnable(new StatementCloser(this, statement));
            return;
        }
        Connection connection = (Connection) info[0];
        idle.put(statement, connection);
        addStatement(statement, connection);
    }

    /** Closes the cached statements of a connection that is being closed. */
    public synchronized void closeAll(Connection connection) {
        // Collected first, because destroy removes from cached while this loop would still be
        // iterating it.
        List<Object> doomed = new ArrayList<>();
        for (Map.Entry<Object, Object[]> entry : cached.entrySet()) {
            if (entry.getValue()[0] == connection) {
                doomed.add(entry.getKey());
            }
        }
        for (Object statement : doomed) {
            // Every cached statement of the connection is destroyed, idle or in use.
            destroy(statement, connection);
        }
    }

    /**
     * canCache allows a statement at a bound only when an idle one can go. Asked again with no
     * statement idle, it tells whether there is room without evicting; the idle statements are
     * then handed back in their old order.
     */
    private boolean underBound(Connection connection) {
        // The idle map is left as is; the subclass is only told each statement is out, then back
        // again.
        List<Map.Entry<Object, Connection>> all = new ArrayList<>(idle.entrySet());
        for (Map.Entry<Object, Connection> entry : all) {
            removeStatement(entry.getKey(), entry.getValue());
        }
        boolean room = canCache(connection);
        for (Map.Entry<Object, Connection> entry : all) {
            addStatement(entry.getKey(), entry.getValue());
        }
        return room;
    }

    private void evictFor(Connection connection) {
        Object victim = null;
        for (Map.Entry<Object, Connection> entry : idle.entrySet()) {
            // A statement of the same connection goes first. Failing that, the longest idle of any
            // connection goes.
            if (entry.getValue() == connection) {
                victim = entry.getKey();
                break;
            }
        }
        if (victim == null) {
            victim = idle.keySet().iterator().next();
        }
        // idle.get gives the victim's own connection, which differs from the argument when another
        // connection's statement goes.
        destroy(victim, idle.get(victim));
    }

    private void destroy(Object statement, Connection connection) {
        // Only an idle statement is withdrawn from the subclass; an in-use one was withdrawn at
        // checkout.
        if (idle.remove(statement) != null) {
            removeStatement(statement, connection);
        }
        cached.remove(statement);
        tracker.statementDestroyed(statement, connection);
        // Closing is posted to the runner rather than done under this lock.
        runner.postRunnable(new StatementCloser(this, statement));
    }

    /** Prepares the statement on a runner thread and waits for it. */
    private PreparedStatement prepare(Connection connection, String sql) throws SQLException {
        // One-element slots for the result and the error; the loop below waits until one is set.
        Object[] results = new Object[1];
        SQLException[] errors = new SQLException[1];
        runner.postRunnable(new AsyncInvoker(this, results, PREPARE, connection, new Object[] {sql}, errors));
        try {
            // wait releases this cache's lock, so other synchronized calls can change idle and
            // cached meanwhile. The loop makes an unrelated notify or a spurious wakeup wait
            // again.
            while (results[0] == null && errors[0] == null) {
                wait();
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the SQLException is thrown.
            Thread.currentThread().interrupt();
            throw new SQLException("interrupted while preparing a statement", e);
        }
        if (errors[0] != null) {
            // A preparation failure reaches the caller as the original SQLException.
            throw errors[0];
        }
        return (PreparedStatement) results[0];
    }
}
