package com.calvavo.play.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of MX Player, then dismisses the player sheet.
 */
class MxPlayerClickListener implements View.OnClickListener {

    final PlayerChoiceDialog dialog;

    MxPlayerClickListener(PlayerChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
        } catch (android.content.ActivityNotFoundException anfe) {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
        }
        dialog.dismiss();
    }
}
