// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// hls.HlsMasterPlaylist; e is its subtitles list (here the #EXT-X-MEDIA subtitle lines).
package com.google.android.exoplayer.e;

import java.util.List;

public final class f_2 extends i {
    public final List<String> e;

    f_2(String baseUri, List<String> subtitles) {
        super(baseUri);
        this.e = subtitles;
    }
}
