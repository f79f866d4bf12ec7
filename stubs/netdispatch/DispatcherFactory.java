/*
 * Stand-in for ByteDance TTNet's dispatcher factory (ttnet, not served): getDefault() gives a
 * dispatcher with a pool for ordinary tasks, taken highest priority first (IMMEDIATE, HIGH, NORMAL,
 * LOW; first come first served within one), and a pool for streaming tasks.
 */
package netdispatch;

import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public abstract class DispatcherFactory implements Dispatcher {
    private static volatile Dispatcher defaultDispatcher;

    public static Dispatcher getDefault() {
        if (defaultDispatcher == null) {
            synchronized (DispatcherFactory.class) {
                if (defaultDispatcher == null) {
                    defaultDispatcher = new PoolDispatcher();
                }
            }
        }
        return defaultDispatcher;
    }

    /** Runs the task on the default dispatcher at normal priority. */
    public static void submitTask(final Task task) {
        getDefault().dispatch(new NormalTask(task));
    }

    private static final class NormalTask implements IRequest, Runnable {
        private final Runnable work;

        NormalTask(Runnable work) {
            this.work = work;
        }

        @Override
        public Priority getPriority() {
            return Priority.NORMAL;
        }

        @Override
        public boolean isStreaming() {
            return false;
        }

        @Override
        public void run() {
            work.run();
        }
    }

    private static final class PoolDispatcher extends DispatcherFactory {
        private final AtomicLong order = new AtomicLong();
        private final ThreadPoolExecutor ordinary = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(11, (a, b) -> {
                    int byPriority = ((Queued) b).priority - ((Queued) a).priority;
                    return byPriority != 0 ? byPriority : Long.compare(((Queued) a).order, ((Queued) b).order);
                }), threads("ttnet-dispatch"));
        private final ExecutorService streaming = Executors.newCachedThreadPool(threads("ttnet-stream"));

        PoolDispatcher() {
            ordinary.allowCoreThreadTimeOut(true);
        }

        @Override
        public void dispatch(IRequest task) {
            ordinary.execute(new Queued(task, order.incrementAndGet()));
        }

        @Override
        public void dispatchStreaming(IRequest task) {
            streaming.execute((Runnable) task);
        }

        private static ThreadFactory threads(final String name) {
            return runnable -> {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            };
        }
    }

    private static final class Queued implements Runnable {
        final Runnable task;
        final int priority;
        final long order;

        Queued(IRequest task, long order) {
            this.task = (Runnable) task;
            this.priority = task.getPriority().ordinal();
            this.order = order;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
