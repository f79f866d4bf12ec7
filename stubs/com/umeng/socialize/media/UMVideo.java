// Stand-in for Umeng share's UMVideo (com.umeng.umsdk:share-core): a shared link by its URL.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    private final String url;

    public UMVideo(String url) {
        this.url = url;
    }
}
