/*
 * Once the dialog is shown, gives its positive button focus, including in touch mode, so a D-pad
 * or remote can act on it at once.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

class DialogFocusListener implements DialogInterface.OnShowListener {
    final DetailMovieActivity activity;
    final AlertDialog dialog;

DialogFocusListener(DetailMovieActivity activity, AlertDialog dialog) {this.activity=activity;
        this.dialog = dialog;
        }

@Override
public void onShow(DialogInterface dialogInterface) {
        // The lookup happens in onShow because the dialog's buttons exist only after it has been
        // shown.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        //set focusable in touch mode
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.requestFocus();
        }
        }
