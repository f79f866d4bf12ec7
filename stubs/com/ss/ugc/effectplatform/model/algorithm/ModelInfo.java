/* Stand-in for the ByteDance effect SDK's ModelInfo (com.ss.ugc.effectplatform, not served): an algorithm model and its file. */
package com.ss.ugc.effectplatform.model.algorithm;

import com.ss.ugc.effectplatform.model.UrlModel;

public class ModelInfo {
    public UrlModel file_url;
}
