/* Stand-in for the ByteDance effect SDK's listener manager (bytedance.speech.main, not served): the listener of each task, by task id. */
package bytedance.speech.main;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerManager {
    private final Map<String, Object> listeners = new ConcurrentHashMap<>();

    public void putListener(String taskId, Object listener) {
        listeners.put(taskId, listener);
    }

    public Object removeListener(String taskId) {
        return listeners.remove(taskId);
    }
}
