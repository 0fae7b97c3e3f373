package com.calvavo.play.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of VLC, then dismisses the player sheet.
 */
class VlcPlayerClickListener implements View.OnClickListener {

    final PlayerChoiceDialog dialog;

    VlcPlayerClickListener(PlayerChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=org.videolan.vlc")));
        } catch (android.content.ActivityNotFoundException anfe) {
            dialog.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=org.videolan.vlc")));
        }
        dialog.dismiss();
    }
}
