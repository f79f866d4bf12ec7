/* Stand-in for the ByteDance effect SDK's GifProviderEffectListResponse (com.ss.ugc.effectplatform, not served): a page of Giphy stickers. */
package com.ss.ugc.effectplatform.model.net;

public class GifProviderEffectListResponse {
}
