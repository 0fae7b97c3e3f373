/*
 * Single-choice row listener that does nothing, so tapping a row only moves the check mark and
 * leaves the dialog open.
 */
package com.calvavo.play.adapter;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final MovieAdapter adapter;

    NoOpClickListener(MovieAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
