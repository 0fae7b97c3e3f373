/*
 * Handles a failed lookup of the download URL for a movie's sources file by hiding progress and
 * showing the "coming soon" notice for the title.
 */
package com.calvavo.play.adapter;

import com.google.android.gms.tasks.OnFailureListener;

class DetailFailureListener implements OnFailureListener {
    final DetailFetchRunnable fetcher;

    DetailFailureListener(DetailFetchRunnable fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Exception e) {
        this.fetcher.adapter.hideProgress();
        this.fetcher.adapter.showComingSoon(this.fetcher.item.getTitle());
    }
}
