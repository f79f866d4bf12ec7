/*
 * Adapts plain Runnables to the network dispatcher. execute wraps each command in a DispatcherTask
 * labelled "NetExecutor", taking priority, streaming flag and thread level from the command when
 * it is a PriorityTask. The shared static dispatcher is filled with the factory default on the
 * first execute that finds it unset, and streaming tasks use a separate dispatch call.
 */
package app.miletor;

import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;
import com.bytedance.frameworks.baselib.network.dispatcher.DispatcherTask;

import netdispatch.Dispatcher;
import netdispatch.DispatcherFactory;
import netdispatch.Task;

import java.util.concurrent.Executor;

import netclient.PriorityTask;

public class NetExecutor implements Executor {

    public static volatile Dispatcher dispatcher = null;

    public static void setDispatcherFactory(DispatcherFactory factory) {
        NetExecutor.dispatcher = factory;
    }

    public static void enqueue(final Task task) {
        DispatcherFactory.submitTask(task);
    }

    @Override
    public void execute(Runnable command) {
        // A null command is dropped silently rather than rejected with an exception.
        if (null == command) {
            return;
        }
        // Defaults for a plain Runnable: NORMAL priority, not streaming, thread level 0.
        IRequest.Priority priority = IRequest.Priority.NORMAL;
        boolean isStreaming = false;
        int threadLevel = 0;
        if (command instanceof PriorityTask) {
            PriorityTask priorityTask = (PriorityTask) command;
            int mPriority = priorityTask.priority();
            // Numeric task priority 0..3 maps to LOW, NORMAL, HIGH, IMMEDIATE
            if (0 == mPriority) {
                priority = IRequest.Priority.LOW;
            } else if (1 == mPriority) {
                priority = IRequest.Priority.NORMAL;
            } else if (2 == mPriority) {
                priority = IRequest.Priority.HIGH;
            } else if (3 == mPriority) {
                priority = IRequest.Priority.IMMEDIATE;
            }
            // A priority outside 0..3, such as 7 or -1, keeps the NORMAL default set above.
            isStreaming = priorityTask.isStreaming();
            threadLevel = priorityTask.getThreadLevel();
        }
        // Falls back to the factory default only while no dispatcher has been set, and once
        // assigned it is reused by later calls.
        if (null == dispatcher) {
            dispatcher = DispatcherFactory.getDefault();
        }
        DispatcherTask task = new DispatcherTask("NetExecutor", priority, threadLevel, command, isStreaming);
        if (isStreaming) {
            dispatcher.dispatchStreaming(task);
        } else {
            dispatcher.dispatch(task);
        }
    }
}
