/*
 * When Firebase reports a signed-in user, passes that user's uid and email to the login activity's
 * fetchUser. A null user, as after sign-out, is ignored.
 */
package com.calvavo.play.activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

class AuthStateListener implements FirebaseAuth.AuthStateListener {
    final LoginActivity activity;

AuthStateListener(LoginActivity activity) {this.activity=activity;}

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
    FirebaseUser user = firebaseAuth.getCurrentUser();
    if(user != null) {
    String uid = user.getUid();
    String email = user.getEmail();
    activity.fetchUser(uid, email);
    }
    }
}
