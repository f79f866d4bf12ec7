/* Stand-in for the ByteDance effect SDK's ProviderEffectModel (com.ss.ugc.effectplatform, not served): a page of provider effects. */
package com.ss.ugc.effectplatform.model;

public class ProviderEffectModel {
}
