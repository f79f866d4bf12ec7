package app.effect

import bytedance.speech.main.EffectConfig
import bytedance.speech.main.OfflineEffectTask

// These ask the effect platform's servers, which can't be reached here: each answers its
// listener with a failure (OfflineEffectTask).

class FetchEffectsByIdsTask(
    effectConfig: EffectConfig, effectIds: List<String>?, taskId: String, extraParams: Map<String, String>?
) : OfflineEffectTask(effectConfig, taskId, null)

class FetchResourceListTask(effectConfig: EffectConfig, taskId: String, extraParams: Map<String, String>?) :
    OfflineEffectTask(effectConfig, taskId, null)

class FetchResourcesTask(effectConfig: EffectConfig, taskId: String, extraParams: Map<String, String>?) :
    OfflineEffectTask(effectConfig, taskId, null)

class PreFetchEffectInfoTask(effectConfig: EffectConfig, taskId: String) :
    OfflineEffectTask(effectConfig, taskId, null)

class FetchRecommendSearchWordsTask(effectConfig: EffectConfig, taskId: String) :
    OfflineEffectTask(effectConfig, taskId, null)

class SearchEffectTask(
    effectConfig: EffectConfig, panel: String, keyword: String, count: Int, cursor: Int,
    extraParams: Map<String, String>?, taskId: String
) : OfflineEffectTask(effectConfig, taskId, null)

class SearchEffectV2Task(
    effectConfig: EffectConfig, searchId: String, keyword: String, count: Int, cursor: Int,
    extraParams: Map<String, String>?, taskId: String
) : OfflineEffectTask(effectConfig, taskId, null)
