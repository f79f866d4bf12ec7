/* Stand-in for the ByteDance effect SDK's PreloadEffectModel (com.ss.ugc.effectplatform, not served): an effect to preload, by id. */
package com.ss.ugc.effectplatform.model.net;

public class PreloadEffectModel {
    public String effect_id;
}
