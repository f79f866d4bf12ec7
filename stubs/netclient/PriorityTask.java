/* Stand-in for ByteDance TTNet's prioritised task (ttnet, not served): work that says how it wants to be run. */
package netclient;

public interface PriorityTask extends Runnable {
    /** 0 low, 1 normal, 2 high, 3 immediate. */
    int priority();

    boolean isStreaming();

    int getThreadLevel();
}
