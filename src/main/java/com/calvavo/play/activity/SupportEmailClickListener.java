/*
 * Builds a mailto URI from the stored support address plus a subject query, then lets the user
 * pick a mail app.
 */
package com.calvavo.play.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a mail to the support address (a full mailto: URI kept by AppPreferences).
 */
class SupportEmailClickListener implements View.OnClickListener {
    final AccountActivity activity;

    SupportEmailClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String mailSubject = "Play! v." + "1.8.9" + " (Soporte)";
        // The subject is percent-encoded, so its spaces become %20. getSupportMail must return a
        // full mailto: URI with no query of its own, because "?subject=" is appended directly.
        Uri uri = Uri.parse(activity.preferences.getSupportMail() + "?subject=" + Uri.encode(mailSubject));
        // ACTION_SENDTO with mailto: data limits the chooser to apps that handle mail.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(uri);
        activity.startActivity(Intent.createChooser(emailIntent, "Contactar soporte"));
    }
}
