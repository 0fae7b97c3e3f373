package com.calvavo.play.model2;

/**
 * Database model of statistics/<id>: how often an item has been played.
 */
public class PlayCountRecord {

    public String id;
    public int playCount = 0;

    public PlayCountRecord() {
        // Default constructor required for calls to DataSnapshot.getValue(PlayCountRecord.class)
    }

    public PlayCountRecord(String id) {
        this.id = id;
    }
}
