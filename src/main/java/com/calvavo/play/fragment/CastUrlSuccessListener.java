package com.calvavo.play.fragment;

import android.net.Uri;

import com.calvavo.play.App;

class CastUrlSuccessListener implements b.e.b.a.g.e_2<Uri> {

    final CastFragment fragment;

    CastUrlSuccessListener(CastFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests the resolved URL. Responses go to CastResponseListener and errors go to
     * CastErrorResponseListener.
     */
    @Override
    public void a(Uri downloadUrl) {
        b.a.a.a.l movieRequest = new b.a.a.a.l(0,
                downloadUrl.toString(), null,
                new CastResponseListener(this),
                new CastErrorResponseListener(this));

        App.getInstance().addToRequestQueue(movieRequest);
    }

}
