package com.calvavo.play.activity;

import android.util.Log;

import com.calvavo.play.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Page source is handed on with its action.
 */
class SourceLoadTask implements Runnable {
    final LoadActivity.WebBridge parent;
    final String action;

SourceLoadTask(LoadActivity.WebBridge parent, String action, String url) {this.parent=parent;
        this.action = action;
        this.url = url;
        }

        final String url;

@Override
public void run() {
        // An "error" action wins: the message is shown and the url is never inspected.
        if (action.equals("error")) {
        parent.outer.showError(parent.outer.getString(R.string.error_media_delete));
        } else if (url.startsWith("source://")) {
        try {
        String source = URLDecoder.decode(url.replace("+", "%2B"), "UTF-8").substring(9);
        parent.outer.parseSourcesFromHtml(source, action);
        } catch (UnsupportedEncodingException e) {
        Log.e("example", "failed to decode source", e);
        }
        }
        }
        }
