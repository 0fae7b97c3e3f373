package com.calvavo.play.activity;

import android.graphics.Typeface;

import com.calvavo.play.R;

class TrailerShowcaseTask implements Runnable {
    final DetailMovieActivity activity;
    final Typeface typeface;

    TrailerShowcaseTask(DetailMovieActivity activity, Typeface typeface) {
        this.activity = activity;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // The showcase targets image_play, so that view must be in the layout when this runs.
        b.d.a.d_2 showcase = b.d.a.d_2.a(activity.findViewById(R.id.image_play), "Trailer", "Pulsa para ver el trailer disponible de esta película");
        showcase.c(R.color.black);
        showcase.a(0.8f);
        showcase.d(R.color.colorAccent);
        showcase.i(22);
        showcase.g(R.color.white);
        showcase.a(16);
        showcase.f(R.color.white);
        showcase.a(typeface);
        showcase.b(R.color.black);
        showcase.b(true);
        showcase.a(false);
        showcase.c(false);
        showcase.d(false);
        showcase.e(70);
        // The listener records in the session that the showcase was shown.
        b.d.a.r.a(activity, showcase, new ShowcaseListener(this));
    }
}
