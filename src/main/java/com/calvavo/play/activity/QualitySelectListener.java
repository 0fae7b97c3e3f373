/*
 * Handles the confirm button of a single-choice quality dialog by mapping the checked row to the
 * Season at the same index in sourceList.
 */
package com.calvavo.play.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.calvavo.play.model.Season;

import java.util.ArrayList;

/**
 * The checked quality's link becomes the media url and the play buttons show.
 */
class QualitySelectListener implements DialogInterface.OnClickListener {
    final LoadActivity activity;
    final ArrayList<Season> sourceList;

    QualitySelectListener(LoadActivity activity, ArrayList<Season> sourceList) {
        this.activity = activity;
        this.sourceList = sourceList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlertDialog alert = (AlertDialog) dialogInterface;
        // The dialog's rows must be in sourceList order and one row must be checked, since -1 for
        // no choice is not a valid index.
        Season season = sourceList.get(alert.getListView().getCheckedItemPosition());
        // mediaUrl is set before showPlayButtons, so the buttons act on the chosen link.
        activity.mediaUrl = season.getUrl();
        activity.showPlayButtons();
        dialogInterface.dismiss();
    }
}
