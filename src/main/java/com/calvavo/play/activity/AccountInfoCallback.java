/*
 * Fills the account screen from a database snapshot of the user's account. When a record arrives,
 * it hides the progress bar and shows the email. For pro users only, it also shows the device
 * limit and the expiry date.
 */
package com.calvavo.play.activity;

import android.view.View;

import com.calvavo.play.model2.UserAccount;
import com.calvavo.play.utils.AppUtils;

class AccountInfoCallback implements com.google.firebase.database.ValueEventListener {
    final AccountActivity activity;

AccountInfoCallback(AccountActivity activity) {this.activity=activity;}

@Override
public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        UserAccount userAccount = dataSnapshot.getValue(UserAccount.class);
        // A missing record leaves the progress bar visible and every field unchanged.
        if (userAccount != null) {

        // dateExpire holds epoch milliseconds as decimal text, which is parsed and then formatted
        // for display.
        String expireDate = AppUtils.formatDateTime(Long.parseLong(userAccount.dateExpire));
        String deviceLimit = String.valueOf(userAccount.limitDevice);
        activity.mProgressBar.setVisibility(View.GONE);
        activity.mEmail.setText(userAccount.email);
        // Non-pro users keep whatever mExpire already showed.
        if (activity.preferences.isPro()) {
            activity.mExpire.setText(
                    "Dispositivos admitidos: "+deviceLimit+" (TV)\n" + "Su suscripción expira el: " + expireDate);
        }

        }
        }

@Override
public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

        }
        }
