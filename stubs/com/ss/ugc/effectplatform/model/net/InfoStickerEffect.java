/* Stand-in for the ByteDance effect SDK's InfoStickerEffect (com.ss.ugc.effectplatform, not served): a sticker and where it comes from (source 1: a Loki effect, 2: a provider effect). */
package com.ss.ugc.effectplatform.model.net;

import com.ss.ugc.effectplatform.model.Effect;
import com.ss.ugc.effectplatform.model.ProviderEffect;

public class InfoStickerEffect {
    public int source;
    public Effect loki_effect;
    public ProviderEffect sticker;
}
