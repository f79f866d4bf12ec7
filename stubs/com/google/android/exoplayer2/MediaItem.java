// Stand-in for ExoPlayer's MediaItem (com.google.android.exoplayer:exoplayer-core 2.18): what to play, by URI.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
