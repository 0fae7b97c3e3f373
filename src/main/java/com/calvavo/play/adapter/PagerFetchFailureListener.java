/*
 * Handles a failed download-URL lookup for a series file: progress is hidden and the "coming soon"
 * notice shows the item's name.
 */
package com.calvavo.play.adapter;

import com.google.android.gms.tasks.OnFailureListener;

class PagerFetchFailureListener implements OnFailureListener {
    final PagerFetchRunnable fetcher;

    PagerFetchFailureListener(PagerFetchRunnable fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Exception e) {
        this.fetcher.adapter.hideProgress();
        this.fetcher.adapter.showComingSoon(this.fetcher.item.getName());
    }
}
