package com.ss.ugc.effectplatform.model

import d.g0_2

/**
 * Both fields are optional and default to null.
 */
@g0_2
open class GifProviderEffectModel (
                         open var search_tips: String? = null,
                             open var gifs: ProviderEffectModel? = null)
