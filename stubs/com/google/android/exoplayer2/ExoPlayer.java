// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core 2.18): a Player whose Builder makes one
// that plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {

    int getAudioSessionId();

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new MediaPlayerExoPlayer(context);
        }
    }
}
