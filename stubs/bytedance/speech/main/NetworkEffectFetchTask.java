/* Stand-in for the ByteDance effect SDK's NetworkEffectFetchTask (bytedance.speech.main, not served): downloads an effect from the server; none here, so it fails (see OfflineEffectTask). */
package bytedance.speech.main;

import com.ss.ugc.effectplatform.model.Effect;

public class NetworkEffectFetchTask extends OfflineEffectTask {
    public NetworkEffectFetchTask(Effect effect, EffectConfig effectConfig, String taskId) {
        super(effectConfig, taskId, effect);
    }
}
