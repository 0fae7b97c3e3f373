// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run), under the names the app's
// player code uses.
// DrmSessionManager (the callers never name it, so it keeps its real name); the app passes none.
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
