// Stand-in for ByteDance ttnet's dispatcher IRequest (com.bytedance.frameworks.baselib:ttnet, not served): a queued
// network task and its priority.
package com.bytedance.frameworks.baselib.network.dispatcher;

public interface IRequest {

    enum Priority { LOW, NORMAL, HIGH, IMMEDIATE }

    Priority getPriority();

    boolean isStreaming();
}
