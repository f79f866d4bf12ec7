/* Stand-in for the ByteDance effect SDK's EffectListResponse (com.ss.ugc.effectplatform, not served): a page of effects. */
package com.ss.ugc.effectplatform.model.net;

public class EffectListResponse {
}
