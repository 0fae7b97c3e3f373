package com.calvavo.play.activity;

import com.calvavo.play.utils.AppUtils;
import com.google.firebase.auth.AuthResult;

class SignInCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<AuthResult> {
    final LoginActivity activity;

SignInCompleteListener(LoginActivity activity) {this.activity=activity;}

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<AuthResult> task) {
    // When sign-in fails, an error toast appears and progress is hidden; otherwise nothing happens.
    if (!task.isSuccessful()) {
    AppUtils.showToast(activity, "Los datos ingresados son incorrectos.");
    activity.showProgress(false);
    }
    }
}
