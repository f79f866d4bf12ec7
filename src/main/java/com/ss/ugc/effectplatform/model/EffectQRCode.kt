/*
 * Open model holding one mutable qrCodeText property, protected from shrinking by @Keep.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep

@Keep
open class EffectQRCode (
                    open var qrCodeText: String = "")
