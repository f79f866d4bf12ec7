/*
 * Checks the executor's ordering. Four plain runnables block on a gate to keep its workers busy,
 * and then three priority tasks are submitted. The streaming task runs straight away, while the
 * other two wait until the gate opens and then run in priority order.
 */
package app.miletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import netclient.PriorityTask;

import org.junit.Test;

public class NetExecutorTest {
    /**
     * A copy-on-write list, because worker threads add to it while the test thread reads it.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();
    /**
     * Counts down once per priority task, so waiting on it ends once all three have run.
     */
    private final CountDownLatch done = new CountDownLatch(3);

    private PriorityTask task(final String name, final int priority, final boolean streaming) {
        return new PriorityTask() {
            @Override public int priority() {
                return priority;
            }

            @Override public boolean isStreaming() {
                return streaming;
            }

            @Override public int getThreadLevel() {
                return 0;
            }

            @Override public void run() {
                ran.add(name);
                done.countDown();
            }
        };
    }

    @Test
    public void runsWaitingTasksByPriorityAndStreamingOnesAtOnce() throws Exception {
        NetExecutor executor = new NetExecutor();
        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch busy = new CountDownLatch(4);
        for (int i = 0; i < 4; i++) {
            // Each blocker signals that it has started, then holds its thread until the gate
            // opens.
            executor.execute(() -> {
                busy.countDown();
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        // Waiting for all four blockers to start ensures the later tasks find them already
        // running.
        assertTrue(busy.await(5, TimeUnit.SECONDS));

        executor.execute(task("low", 0, false));
        executor.execute(task("immediate", 3, false));
        executor.execute(task("stream", 1, true));
        // Polls for up to about 5 seconds until the first task runs.
        for (int i = 0; i < 500 && ran.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // While the gate is shut, only the streaming task has run.
        assertEquals(List.of("stream"), ran);
        gate.countDown();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Once threads free up, priority 3 runs before priority 0.
        assertEquals(List.of("stream", "immediate", "low"), ran);
    }
}
