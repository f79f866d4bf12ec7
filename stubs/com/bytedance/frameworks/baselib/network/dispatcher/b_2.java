// Stand-in for ByteDance ttnet's dispatcher task class (com.bytedance.frameworks.baselib:ttnet, not served), named as
// the code names it (b_2; the real name isn't known): runs its Runnable at a priority, on a streaming or plain queue.
package com.bytedance.frameworks.baselib.network.dispatcher;

public class b_2 implements IRequest, Runnable {

    private final String name;
    private final Priority priority;
    private final int threadLevel;
    private final Runnable runnable;
    private final boolean streaming;

    public b_2(String name, Priority priority, int threadLevel, Runnable runnable, boolean streaming) {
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
