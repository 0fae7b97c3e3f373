package com.calvavo.play.activity;

import com.calvavo.play.utils.AppUtils;
import com.google.firebase.auth.AuthResult;

class SignInCompleteListener implements b.e.b.a.g.c_2<AuthResult> {
    final LoginActivity activity;

SignInCompleteListener(LoginActivity activity) {this.activity=activity;}

    @Override
    public void a(b.e.b.a.g.h<AuthResult> task) {
    // When e() is false, an error toast appears and progress is hidden; otherwise nothing happens.
    if (!task.e()) {
    AppUtils.showToast(activity, "Los datos ingresados son incorrectos.");
    activity.showProgress(false);
    }
    }
}
