package com.calvavo.play.fragment;

import android.net.Uri;

import com.calvavo.play.App;

class SeasonsUrlSuccessListener implements b.e.b.a.g.e_2<Uri> {

    final TemporadasFragment fragment;

    SeasonsUrlSuccessListener(TemporadasFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When the download URL resolves, it is requested. The response goes to
     * SeasonsResponseListener and errors go to SeasonsErrorListener2.
     */
    @Override
    public void a(Uri downloadUrl) {

        b.a.a.a.l seasonRequest = new b.a.a.a.l(0,
                downloadUrl.toString(), null,
                new SeasonsResponseListener(this),
                new SeasonsErrorListener2(this));

        App.getInstance().addToRequestQueue(seasonRequest);
    }
}
