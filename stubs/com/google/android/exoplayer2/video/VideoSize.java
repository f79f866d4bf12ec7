// Stand-in for ExoPlayer's video.VideoSize (com.google.android.exoplayer:exoplayer-core 2.18): a Player.Listener callback
// argument; the MediaPlayer-based stand-in sends none.
package com.google.android.exoplayer2.video;

public final class VideoSize {
}
