package com.calvavo.play.dialog;

import android.view.View;

import com.calvavo.play.utils.AppUtils;

/**
 * Opens the store page of MX Player, then dismisses the sheet.
 */
class MxPlayerClickListener implements View.OnClickListener {

    final PlayerChoiceDialog dialog;

    MxPlayerClickListener(PlayerChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openStore(dialog.getActivity(), "com.mxtech.videoplayer.ad");
        dialog.dismiss();
    }
}
