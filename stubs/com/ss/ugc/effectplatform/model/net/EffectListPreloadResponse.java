/* Stand-in for the ByteDance effect SDK's EffectListPreloadResponse (com.ss.ugc.effectplatform, not served): the answer to an effect preload request. */
package com.ss.ugc.effectplatform.model.net;

public class EffectListPreloadResponse {
}
