/*
 * Builds a bottom-sheet dialog fragment offering two player rows, each wired to its own click
 * listener, and has BottomSheetShowListener expand the sheet when it appears.
 */
package com.calvavo.play.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.RelativeLayout;

import com.calvavo.play.R;

public class PlayerChoiceDialog extends AppCompatDialogFragment {

    RelativeLayout vlcButton;
    RelativeLayout mxButton;

    public static PlayerChoiceDialog newInstance() {
        return new PlayerChoiceDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = new BottomSheetDialog(getActivity());
        // The show listener is attached before the dialog is returned, so it is in place when the
        // fragment framework first shows it.
        d.setOnShowListener(new BottomSheetShowListener(this));
        d.setContentView(R.layout.options_player);

        // Views are looked up after setContentView; earlier, findViewById would return null and
        // the setOnClickListener calls below would throw.
        vlcButton = (RelativeLayout) d.findViewById(R.id.vlcPlayer);
        mxButton = (RelativeLayout) d.findViewById(R.id.mxPlayer);

        // Each listener receives this fragment rather than the clicked view.
        vlcButton.setOnClickListener(new VlcPlayerClickListener(this));
        mxButton.setOnClickListener(new MxPlayerClickListener(this));

        return d;
    }
}
