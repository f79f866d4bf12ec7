// Stand-in for ExoPlayer's text.CueGroup (com.google.android.exoplayer:exoplayer-core 2.18): a Player.Listener callback
// argument; the MediaPlayer-based stand-in sends none.
package com.google.android.exoplayer2.text;

public final class CueGroup {
}
