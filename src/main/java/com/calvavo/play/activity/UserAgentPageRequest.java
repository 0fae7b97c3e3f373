/*
 * Volley string request that sends fixed headers with every call: a mobile Chrome User-Agent, an
 * HTML content type and the Referer given at construction.
 */
package com.calvavo.play.activity;

import java.util.HashMap;
import java.util.Map;

class UserAgentPageRequest extends com.android.volley.toolbox.StringRequest {
    final LoadActivity activity;
    final String referer;

    UserAgentPageRequest(LoadActivity activity,int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String ref) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.referer = ref;
    }

    @Override
    public  Map<String, String>  getHeaders() throws com.android.volley.AuthFailureError {
        // The map is built fresh on each call, so no header carries over between requests.
        Map<String,String> headers = new HashMap<>();
        headers.put("User-Agent","Mozilla/5.0 (Linux; Android 4.4.2; Nexus 4 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.114 Mobile Safari/537.36");
        headers.put("Content-Type","text/html");
        // HashMap accepts a null ref, so a request built without a referer passes a null header
        // value on to Volley.
        headers.put("Referer",referer);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // With an empty map, Volley sends no form body, whatever the method.
        return new HashMap<>();
    }
}
