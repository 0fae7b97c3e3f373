/*
 * Receives the JSON body of the request built by CastUrlSuccessListener and passes it to the
 * fragment that listener holds, reaching it through the parent field.
 */
package com.calvavo.play.fragment;

import org.json.JSONObject;

class CastResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final CastUrlSuccessListener parent;

    CastResponseListener(CastUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Null responses are ignored. Others go to CastFragment.parseItems.
        if (jsonObject != null) {
            parent.fragment.parseItems(jsonObject);
        }
    }
}
