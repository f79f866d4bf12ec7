/* Stand-in for the ByteDance effect SDK's network tasks (bytedance.speech.main, not served): the effect platform's servers can't be reached, so a task fetches nothing and answers its listener with a failure. */
package bytedance.speech.main;

import com.ss.ugc.effectplatform.model.Effect;
import com.ss.ugc.effectplatform.model.ProviderEffect;

import java.io.IOException;

import app.effect.Callback;
import app.effect.EffectException;
import app.effect.IDownloadProviderEffectProgressListener;
import app.effect.IFetchEffectListener;

public abstract class OfflineEffectTask extends ManagedTask {
    private final EffectConfig effectConfig;
    private final String taskId;
    private final Object subject;

    protected OfflineEffectTask(EffectConfig effectConfig, String taskId, Object subject) {
        this.effectConfig = effectConfig;
        this.taskId = taskId;
        this.subject = subject;
    }

    @Override
    public String id() {
        return taskId;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        Object listener = effectConfig.listenerManager.removeListener(taskId);
        EffectException e = new EffectException(new IOException("effect platform not reachable"));
        if (listener instanceof Callback) {
            ((Callback) listener).onFailure(subject, e);
        } else if (listener instanceof IFetchEffectListener) {
            ((IFetchEffectListener) listener).onFailure((Effect) subject, e);
        } else if (listener instanceof IDownloadProviderEffectProgressListener) {
            ((IDownloadProviderEffectProgressListener) listener).onFailure((ProviderEffect) subject, e);
        }
    }

    @Override
    public void cancel() {
        effectConfig.listenerManager.removeListener(taskId);
    }
}
