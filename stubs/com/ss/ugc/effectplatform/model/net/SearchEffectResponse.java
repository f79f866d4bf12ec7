/* Stand-in for the ByteDance effect SDK's SearchEffectResponse (com.ss.ugc.effectplatform, not served): the effects a search found. */
package com.ss.ugc.effectplatform.model.net;

public class SearchEffectResponse {
}
