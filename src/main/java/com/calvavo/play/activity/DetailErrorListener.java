package com.calvavo.play.activity;

import android.view.View;

class DetailErrorListener implements com.android.volley.Response.ErrorListener {
    final SourcesUrlSuccessListener parent;

    DetailErrorListener(SourcesUrlSuccessListener listener) {
        this.parent = listener;
    }

    /**
     * Called when an error occurs
     *
     * @param error error with details on why the request failed
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A failed request hides the play button; the error details are not inspected.
        parent.activity.playButton.setVisibility(View.GONE);
    }
}
