/*
 * Wraps the results list of a videos response; the list stays null if the response omits it.
 */
package com.calvavo.play.model;

import java.util.List;

public class VideoResults {

    @com.google.gson.annotations.SerializedName("results")
    private List<VideoKey> results;

    public List<VideoKey> getResults() {
        return results;
    }
}
