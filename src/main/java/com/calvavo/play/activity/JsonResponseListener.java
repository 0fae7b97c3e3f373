package com.calvavo.play.activity;

import org.json.JSONObject;

class JsonResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final SourcesUrlSuccessListener activity;

    JsonResponseListener(SourcesUrlSuccessListener listener) {
        this.activity = listener;
    }

    /**
     * Called when a response is received.
     *
     * @param response
     */
    @Override
    public void onResponse(JSONObject response) {
        // A null response is ignored, so movies load only from a real body.
        if (response != null)
            activity.activity.loadMoviesFromResult(response);
    }
}
