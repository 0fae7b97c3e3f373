package com.calvavo.play.media;

/**
 * A source that prepares playback on a {@link GPlayer}.
 */
public interface PlayerSource {

    /**
     * Prepare the source to be consumed by a {@link GPlayer}
     */
    void prepare(GPlayer player);
}
