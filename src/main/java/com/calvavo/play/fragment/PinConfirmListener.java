package com.calvavo.play.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * The typed PIN equal to the user's stored PIN unlocks the adult tab; any other keeps it locked.
 */
class PinConfirmListener implements DialogInterface.OnClickListener {

    final AdultFragment fragment;
    final View view;

    PinConfirmListener(AdultFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getPinInput(view).equals(fragment.prefs.getPinCode())) {
            fragment.setLocked(false);
        } else {
            Toast.makeText(fragment.getActivity(), "PIN incorrecto.", Toast.LENGTH_SHORT).show();
        }
    }
}
