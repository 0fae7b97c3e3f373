/*
 * Copies the current link of the loader screen to the system clipboard when a view is clicked,
 * then confirms with a short toast.
 */
package com.calvavo.play.louder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import com.calvavo.play.utils.AppUtils;

class CopyLinkClickListener implements View.OnClickListener {

    final LoaderActivity activity;

    CopyLinkClickListener(LoaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries activity.url as plain text with the label "link", replacing whatever
        // clip was there before.
        ClipData clipboardData = ClipData.newPlainText("link", activity.url);
        cm.setPrimaryClip(clipboardData);
        AppUtils.showToast(activity, "Copiado");

    }
}
