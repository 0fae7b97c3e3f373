/*
 * Reacts to a failed Firebase task, such as a download-URL lookup, by showing a no-content message
 * on the PtFragment it was given.
 */
package com.calvavo.play.fragment;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class ContentFailureListener implements OnFailureListener {

    final PtFragment fragment;

    ContentFailureListener(PtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        fragment.showMessage("No hay contenido disponible.");
    }
}
