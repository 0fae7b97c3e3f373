/*
 * Takes the resolved download URL of a movie's sources file and queues a GET for it as JSON, with
 * success and error handled by the detail response and error listeners.
 */
package com.calvavo.play.adapter;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calvavo.play.App;
import com.google.android.gms.tasks.OnSuccessListener;

class DetailUrlSuccessListener implements OnSuccessListener<Uri> {
    final DetailFetchRunnable fetcher;

    DetailUrlSuccessListener(DetailFetchRunnable fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(Uri uri) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, uri.toString(),
                null, new DetailResponseListener(this), new DetailErrorListener(this));
        // Clearing the whole shared request cache before queueing means this file is fetched
        // fresh, not served from an earlier cached response; every other cached entry is dropped
        // too.
        App.getInstance().getRequestQueue().getCache().clear();
        App.getInstance().addToRequestQueue(request);
    }
}
