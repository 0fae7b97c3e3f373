/*
 * Click listener that dismisses the dialog it was given. The ad dialog uses it for its close
 * button.
 */
package com.calvavo.play.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
