/*
 * Wraps one inner statement. The constructor adds it to the registry, and invoke runs each call on
 * it and keeps any result set returned. Close ends the cycle by closing those result sets and the
 * statement, then taking it off the registry.
 */
package com.mchange.v2.c3p0.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Set;

/**
 * Runs a tracked statement's calls on its inner statement; keeps the result sets it opens when
 * tracking is on, and on close closes them, the inner statement, and takes it off the registry.
 */
public class StatementInvocationHandler {
    public final PooledConnectionWrapper owner;
    public final Statement trackedStatement;
    public final Statement proxy;
    public final boolean trackResults;
    public final Set openResultSets;
    public final PooledConnectionWrapper.StatementRegistry statementRegistry;
    public final Statement innerStatement;

    public StatementInvocationHandler(PooledConnectionWrapper owner, Statement trackedStatement, Statement proxy,
                                      boolean trackResults, Set openResultSets,
                                      PooledConnectionWrapper.StatementRegistry statementRegistry, Statement innerStatement) {
        this.owner = owner;
        this.trackedStatement = trackedStatement;
        this.proxy = proxy;
        this.trackResults = trackResults;
        this.openResultSets = openResultSets;
        this.statementRegistry = statementRegistry;
        this.innerStatement = innerStatement;
        statementRegistry.register(innerStatement);
    }

    public Object invoke(Method method, Object proxy, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // An exception thrown by the inner statement arrives wrapped in InvocationTargetException.
        Object result = method.invoke(innerStatement, args);
        return result instanceof ResultSet ? trackResultSet((ResultSet) result) : result;
    }

    @SuppressWarnings("unchecked")
    public ResultSet trackResultSet(ResultSet resultSet) {
        // A null result, or any result while tracking is off, is passed back without being kept.
        if (trackResults && resultSet != null) {
            openResultSets.add(resultSet);
        }
        return resultSet;
    }

    public void close() throws SQLException {
        try {
            // Iterates over a copy, so the set can change while its result sets close. If one
            // close throws, the remaining result sets and the inner statement stay open.
            for (Object resultSet : new ArrayList<Object>(openResultSets)) {
                ((ResultSet) resultSet).close();
            }
            openResultSets.clear();
            innerStatement.close();
        } finally {
            // Runs even when a close throws, so the statement always leaves the registry.
            statementRegistry.unregister(innerStatement);
        }
    }
}
