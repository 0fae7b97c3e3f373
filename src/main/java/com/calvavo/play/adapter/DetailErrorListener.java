/*
 * Handles a failed JSON request for a movie's sources file: it ends the progress indicator and
 * shows the "coming soon" notice for the item's title.
 */
package com.calvavo.play.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DetailErrorListener implements Response.ErrorListener {
    final DetailUrlSuccessListener parent;

    DetailErrorListener(DetailUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Progress is hidden first so the indicator never stays up behind the notice.
        this.parent.fetcher.adapter.hideProgress();
        this.parent.fetcher.adapter.showComingSoon(this.parent.fetcher.item.getTitle());
    }
}
