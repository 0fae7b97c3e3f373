/*
 * Dialog click handler that holds the load activity; its click method has an empty body, so a
 * click runs no code here.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

        final LoadActivity activity;

        DialogDismissListener(LoadActivity activity) {
            this.activity=activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }
