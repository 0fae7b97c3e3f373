package com.calvavo.play.activity;

import android.net.Uri;

import com.calvavo.play.App;

class DeepLinkListener implements b.e.b.a.g.e_2<Uri> {
    final DetailMovieActivity activity;

    DeepLinkListener(DetailMovieActivity activity) {this.activity=activity;}

@Override
public void a(Uri uri) {
        // Fetches the uri with no body; JSON goes to the activity and errors hide play.
        b.a.a.a.l request = new b.a.a.a.l(
        0, uri.toString(), null,
        new JsonResponseListener(this), new DetailErrorListener(this));

        App.getInstance().getRequestQueue().a().clear();
        App.getInstance().addToRequestQueue(request);

        }
        }
