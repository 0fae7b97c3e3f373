/*
 * Writes a play count read from Firebase Realtime Database into the holder's text view, formatted
 * as a number followed by plays, for example 12 plays.
 */
package com.calvavo.play.fragment;

import com.calvavo.play.model2.PlayCountRecord;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class PlayCountListener implements ValueEventListener {

    final PlayCountHolder parent;

    PlayCountListener(PlayCountHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        PlayCountRecord likesCount = dataSnapshot.getValue(PlayCountRecord.class);
        // getValue returns null when the snapshot holds no data, in which case the text is left as
        // it was.
        if (likesCount != null)
        parent.playCountText.setText(likesCount.playCount + " plays");
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
