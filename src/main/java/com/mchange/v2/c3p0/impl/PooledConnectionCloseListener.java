/*
 * Forwards each close event from a pooled connection to PooledConnectionManager.handleClose for
 * the pool given at construction; error events lead to no action here.
 */
package com.mchange.v2.c3p0.impl;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

public class PooledConnectionCloseListener implements ConnectionEventListener
{
    public final PooledConnectionManager pool;
    
    public PooledConnectionCloseListener(PooledConnectionManager pool) { this.pool = pool; }

    @Override
    public void connectionClosed(ConnectionEvent evt)
    { PooledConnectionManager.handleClose( pool); }
    @Override
    public void connectionErrorOccurred(ConnectionEvent evt)
    {  }
}
