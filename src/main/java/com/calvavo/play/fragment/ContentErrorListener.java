/*
 * Handles a failed Volley content request by showing a no-content message on the fragment held by
 * the ContentUriListener that created it.
 */
package com.calvavo.play.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContentErrorListener implements Response.ErrorListener {

    final ContentUriListener parent;

    ContentErrorListener(ContentUriListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        parent.fragment.showMessage("No hay contenido disponible.");
    }
}
