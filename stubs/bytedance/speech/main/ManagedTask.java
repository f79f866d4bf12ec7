/* Stand-in for the ByteDance effect SDK's ManagedTask (bytedance.speech.main, not served): a task that TaskManager prepares before it runs. */
package bytedance.speech.main;

import app.effect.Task;

public abstract class ManagedTask implements Task {
    public void prepare() {
    }
}
