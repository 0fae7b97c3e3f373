/*
 * Shows a URL full screen in a plain dialog: a WebView is built in code, configured, set loading,
 * and added as the dialog's content at match-parent size before the dialog is shown.
 */
package com.calvavo.play.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class WebViewDialog {

    public static void show(Context context, String url) {
        WebView webView = new WebView(context);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Loading starts before the dialog is shown; the page fills in once the dialog is on
        // screen.
        webView.loadUrl(url);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The fullscreen no-title theme makes the dialog cover the whole screen, and the
        // transparent WebView background lets the theme's black show behind the page.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.addContentView(webView, params);
        dialog.show();
    }
}
