/*
 * Adds a per-sticker load notification carrying position and total time.
 */
package app.effect

import com.ss.ugc.effectplatform.model.net.InfoStickerEffect

interface StickerCallback : Callback<InfoStickerEffect> {
    fun onEffectLoaded(stickerEffect: InfoStickerEffect?, position: Int, totalTime: Long)
}
