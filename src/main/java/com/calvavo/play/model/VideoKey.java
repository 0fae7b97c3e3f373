/*
 * Holds only the key value of one video entry; Gson skips any other JSON keys.
 */
package com.calvavo.play.model;

public class VideoKey {

    @com.google.gson.annotations.SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
