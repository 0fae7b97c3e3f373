/*
 * Handles confirmation of a single-choice AlertDialog listing Season entries. It reads the checked
 * row from the dialog's ListView, returns that Season's url to the activity as the video link and
 * dismisses the dialog.
 */
package com.calvavo.play.louder;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.calvavo.play.model.Season;

import java.util.ArrayList;

class SourceChoiceListener implements DialogInterface.OnClickListener {
    final LoaderSourceActivity activity;
    final ArrayList items;

    SourceChoiceListener(LoaderSourceActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AlertDialog alert = (AlertDialog) dialogInterface;
        ListView lv = alert.getListView();
        // The checked position indexes items directly, so items must be in the same order as the
        // dialog's rows and a row must be checked.
        int checkedPosition=lv.getCheckedItemPosition();
        Season season=(Season)items.get(checkedPosition);
        // The chosen Season's url is passed on as the video link.
        activity.returnVideoLink(season.getUrl());
        dialogInterface.dismiss();
    }
}
