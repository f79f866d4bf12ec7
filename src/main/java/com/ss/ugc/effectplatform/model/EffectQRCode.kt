package com.ss.ugc.effectplatform.model

import d.g0_2

/**
 * Every parameter has a default, so it can be built without arguments.
 */
@g0_2
open class EffectQRCode (
                    open var qrCodeText: String = "")
