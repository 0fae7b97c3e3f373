/*
 * Requests the page after the last one received, reading currentPage when run rather than when
 * posted.
 */
package com.calvavo.play.activity;

class SearchPageRunnable implements Runnable {

    final SearchActivity activity;

    SearchPageRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPage(activity.currentPage + 1);
    }
}
