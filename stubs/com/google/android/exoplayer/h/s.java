// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// util.PlayerControl: play and pause through the player's play-when-ready flag.
package com.google.android.exoplayer.h;

import com.google.android.exoplayer.j;

public class s {
    private final j exoPlayer;

    public s(j exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public boolean isPlaying() {
        return exoPlayer.getPlayWhenReady();
    }

    public void start() {
        exoPlayer.a(true);
    }

    public void pause() {
        exoPlayer.a(false);
    }
}
