/*
 * Drives TrackedStatement over proxy fakes that log their own close calls, and checks three
 * things. The statement registers its inner statement with the owning PooledConnectionWrapper. It
 * tracks the result set it returns in the given open set. On close it closes that result before
 * the inner statement and empties both the set and the registry. The closed list is shared by
 * every fake, so its order records the close sequence. A last step checks that
 * PooledConnectionCloseListener counts one closed connection on its PooledConnectionManager.
 */
package com.mchange.v2.c3p0.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class TrackedStatementTest {
    private final List<String> closed = new ArrayList<>();

    /**
     * Builds a proxy of the interface. hashCode and equals use identity, so the fake can sit in
     * sets and registries. close appends the name to closed, executeQuery returns result, and any
     * other call returns null.
     */
    private <T> T fake(Class<T> type, String name, Object result) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (m.getName().equals("hashCode")) {
                return System.identityHashCode(p);
            } else if (m.getName().equals("equals")) {
                return p == a[0];
            } else if (m.getName().equals("close")) {
                closed.add(name);
                return null;
            }
            return m.getName().equals("executeQuery") ? result : null;
        }));
    }

    @Test
    public void closingTheStatementClosesItsTrackedResultsAndGivesItBack() throws Exception {
        ResultSet rows = fake(ResultSet.class, "rows", null);
        CallableStatement inner = fake(CallableStatement.class, "inner", rows);
        PooledConnectionWrapper owner = new PooledConnectionWrapper();
        Set open = new HashSet();
        TrackedStatement statement = new TrackedStatement(owner, inner, inner, owner.statementRegistry, open, true, null);
        assertTrue(owner.statementRegistry.statements.contains(inner));

        assertEquals(rows, statement.executeQuery("select 1"));
        assertTrue(open.contains(rows));
        statement.close();
        // The result set must be closed before the statement that produced it.
        assertEquals(List.of("rows", "inner"), closed);
        assertTrue(open.isEmpty() && owner.statementRegistry.statements.isEmpty());

        PooledConnectionManager pool = new PooledConnectionManager();
        new PooledConnectionCloseListener(pool).connectionClosed(null);
        assertEquals(1, pool.closedConnections);
    }
}
