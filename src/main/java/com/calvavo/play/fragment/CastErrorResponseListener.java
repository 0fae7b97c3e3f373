/*
 * Handles a failed Volley request for cast data by showing a fixed no-content message on the
 * fragment that the parent listener holds.
 */
package com.calvavo.play.fragment;

class CastErrorResponseListener implements com.android.volley.Response.ErrorListener {

    final CastUrlSuccessListener parent;

    CastErrorResponseListener(CastUrlSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        parent.fragment.showMessage("No hay contenido disponible.");
    }
}
