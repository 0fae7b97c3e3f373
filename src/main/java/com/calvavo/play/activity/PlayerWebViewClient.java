/*
 * WebView client for the load activity's player page. When a page finishes, it cancels the loading
 * animation, hides the status label and injects a script chosen by the host named in the
 * activity's url. Each script calls back into a JavaScript interface named android with a stream
 * address or the page source. A load error replaces the page with a centred no-connection message
 * and hides the WebView; on API 23 and up, only main-frame errors take that path.
 */
package com.calvavo.play.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvavo.play.R;

class PlayerWebViewClient extends WebViewClient {

        final LoadActivity activity;

        PlayerWebViewClient(LoadActivity activity) {
            this.activity=activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(activity.webView, url);

            activity.animatorSet.cancel();
            activity.statusLabel.setVisibility(View.INVISIBLE);

            // This is a separate if, so an openload url also passes through the chain below. The
            // script reports 'down' for both values when a blocked-image element exists, otherwise
            // sends the stream element's HTML and the first text track's src, falling back to 'ab'
            // as the track when that lookup throws.
            if (activity.url.contains("openload")){
                view.loadUrl("javascript:if(document.getElementsByClassName('image-blocked').length > 0){android.loadPlayer('down','down');}else{try {android.loadPlayer($('#streamurl').html(),videojs('olvideo').textTracks()[0].src);}catch(err) {android.loadPlayer($('#streamurl').html(),'ab');}}");
            }
            if (activity.url.contains("rapidvideo")) {
                view.loadUrl("javascript:android.getRapidvideo('source://' + encodeURI(document.documentElement.outerHTML));");
            }else if (activity.url.contains("streamango")) {
                // With no video element, the callback receives 'error' and 'html' in place of the
                // src and page source.
                view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.setStreamango(document.getElementsByTagName('video')[0].src,'source://' + encodeURI(document.documentElement.outerHTML));}else{android.setStreamango('error', 'html');}");
            }else if (activity.url.contains("google.com")) {
                // contains is a substring test, so any url with google.com anywhere in it, path or
                // query included, takes this branch.
                view.loadUrl("javascript:android.parseWeb('source://' + encodeURI(document.documentElement.outerHTML));");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(activity.webView, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.stopLoading();
            // display:table on the body plus a table-cell div with vertical-align centres the text
            // both ways across the full view.
            view.loadData("<body style=\"margin:0;padding:0;width:100%;height:100%; display:table\"><div style = \"display:table-cell;text-align:center; vertical-align:middle;\"><p style=\"font-size:24px;font-style: normal;\">" + activity.getString(R.string.no_internet_connection) + "</p></div>","text/html","utf-8");
            view.setVisibility(View.GONE);
        }

        /**
         * This overload exists from API 23 and forwards to the four-argument version, so both
         * paths share one message handler.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only the page itself failing means no connection; a failed image or ad frame doesn't
            if (request.isForMainFrame()) onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

    }
