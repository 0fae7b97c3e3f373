/*
 * Reacts to a failed Google Play services task by showing a fixed no-content message on the stored
 * CastFragment; the exception's details are not shown.
 */
package com.calvavo.play.fragment;

import android.support.annotation.NonNull;

class CastFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    final CastFragment fragment;

    CastFailureListener(CastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        fragment.showMessage("No hay contenido disponible.");
    }

}
