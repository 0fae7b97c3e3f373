/*
 * Opens the contact page in a messaging app. If no app can handle that link, it shows a toast
 * asking the user to message the page and opens the web page instead.
 */
package com.calvavo.play.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvavo.play.utils.AppUtils;

class MessengerClickListener implements View.OnClickListener {
    final LoginActivity activity;

MessengerClickListener(LoginActivity activity) {this.activity=activity;}

    @Override
    public void onClick(View view) {

    try {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://messenger.example/streaming-page/"));
    activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
    // The toast tells the user to send the page a message in order to receive their account
    // details.
    AppUtils.showToast(activity, "Enviar mensaje a pagina, para recibir los datos.");
    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.social.example/streaming-page/"));
    activity.startActivity(webIntent);
    }

    }
}
