/*
 * Syncs the signed-in user's account into the session. An existing record updates the stored PIN
 * and pro flag. A missing record means the account was deleted, so a dialog tells the user and its
 * only button signs them out.
 */
package com.calvavo.play.activity;

import android.support.v7.app.AlertDialog;

import com.calvavo.play.model2.UserAccount;

class UserStatusCallback implements com.google.firebase.database.ValueEventListener {
    final MainActivity activity;

UserStatusCallback(MainActivity activity) {this.activity=activity;}

@Override
public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        UserAccount userAccount = dataSnapshot.getValue(UserAccount.class);
        if (userAccount != null) {
        activity.sessionManager.setPinCode(userAccount.pinCode);
        activity.sessionManager.setPro(userAccount.isPro);
        // Returning here means the dialog below is built only for a missing record.
        return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Atención");
        // Because the dialog cannot be cancelled, the user can only leave it through the button,
        // and so through sign-out.
        builder.setMessage("Tu cuenta ha sido eliminada. Ponerse en contacto con el administrador.").setCancelable(
        false).setPositiveButton("Ok, Gracias", new LogoutDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
        }

@Override
public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

        }
        }
