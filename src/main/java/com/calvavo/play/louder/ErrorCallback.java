/*
 * Volley error listener that ends the source screen with an empty result when the request fails.
 */
package com.calvavo.play.louder;

class ErrorCallback implements com.android.volley.Response.ErrorListener {

    final LoaderSourceActivity activity;

    ErrorCallback(LoaderSourceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Every failure, whatever its kind, ends the same way.
        activity.finishEmpty();
    }
}
