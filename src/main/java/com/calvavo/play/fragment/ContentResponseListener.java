/*
 * Receives the JSON from a content request and passes it for parsing to the fragment held by its
 * ContentUriListener, unless the response is null or that fragment is no longer added.
 */
package com.calvavo.play.fragment;

import com.android.volley.Response;

import org.json.JSONObject;

class ContentResponseListener implements Response.Listener<JSONObject> {

    final ContentUriListener parent;

    ContentResponseListener(ContentUriListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A fragment the user has left builds no tabs
        if (response != null && parent.fragment.isAdded()) {
            parent.fragment.parseItems(response);
        }
    }
}
