package com.calvavo.play.fragment;

import org.json.JSONObject;

class CastResponseListener implements b.a.a.s.b_2<JSONObject> {

    final CastUrlSuccessListener parent;

    CastResponseListener(CastUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(JSONObject jsonObject) {
        // Null responses are ignored. Others go to CastFragment through its static accessor.
        if (jsonObject != null) {
            CastFragment.access$2300(parent.fragment, jsonObject);
        }
    }
}
