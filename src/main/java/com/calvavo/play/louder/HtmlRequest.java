/*
 * Volley string request that differs from StringRequest only in what it sends. Each fetch carries
 * a fixed mobile Chrome User-Agent, a text/html Content-Type and the Referer supplied at
 * construction.
 */
package com.calvavo.play.louder;

import java.util.HashMap;
import java.util.Map;

class HtmlRequest extends com.android.volley.toolbox.StringRequest {
    final LoaderSourceActivity activity;
    final String referer;

    HtmlRequest(LoaderSourceActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String referer) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.referer = referer;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Response parsing stays exactly as StringRequest does it, decoding the body into a
        // String.
        return super.parseNetworkResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {

        Map<String, String>  headers = new HashMap<String, String>();

        headers.put("User-Agent", "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 4 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.114 Mobile Safari/537.36");
        headers.put("Content-Type", "text/html");
        // The Referer comes from the constructor argument, so each request can name a different
        // originating page.
        headers.put("Referer", referer);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        // An empty map leaves Volley with no form parameters to encode into a request body.
        return params;
    }
}
