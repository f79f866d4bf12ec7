/* Stand-in for the ByteDance effect SDK's RecommendSearchWordsResponse (com.ss.ugc.effectplatform, not served): the recommended search words. */
package com.ss.ugc.effectplatform.model.net;

public class RecommendSearchWordsResponse {
}
