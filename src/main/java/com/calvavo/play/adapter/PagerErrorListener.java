/*
 * Handles a failed JSON request for a series file by hiding progress and showing the "coming soon"
 * notice with the item's name.
 */
package com.calvavo.play.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PagerErrorListener implements Response.ErrorListener {
    final PagerUrlSuccessListener parent;

    PagerErrorListener(PagerUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.parent.fetcher.adapter.hideProgress();
        // Uses getName here, while the movie detail path shows getTitle.
        this.parent.fetcher.adapter.showComingSoon(this.parent.fetcher.item.getName());
    }
}
