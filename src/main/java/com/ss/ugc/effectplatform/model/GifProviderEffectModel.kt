/*
 * Open model protected from shrinking by @Keep, holding a nullable search_tips and a nullable
 * ProviderEffectModel.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep

@Keep
open class GifProviderEffectModel (
                         open var search_tips: String? = null,
                             open var gifs: ProviderEffectModel? = null)
