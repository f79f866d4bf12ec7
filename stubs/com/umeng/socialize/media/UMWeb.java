// Stand-in for Umeng share's UMWeb (com.umeng.umsdk:share-core): a shared link by its URL.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
