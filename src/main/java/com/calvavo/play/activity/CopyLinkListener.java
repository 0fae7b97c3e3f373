/*
 * Copies LoadActivity's url field (the page link, not the resolved mediaUrl) to the clipboard and
 * confirms with a toast.
 */
package com.calvavo.play.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.calvavo.play.utils.AppUtils;

/**
 * Copies the page url of this title to the clipboard.
 */
class CopyLinkListener implements View.OnClickListener {
    final LoadActivity activity;

    CopyLinkListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces the primary clip. The "link" label only describes it to the
        // system.
        ClipData clipboardData = ClipData.newPlainText("link", activity.url);
        cm.setPrimaryClip(clipboardData);
        AppUtils.showToast(activity, "Copiado");
    }
}
