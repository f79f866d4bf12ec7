/* Stand-in for the ByteDance effect SDK's ProviderEffect (com.ss.ugc.effectplatform, not served): a provider's (e.g. Giphy's) sticker and where its file lies. */
package com.ss.ugc.effectplatform.model;

public class ProviderEffect {
    public String id;
    public String path;
}
