package com.calvavo.play.activity;

/**
 * Saves the trailer-showcase-shown flag after the inherited callback has run.
 */
class ShowcaseListener extends b.d.a.r.a_2 {
    final TrailerShowcaseTask outer;

    ShowcaseListener(TrailerShowcaseTask outer) {
        this.outer = outer;
    }

    @Override
    public void c(b.d.a.r materialShowcaseView) {
        super.c(materialShowcaseView);
        outer.activity.sessionManager.setOverlayTrailer(true);
    }
}
