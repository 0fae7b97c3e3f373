/*
 * Confirming the deleted-account dialog closes it, signs the user out of Firebase and finishes the
 * main screen that showed it.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;

import com.google.firebase.auth.FirebaseAuth;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final UserStatusCallback parent;

LogoutDialogListener(UserStatusCallback parent) {this.parent=parent;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    FirebaseAuth.getInstance().signOut();
    parent.activity.finish();
    }
}
