package com.calvavo.play.model;

/**
 * Holds the key string exactly as returned; null if absent.
 */
public class VideoKey {

    @b.e.d.a.c_2("key")
    private String key;

    public String getKey() {
        return key;
    }
}
