/*
 * Stand-in for ByteDance TTNet's request dispatcher (ttnet, not served): runs queued network tasks,
 * streaming ones on their own threads.
 */
package netdispatch;

import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;

public interface Dispatcher {
    /** Queues the task by its priority. */
    void dispatch(IRequest task);

    /** Queues a streaming task apart from the ordinary ones. */
    void dispatchStreaming(IRequest task);
}
