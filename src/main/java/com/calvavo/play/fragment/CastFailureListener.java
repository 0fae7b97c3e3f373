package com.calvavo.play.fragment;

import android.support.annotation.NonNull;

class CastFailureListener implements b.e.b.a.g.d_2 {

    final CastFragment fragment;

    CastFailureListener(CastFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs when the download URL cannot be obtained and shows the no-content message.
     */
    @Override
    public void a(@NonNull Exception exception) {
        fragment.showMessage("No hay contenido disponible.");
    }

}
