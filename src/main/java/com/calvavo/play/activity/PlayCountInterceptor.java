/*
 * Adds one to the play count stored at a database location, inside a single Firebase transaction.
 * Firebase calls doTransaction with the current value and may call it again if another client
 * writes first. It then calls onComplete, which ignores the outcome.
 */
package com.calvavo.play.activity;

import com.calvavo.play.model2.PlayCountRecord;

// Increments the stored play count inside a database transaction
class PlayCountInterceptor implements com.google.firebase.database.Transaction.Handler {
    final LoadActivity activity;

    PlayCountInterceptor(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.google.firebase.database.DatabaseError error, boolean committed, com.google.firebase.database.DataSnapshot snapshot) {
    }

    @Override
    public com.google.firebase.database.Transaction.Result doTransaction(com.google.firebase.database.MutableData currentData) {
        // A null value means there is no record there, or none cached yet. In that case the
        // increment is skipped, and returning success commits the data unchanged.
        final PlayCountRecord data = currentData.getValue(PlayCountRecord.class);
        if (data != null) {
            data.playCount++;
            currentData.setValue(data);
        }
        return com.google.firebase.database.Transaction.success(currentData);
    }
}
