/* Stand-in for the ByteDance effect SDK's EffectConfig (bytedance.speech.main, not served): what the effect repository works with. */
package bytedance.speech.main;

import app.effect.SettingsStore;
import app.effect.TaskManager;
import app.effect.ValueHolder;

public class EffectConfig {
    public final ListenerManager listenerManager = new ListenerManager();
    /** May be null: then no task runs. */
    public final TaskManager taskManager;
    public final String rootDir;
    public final ValueHolder<SettingsStore> storageHolder;
    public final JsonConverter jsonConverter;

    public EffectConfig(TaskManager taskManager, String rootDir, ValueHolder<SettingsStore> storageHolder,
            JsonConverter jsonConverter) {
        this.taskManager = taskManager;
        this.rootDir = rootDir;
        this.storageHolder = storageHolder;
        this.jsonConverter = jsonConverter;
    }
}
