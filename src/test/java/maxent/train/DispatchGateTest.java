/*
 * Tests DispatchGate across threads. The first test checks that a new hold is not blocked while a
 * dispatch waits at a gate that is already held. The second checks that many balanced acquire and
 * release pairs leave the hold count at zero and the gate open.
 */
package maxent.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import opennlp.model.MaxentModel;

import org.junit.Test;

public class DispatchGateTest {

    /**
     * Daemon threads mean a thread still blocked after a failed test cannot keep the JVM from
     * exiting.
     */
    private static Thread start(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    @Test
    public void aSecondHoldIsTakenWhileADispatchWaitsAtTheClosedGate() throws Exception {
        List<MaxentModel> handed = new CopyOnWriteArrayList<>();
        DispatchGate gate = new DispatchGate(handed::add);
        gate.acquire();
        Thread dispatcher = start(() -> gate.dispatch(null));
        // Waits until the dispatch has set owner, so the second acquire meets a gate with a
        // waiting dispatch rather than an idle one.
        while (gate.owner == null) {
            Thread.sleep(1);
        }

        Thread second = start(gate::acquire);
        // If acquire blocks, the thread is still alive after the two-second join and acquired
        // becomes false.
        second.join(2000);
        boolean acquired = !second.isAlive();
        // The two releases undo the main thread's hold and the second thread's hold, which lets
        // the waiting dispatch go ahead and hand its null classifier over exactly once.
        gate.release();
        gate.release();
        dispatcher.join(2000);

        assertTrue(acquired);
        assertEquals(1, handed.size());
    }

    @Test
    public void holdsTakenAndGivenBackOnManyThreadsLeaveTheGateOpen() throws Exception {
        DispatchGate gate = new DispatchGate(classifier -> { });
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = start(() -> {
                for (int n = 0; n < 100000; n++) {
                    gate.acquire();
                    gate.release();
                }
            });
        }
        for (Thread thread : threads) {
            thread.join();
        }

        assertEquals(0, gate.holdCount);
        assertTrue(gate.open);
    }
}
