package jdbc;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/** Counts the cached statements of each connection and keeps each connection's idle ones. */
public class PerConnectionTracker extends ConnectionTracker {
    public final Map<Connection, Integer> counts = new HashMap<>();
    public final Map<Connection, StatementSet> idle = new HashMap<>();

    /** The idle cached statements of the connection. */
    public StatementSet setFor(Connection connection) {
        // Created on first use, so every connection asked about gets its own set.
        StatementSet set = idle.get(connection);
        if (set == null) {
            set = new StatementSet();
            idle.put(connection, set);
        }
        return set;
    }

    /** How many cached statements, idle or in use, the connection has. */
    public int count(Connection connection) {
        Integer count = counts.get(connection);
        return count == null ? 0 : count;
    }

    @Override
    public void statementCreated(Object statement, Connection connection) {
        // A connection not yet counted starts from 0.
        counts.put(connection, count(connection) + 1);
    }

    @Override
    public void statementDestroyed(Object statement, Connection connection) {
        int left = count(connection) - 1;
        // When the count reaches zero, the connection leaves both maps, idle set included. A
        // destroy without a matching create also lands here rather than going negative.
        if (left > 0) {
            counts.put(connection, left);
        } else {
            counts.remove(connection);
            idle.remove(connection);
        }
    }
}
