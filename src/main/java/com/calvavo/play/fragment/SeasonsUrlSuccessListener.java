package com.calvavo.play.fragment;

import android.net.Uri;

import com.calvavo.play.App;

class SeasonsUrlSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Uri> {

    final TemporadasFragment fragment;

    SeasonsUrlSuccessListener(TemporadasFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the download URL resolves, it is requested. The response goes to
     * SeasonsResponseListener and errors go to SeasonsErrorResponseListener.
     */
    @Override
    public void onSuccess(Uri downloadUrl) {

        com.android.volley.toolbox.JsonObjectRequest seasonRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET,
                downloadUrl.toString(), null,
                new SeasonsResponseListener(this),
                new SeasonsErrorResponseListener(this));

        App.getInstance().addToRequestQueue(seasonRequest);
    }
}
