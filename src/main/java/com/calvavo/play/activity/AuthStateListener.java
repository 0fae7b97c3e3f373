package com.calvavo.play.activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

class AuthStateListener implements FirebaseAuth.a_2 {
    final LoginActivity activity;

AuthStateListener(LoginActivity activity) {this.activity=activity;}

    @Override
    public void a(FirebaseAuth firebaseAuth) {
    FirebaseUser user = firebaseAuth.a();
    // A null user ends the callback; only a signed-in state fetches the account record.
    if(user != null) {
    String _uid = user.t();
    String _email = user.q();
    activity.fetchUser(_uid, _email);
    }
    }
}
