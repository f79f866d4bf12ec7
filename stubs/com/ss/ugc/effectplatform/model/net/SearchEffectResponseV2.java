/* Stand-in for the ByteDance effect SDK's SearchEffectResponseV2 (com.ss.ugc.effectplatform, not served): the effects a search found (second API). */
package com.ss.ugc.effectplatform.model.net;

public class SearchEffectResponseV2 {
}
