/*
 * A tap on the locked adult tab opens a dialog holding the fragment's PIN view. Only the accept
 * button has a listener.
 */
package com.calvavo.play.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Tapping the lock prompt asks for the PIN; PinConfirmListener checks it.
 */
class PinPromptListener implements View.OnClickListener {

    final AdultFragment fragment;

    PinPromptListener(AdultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The same view instance goes to the dialog and to PinConfirmListener, which reads the
        // typed PIN from it. Cancel passes null, so that button just closes the dialog.
        View view = fragment.createPinView();
        new AlertDialog.Builder(fragment.getActivity())
                .setView(view)
                .setPositiveButton("Aceptar", new PinConfirmListener(fragment, view))
                .setNegativeButton("Cancelar", null)
                .show();
    }
}
