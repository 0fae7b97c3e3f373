/*
 * Each JavaScript dialog hook cancels its result and returns true, so no dialog appears: confirm
 * then yields false and prompt yields null to the page's script.
 */
package com.calvavo.play.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Suppresses all JavaScript dialogs of the loaded page
class LoadChromeClient extends WebChromeClient {
    final LoadActivity activity;

    LoadChromeClient(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.cancel();
        // Returning true marks the dialog as handled; false would let the WebView show its default
        // dialog.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        return true;
    }
}
