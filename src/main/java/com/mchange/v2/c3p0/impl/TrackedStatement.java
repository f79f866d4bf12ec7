/*
 * Wraps a CallableStatement proxy so that statement calls go through one
 * StatementInvocationHandler built from the same owner, registry and result-set set. Reflective
 * calls arrive through dispatch, and the overridden methods send their results to the same
 * handler. Result sets are passed through the handler's trackResultSet before reaching the caller.
 * getConnection answers with the connection given at construction.
 */
package com.mchange.v2.c3p0.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;

import com.mchange.v2.sql.filter.FilterCallableStatement;
import support.InvocationHandlerProxy;

public class TrackedStatement extends FilterCallableStatement implements InvocationHandlerProxy
{
    public final PooledConnectionWrapper owner;
    public final Statement innerStatement;
    public final PooledConnectionWrapper.StatementRegistry statementRegistry;
    public final Set openResultSets;
    public final boolean trackResults;
    public final Connection connection;

    public StatementInvocationHandler handler;

    public TrackedStatement(
            PooledConnectionWrapper owner,
            CallableStatement proxy,
            Statement innerStatement,
            PooledConnectionWrapper.StatementRegistry statementRegistry,
            Set openResultSets,
            boolean trackResults,
            Connection c
        )
    {
        super(proxy);
        this.owner = owner;
        this.innerStatement = innerStatement;
        this.statementRegistry = statementRegistry;
        this.openResultSets = openResultSets;
        this.trackResults = trackResults;
        this.connection = c;
        // The handler gets this wrapper, the same proxy, registry and result-set set, so calls by
        // dispatch and by the overrides share one tracking state.
        this.handler = new StatementInvocationHandler(owner,
                this, proxy, trackResults, openResultSets, statementRegistry, innerStatement);
    }

    @Override
    public Object dispatch(Method method, Object proxy, Object[] args) throws IllegalAccessException, InvocationTargetException, SQLException
    {
        return handler.invoke(method, proxy, args);
    }

    @Override
    public void close() throws SQLException
    {
        // Closing is left wholly to the handler; super.close is not called here.
        handler.close();
    }

    @Override
    public ResultSet executeQuery(String sql) throws SQLException
    {
        // The query runs on the wrapped proxy, and its ResultSet goes through trackResultSet
        // before the caller sees it.
        return handler.trackResultSet(super.executeQuery(sql));
    }

    @Override
    public Connection getConnection()
    { return connection; }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        return handler.trackResultSet(super.getGeneratedKeys());
    }

    @Override
    public ResultSet getResultSet() throws SQLException {
        return handler.trackResultSet(super.getResultSet() );
    }

    @Override
    public ResultSet executeQuery() throws SQLException {
        return handler.trackResultSet(super.executeQuery());
    }

}
