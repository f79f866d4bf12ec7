/*
 * Blocks callers until a lookup they started is answered through a separate callback. runLookup
 * registers a task under its random id, starts it and waits; finishTask, called with that id,
 * stores the result and releases the waiter. The concurrent map lets these steps run on different
 * threads, and an unknown id is ignored.
 */
package net.zalrorix;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostResolver {

    public static HostResolver instance;
    public Map<String, LookupTask> tasks = new ConcurrentHashMap<>();

    public static synchronized HostResolver getInstance() {
        if (instance == null) {
            instance = new HostResolver();
        }
        return instance;
    }

    public void finishTask(String requestID, String message, int status, int timeoutMs, int maxAgeSec, List<String> addresses) {
        LookupTask task = this.tasks.get(requestID);
        if (task != null) {
            task.setResult(new LookupResult(status, timeoutMs, maxAgeSec, addresses));
            task.signalDone();
            this.tasks.remove(requestID);
        }
    }

    public LookupResult runLookup(String host, int port) throws Exception {
        LookupTask task = new LookupTask(host, port);
        this.tasks.put(task.getRequestId(), task);
        task.start();
        // The wait has no time limit.
        task.await();
        this.tasks.remove(task.getRequestId());
        return task.getResult();
    }
}
