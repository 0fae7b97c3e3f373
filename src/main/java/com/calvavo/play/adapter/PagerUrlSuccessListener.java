/*
 * Takes the resolved download URL for a series file and queues a GET for it as JSON through the
 * app's shared request queue.
 */
package com.calvavo.play.adapter;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calvavo.play.App;
import com.google.android.gms.tasks.OnSuccessListener;

class PagerUrlSuccessListener implements OnSuccessListener<Uri> {
    final PagerFetchRunnable fetcher;

    PagerUrlSuccessListener(PagerFetchRunnable fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(Uri uri) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, uri.toString(),
                null, new PagerResponseListener(this), new PagerErrorListener(this));
        // Unlike the detail path, the cache is not cleared first, so Volley may answer from a
        // cached copy of this URL.
        App.getInstance().addToRequestQueue(request);
    }
}
