/* Stand-in for the ByteDance effect SDK's PreloadedEffectsRecord (com.ss.ugc.effectplatform, not served): the preloaded effects kept in storage. Kotlin, as its caller names the constructor's argument. */
package com.ss.ugc.effectplatform.model.net

class PreloadedEffectsRecord(var effect_list: MutableList<PreloadEffectModel>? = null)
