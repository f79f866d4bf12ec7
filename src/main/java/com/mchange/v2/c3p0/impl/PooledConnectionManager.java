package com.mchange.v2.c3p0.impl;

/**
 * Counts the pooled connections that their users closed, which are so given back to the pool.
 */
public class PooledConnectionManager {
    public int closedConnections;

    public static void handleClose(PooledConnectionManager pool) {
        // Counted under the pool's own lock, so concurrent closes are never lost.
        synchronized (pool) {
            pool.closedConnections++;
        }
    }
}
