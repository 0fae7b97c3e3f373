// Stand-in for ExoPlayer 1 (a renderer, which Robolectric cannot run).
// The app passes none.
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
