package jdbc;

import java.sql.Connection;

/** Told by the StatementCache whenever a cached statement of a connection is made or closed. */
public abstract class ConnectionTracker {
    /**
     * Both hooks do nothing by default, which BasicTracker keeps.
     */
    public void statementCreated(Object statement, Connection connection) {
    }

    public void statementDestroyed(Object statement, Connection connection) {
    }
}
