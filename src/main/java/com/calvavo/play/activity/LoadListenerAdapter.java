package com.calvavo.play.activity;

/**
 * Saves the quality-tip-shown flag after the inherited callback has run.
 */
class LoadListenerAdapter extends b.d.a.r.a_2 {
    final LoadActivity activity;

    LoadListenerAdapter(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(b.d.a.r view) {
        super.c(view);
        activity.account.setOverlayQuality(true);
    }
}
