/* Stand-in for the ByteDance effect SDK's CachedEffectFetchTask (bytedance.speech.main, not served): downloads an effect (its info from the cache); no server, so it fails (see OfflineEffectTask). */
package bytedance.speech.main;

import com.ss.ugc.effectplatform.model.Effect;

public class CachedEffectFetchTask extends OfflineEffectTask {
    public CachedEffectFetchTask(EffectConfig effectConfig, Effect effect, String taskId) {
        super(effectConfig, taskId, effect);
    }
}
