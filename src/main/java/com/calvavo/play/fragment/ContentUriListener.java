/*
 * When a storage download URL resolves, issues a Volley GET for it on the app-wide queue and
 * routes the JSON reply and any error to ContentResponseListener and ContentErrorListener, which
 * both reach the fragment through this object.
 */
package com.calvavo.play.fragment;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calvavo.play.App;
import com.google.android.gms.tasks.OnSuccessListener;

class ContentUriListener implements OnSuccessListener<Uri> {

    /**
     * Read by both child listeners through parent.fragment.
     */
    final PtFragment fragment;

    ContentUriListener(PtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Uri uri) {
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                uri.toString(), null,
                new ContentResponseListener(this), new ContentErrorListener(this));

        App.getInstance().addToRequestQueue(jsonRequest);
    }

}
