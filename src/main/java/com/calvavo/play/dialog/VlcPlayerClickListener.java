package com.calvavo.play.dialog;

import android.view.View;

import com.calvavo.play.utils.AppUtils;

/**
 * Opens the store page of VLC, then dismisses the sheet.
 */
class VlcPlayerClickListener implements View.OnClickListener {

    final PlayerChoiceDialog dialog;

    VlcPlayerClickListener(PlayerChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStore(dialog.getActivity(), "org.videolan.vlc");
        dialog.dismiss();
    }
}
