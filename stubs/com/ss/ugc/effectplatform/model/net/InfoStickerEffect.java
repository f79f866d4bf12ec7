/* Stand-in for the ByteDance effect SDK's InfoStickerEffect (com.ss.ugc.effectplatform, not served): a sticker and where it comes from. */
package com.ss.ugc.effectplatform.model.net;

public class InfoStickerEffect {
    public int source;
}
