/*
 * Opens the movie detail screen once the sources JSON has been downloaded; only the presence of a
 * response matters, not its contents.
 */
package com.calvavo.play.adapter;

import com.calvavo.play.activity.DetailMovieActivity;

import com.android.volley.Response;

import org.json.JSONObject;

class DetailResponseListener implements Response.Listener<JSONObject> {
    final DetailUrlSuccessListener parent;

    DetailResponseListener(DetailUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        // On a null response nothing happens, so the progress indicator stays shown.
        if (response != null) {
            this.parent.fetcher.adapter.hideProgress();
            DetailMovieActivity.start(this.parent.fetcher.adapter.activity,
                    this.parent.fetcher.item.getId().toString());
        }
    }
}
