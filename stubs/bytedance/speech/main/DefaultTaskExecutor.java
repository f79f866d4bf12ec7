/* Stand-in for the ByteDance effect SDK's DefaultTaskExecutor (bytedance.speech.main, not served): a cached thread pool. */
package bytedance.speech.main;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.effect.TaskExecutor;

public class DefaultTaskExecutor implements TaskExecutor {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    @Override
    public void shutDown() {
        pool.shutdown();
    }
}
