/*
 * Runs after sign-in and checks the user's stored record. When none exists, it creates one under
 * the uid with the email and an expiry eight hours from now. In either case it then reports login
 * success.
 */
package com.calvavo.play.activity;

import com.calvavo.play.model2.UserAccount;

import java.util.Calendar;

class UserRecordCallback implements com.google.firebase.database.ValueEventListener {
    final LoginActivity activity;
    final String uid;
    final String email;

    UserRecordCallback(LoginActivity activity, String uid, String email) {
        this.activity = activity;
        this.uid = uid;
        this.email = email;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        UserAccount userAccount = dataSnapshot.getValue(UserAccount.class);
        // First login creates the record under the uid key, with an expiry stored as epoch
        // milliseconds in text.
        if (userAccount == null) {
            Calendar calendar = Calendar.getInstance();
            // For example, signing in at 10:00 gives an expiry of 18:00 the same day, stored as
            // epoch milliseconds in text.
            calendar.add(Calendar.HOUR, 8);
            long timeInMillis = calendar.getTimeInMillis();
            String date = String.valueOf(timeInMillis);
            UserAccount user = new UserAccount(email, date);
            activity.database.child("users").child(uid).setValue(user);
        }
        // Called even when a record already existed, and without waiting for the write above to
        // finish.
        activity.onLoginSuccess();
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

    }
}
