/*
 * Opens the episode pager screen after the series JSON has downloaded, passing id, name and a full
 * poster URL; the response body itself is not read.
 */
package com.calvavo.play.adapter;

import android.content.Intent;

import com.android.volley.Response;
import com.calvavo.play.activity.PagerActivity;

import org.json.JSONObject;

class PagerResponseListener implements Response.Listener<JSONObject> {
    final PagerUrlSuccessListener parent;

    PagerResponseListener(PagerUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null response leaves the progress indicator showing and opens nothing.
        if (response != null) {
            this.parent.fetcher.adapter.hideProgress();

            Intent intent = new Intent(this.parent.fetcher.adapter.activity, PagerActivity.class);
            intent.putExtra("id", this.parent.fetcher.item.getId().toString());
            intent.putExtra("title", this.parent.fetcher.item.getName());
            // The poster path is appended directly after the fixed image base ending in "/",
            // turning a relative path into a full image URL.
            intent.putExtra("poster", "https://image.tmdb.org/t/p/w500/" + this.parent.fetcher.item.getPosterPath());
            // The adapter's activity is the context used to launch the screen.
            this.parent.fetcher.adapter.activity.startActivity(intent);

        }
    }
}
