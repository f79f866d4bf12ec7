/* Stand-in for the ByteDance effect SDK's FetchEffectListTask, DownloadEffectListTask, FetchProviderEffectTask, DownloadProviderEffectTask and FetchGiphyEffectsTask (bytedance.speech.main, not served): they fetch from the effect platform's servers, which can't be reached, so each answers its listener with a failure (see OfflineEffectTask). Kotlin, as their caller names the constructors' arguments. */
package bytedance.speech.main

import app.effect.DownloadEffectExtra
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ProviderEffect

class FetchEffectListTask(
    effectConfig: EffectConfig, effectIds: List<String>?, taskId: String,
    extraParams: Map<String, String>?, byResourceId: Boolean
) : OfflineEffectTask(effectConfig, taskId, null)

class DownloadEffectListTask(
    effectConfig: EffectConfig, effectList: List<Effect>, taskId: String, extra: DownloadEffectExtra?
) : OfflineEffectTask(effectConfig, taskId, effectList)

class FetchProviderEffectTask(effectConfig: EffectConfig, effect: ProviderEffect, taskId: String) :
    OfflineEffectTask(effectConfig, taskId, effect)

class DownloadProviderEffectTask(effectConfig: EffectConfig, effect: ProviderEffect, taskId: String) :
    OfflineEffectTask(effectConfig, taskId, effect)

class FetchGiphyEffectsTask(
    effectConfig: EffectConfig, taskId: String, giphyIds: String, giphyType: String?,
    extraParams: Map<String, String>?, downloadAfterFetch: Boolean
) : OfflineEffectTask(effectConfig, taskId, null)
