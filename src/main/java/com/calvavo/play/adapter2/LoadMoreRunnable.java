package com.calvavo.play.adapter2;

/**
 * Adds the loading footer as the last row and reports that single insert.
 */
class LoadMoreRunnable implements Runnable {

    final PosterAdapter adapter;

    LoadMoreRunnable(PosterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // A null entry is shown as the loading footer
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }
}
