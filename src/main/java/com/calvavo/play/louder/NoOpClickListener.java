/*
 * Dialog button listener with an empty onClick, so pressing the button only triggers AlertDialog's
 * usual dismissal.
 */
package com.calvavo.play.louder;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final LoaderSourceActivity activity;

    NoOpClickListener(LoaderSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
