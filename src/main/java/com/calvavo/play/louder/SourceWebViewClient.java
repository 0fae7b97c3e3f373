/*
 * WebViewClient for the source screen. It loads each host's embed page and, once a page finishes,
 * injects a script chosen by a substring of activity.videoUrl. The script passes the video address
 * or the whole page HTML to methods of the page-side object named android. For vk.com pages the
 * stream is instead taken from the .m3u8 resources that the page loads itself.
 */
package com.calvavo.play.louder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.calvavo.play.utils.AppUtils;

class SourceWebViewClient extends WebViewClient {

    final LoaderSourceActivity activity;

    SourceWebViewClient(LoaderSourceActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Passes the URL to the String overload, which in the base class returns null, so every
        // request loads from the network normally.
        String url = request.getUrl().toString();
        return shouldInterceptRequest(view, url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // For vk.com no script is injected; the first loaded resource whose URL contains .m3u8 is
        // returned as the link, and any later match is passed on again.
        if (activity.videoUrl.contains("vk.com") && url.contains(".m3u8")) {
            activity.returnVideoLink(url);
        }

    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The base call gets activity.webView, not the view argument.
        super.onPageStarted(activity.webView, url, favicon);
    }

    // Injects a host-specific script that hands the video source back to the activity
    @Override
    public void onPageFinished(WebView view, String urlString) {
        super.onPageFinished(activity.webView, urlString);
        // Branches are tested in order and the first substring match wins. For example, a videoUrl
        // containing streamplay.to runs only the setStreamplay script; a URL that matches no host
        // falls through to the generic script at the end.
        if (activity.videoUrl.contains("powvideo")) {
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.setSrc(document.getElementsByTagName('video')[0].src, 'source://' + encodeURI(document.documentElement.outerHTML));}else{android.setSrc('error','error');}");
        } else if (activity.videoUrl.contains("streamplay.to")) {
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.setStreamplay(document.getElementsByTagName('video')[0].src, 'source://' + encodeURI(document.documentElement.outerHTML));}else{android.setStreamplay('error','error');}");
        } else if (activity.videoUrl.contains("openload")) {
            // A page with an image-blocked element gets 'down' twice. Otherwise the script sends
            // the HTML of the element whose id is activity.openloadCodeId, plus the src of the
            // first text track of the olvideo player. If reading the track throws, 'ab' takes the
            // place of the track.
            view.loadUrl("javascript:if(document.getElementsByClassName('image-blocked').length > 0){android.loadPlayer('down','down');}else{try {android.loadPlayer($('#"
                    + activity.openloadCodeId + "').html(),videojs('olvideo').textTracks()[0].src);"
                    + "}catch(err) {"
                    + "android.loadPlayer($('#" + activity.openloadCodeId + "').html(),'ab');"
                    + "}}");
        } else if (activity.videoUrl.contains("stormo.tv")) {
            // Hosts from here on that receive only the encoded page HTML leave it to their bridge
            // method to find the stream.
            view.loadUrl("javascript:android.getStormo('source://' + encodeURI(document.documentElement.outerHTML));");
        } else if (activity.videoUrl.contains("rapidvideo")) {
            view.loadUrl("javascript:android.getRapidvideo('source://' + encodeURI(document.documentElement.outerHTML));");
        } else if (activity.videoUrl.contains("vidoza.net")) {
            view.loadUrl("javascript:android.getVidoza('source://' + encodeURI(document.documentElement.outerHTML));");
        } else if (activity.videoUrl.contains("vimple.ru")) {
            view.loadUrl("javascript:android.getVimple('source://' + encodeURI(document.documentElement.outerHTML));");
        } else if (activity.videoUrl.contains("streamango")) {
            // Same script as the generic fallback: the first video's src, or 'error'.
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.setVideoHtml5(document.getElementsByTagName('video')[0].src);}else{android.setVideoHtml5('error');}");
        } else if (activity.videoUrl.contains("gamovideo")) {
            view.loadUrl("javascript:android.getGamo('source://' + encodeURI(document.documentElement.outerHTML));");
        } else if (activity.videoUrl.contains("vidlox.me")) {
            view.loadUrl("javascript:android.getVidlox('source://' + encodeURI(document.documentElement.outerHTML));");
        } else if (activity.videoUrl.contains("vk.com")) {
            // Only tells the user to wait, because the link arrives through onLoadResource.
            AppUtils.showToast(activity, "Espere un momento por favor...");
        } else if (activity.videoUrl.contains("jawcloud.co")) {
            // Checks for a video element but reads the src of the first source element.
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.setVideoHtml5(document.getElementsByTagName('source')[0].src);}else{android.setVideoHtml5('error');}");
        } else if (activity.videoUrl.contains("streamty.com")) {
            // Unlike setSrc, the no-video case still sends the page HTML, so the bridge method can
            // look for the link in the page source.
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.getEvalPacked(document.getElementsByTagName('video')[0].src, 'source://' + encodeURI(document.documentElement.outerHTML));}else{android.getEvalPacked('error','source://' + encodeURI(document.documentElement.outerHTML))}");
        } else if (activity.videoUrl.contains("clipwatching.com")) {
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.getEvalPacked(document.getElementsByTagName('video')[0].src, 'source://' + encodeURI(document.documentElement.outerHTML));}else{android.getEvalPacked('error','source://' + encodeURI(document.documentElement.outerHTML))}");
        }else if (activity.videoUrl.contains("verystream.com")) {
            // Only the encoded HTML is sent, with no check for a video element.
            view.loadUrl("javascript:android.setHtml('source://' + encodeURI(document.documentElement.outerHTML));");
        }else if (activity.videoUrl.contains("uptostream.com")) {
            view.loadUrl("javascript:android.setHtml('source://' + encodeURI(document.documentElement.outerHTML));");
        }else if (activity.videoUrl.contains("onlystream.tv")) {
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.getEvalPacked(document.getElementsByTagName('video')[0].src, 'source://' + encodeURI(document.documentElement.outerHTML));}else{android.getEvalPacked('error','source://' + encodeURI(document.documentElement.outerHTML))}");
        }else {
            // Generic case for any other host: the src of the first video element, or 'error' if
            // there is none.
            view.loadUrl("javascript:if(document.getElementsByTagName('video').length > 0){android.setVideoHtml5(document.getElementsByTagName('video')[0].src);}else{android.setVideoHtml5('error');}");
        }

    }
}
