// Stand-in for Firebase Realtime Database's Transaction (not served on Maven Central): the handler runs
// once on the current value; onComplete is posted to the main looper.
package com.google.firebase.database;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Transaction {

    public interface Handler {
        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData);
    }

    public static class Result {
        final boolean success;
        final MutableData data;

        private Result(boolean success, MutableData data) {
            this.success = success;
            this.data = data;
        }
    }

    public static Result success(@NonNull MutableData resultData) {
        return new Result(true, resultData);
    }
}
