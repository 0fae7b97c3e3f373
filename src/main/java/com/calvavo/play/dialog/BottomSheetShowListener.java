/*
 * Forces a bottom-sheet dialog to open fully expanded as soon as it is shown, instead of stopping
 * at its collapsed peek height.
 */
package com.calvavo.play.dialog;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.widget.FrameLayout;

import com.calvavo.play.R;

class BottomSheetShowListener implements DialogInterface.OnShowListener {

    final PlayerChoiceDialog dialog;

    BottomSheetShowListener(PlayerChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // PlayerChoiceDialog attaches this listener to a BottomSheetDialog; any other dialog type
        // would fail this cast with ClassCastException.
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // design_bottom_sheet is the id of the sheet container inside the design library's
        // BottomSheetDialog, so its BottomSheetBehavior can be fetched from it.
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
