/*
 * Appends a null entry to the end of the poster adapter's item list and notifies that single
 * insertion.
 */
package com.calvavo.play.adapter;

class AddLoadingItemRunnable implements Runnable {
    final PosterAdapter adapter;

    AddLoadingItemRunnable(PosterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.items.add(null);
        // The new entry is now the last one, so its index is size minus one; with 20 items before,
        // it sits at index 19.
        this.adapter.notifyItemInserted(this.adapter.items.size() - 1);
    }
}
