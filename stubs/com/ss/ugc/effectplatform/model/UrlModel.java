/* Stand-in for the ByteDance effect SDK's UrlModel (com.ss.ugc.effectplatform, not served): a file's uri. */
package com.ss.ugc.effectplatform.model;

public class UrlModel {
    public String uri;
}
