/*
 * Passes the seasons JSON to TemporadasFragment.deliverSeasons only when the body is non-null and
 * the fragment is still added, since parsing updates its views and uses its activity.
 */
package com.calvavo.play.fragment;

import org.json.JSONObject;

class SeasonsResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final SeasonsUrlSuccessListener parent;

    SeasonsResponseListener(SeasonsUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null && parent.fragment.isAdded()) {
            TemporadasFragment.deliverSeasons(parent.fragment, jsonObject);
        }
    }
}
