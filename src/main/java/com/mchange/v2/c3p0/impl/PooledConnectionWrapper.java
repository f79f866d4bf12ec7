package com.mchange.v2.c3p0.impl;

import java.sql.Statement;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A pooled physical connection and the statements opened on it that are still open.
 */
public class PooledConnectionWrapper {
    public final StatementRegistry statementRegistry = new StatementRegistry();

    /** The open statements of one connection. */
    public static class StatementRegistry {
        /**
         * Synchronized so that different threads can add and remove at once. Iterating the set
         * still needs a lock on the set itself.
         */
        public final Set<Statement> statements = Collections.synchronizedSet(new HashSet<>());

        public void register(Statement statement) {
            statements.add(statement);
        }

        public void unregister(Statement statement) {
            statements.remove(statement);
        }
    }
}
