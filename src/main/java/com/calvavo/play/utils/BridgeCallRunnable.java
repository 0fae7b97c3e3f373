package com.calvavo.play.utils;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Runs a call of a loader's "android" web bridge on the UI thread, and only while the WebView shows
 * a page of the host being resolved: a page it has gone on to (an ad, another site) can't hand a
 * link to the player or the download. Such a call runs refused instead, where one is given.
 */
public class BridgeCallRunnable implements Runnable {
    final WebView webView;
    final String hostUrl;
    final Runnable call;
    final Runnable refused;

    public BridgeCallRunnable(WebView webView, String hostUrl, Runnable call) {
        this(webView, hostUrl, call, null);
    }

    public BridgeCallRunnable(WebView webView, String hostUrl, Runnable call, Runnable refused) {
        this.webView = webView;
        this.hostUrl = hostUrl;
        this.call = call;
        this.refused = refused;
    }

    @Override
    public void run() {
        String page = webView.getUrl();
        String host = Uri.parse(hostUrl).getHost();
        if (page != null && host != null && host.equalsIgnoreCase(Uri.parse(page).getHost())) {
            call.run();
        } else if (refused != null) {
            refused.run();
        }
    }
}
