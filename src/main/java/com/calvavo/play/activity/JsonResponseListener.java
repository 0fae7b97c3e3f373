package com.calvavo.play.activity;

import org.json.JSONObject;

class JsonResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final SourcesUrlSuccessListener parent;

    JsonResponseListener(SourcesUrlSuccessListener listener) {
        this.parent = listener;
    }

    /**
     * Called when a response is received.
     *
     * @param response
     */
    @Override
    public void onResponse(JSONObject response) {
        // A null response is ignored, so sources load only from a real body.
        if (response != null)
            parent.activity.loadSourcesFromResult(response);
    }
}
