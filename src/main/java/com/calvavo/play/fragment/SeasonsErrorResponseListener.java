/*
 * Shows a fixed seasons-not-yet-available message on the TemporadasFragment held by the parent
 * listener when the Volley seasons request fails.
 */
package com.calvavo.play.fragment;

class SeasonsErrorResponseListener implements com.android.volley.Response.ErrorListener {

    final SeasonsUrlSuccessListener parent;

    SeasonsErrorResponseListener(SeasonsUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        parent.fragment.showMessage("Las temporadas aun no estan disponibles. \n¡Vuelve pronto!");
    }
}
