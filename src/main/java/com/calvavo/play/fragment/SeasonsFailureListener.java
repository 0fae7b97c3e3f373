/*
 * When a Firebase task for the seasons fails, shows the fragment's message saying the seasons are
 * not available yet.
 */
package com.calvavo.play.fragment;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class SeasonsFailureListener implements OnFailureListener {

    final TemporadasFragment fragment;

    SeasonsFailureListener(TemporadasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        fragment.showMessage("Las temporadas aun no estan disponibles. \n¡Vuelve pronto!");
    }
}
