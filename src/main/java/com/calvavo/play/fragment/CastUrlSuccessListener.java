/*
 * Turns a resolved storage download URL into a Volley GET request for a JSON object with no
 * request body, and queues it through the App singleton. The response and error listeners it
 * creates keep a reference to this listener and reach the fragment through its fragment field.
 */
package com.calvavo.play.fragment;

import android.net.Uri;

import com.calvavo.play.App;

class CastUrlSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Uri> {

    final CastFragment fragment;

    CastUrlSuccessListener(CastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Uri downloadUrl) {
        com.android.volley.toolbox.JsonObjectRequest movieRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET,
                downloadUrl.toString(), null,
                new CastResponseListener(this),
                new CastErrorResponseListener(this));

        App.getInstance().addToRequestQueue(movieRequest);
    }

}
