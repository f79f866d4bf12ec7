// Stand-in for ByteDance ttnet's dispatcher task class (com.bytedance.frameworks.baselib:ttnet, not served), named by
// its use (DispatcherTask; the real name isn't known): runs its Runnable at a priority, on a streaming or plain queue.
package com.bytedance.frameworks.baselib.network.dispatcher;

public class DispatcherTask implements IRequest, Runnable {

    private final String name;
    private final Priority priority;
    private final int threadLevel;
    private final Runnable runnable;
    private final boolean streaming;

    public DispatcherTask(String name, Priority priority, int threadLevel, Runnable runnable, boolean streaming) {
        this.name = name;
        this.priority = priority;
        this.threadLevel = threadLevel;
        this.runnable = runnable;
        this.streaming = streaming;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean isStreaming() {
        return streaming;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
