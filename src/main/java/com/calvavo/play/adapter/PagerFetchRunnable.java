/*
 * Starts the series lookup: resolves a storage path built from a preference prefix and the item id
 * to a download URL, handing success and failure to the pager listeners.
 */
package com.calvavo.play.adapter;

import android.net.Uri;

import com.calvavo.play.model.MovieDetail;
import com.google.android.gms.tasks.Task;

class PagerFetchRunnable implements Runnable {
    final PosterAdapter adapter;
    final MovieDetail item;

    PagerFetchRunnable(PosterAdapter adapter, MovieDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        // No separator is inserted, so prefix P with id 42 gives "P42.json"; any slash must be
        // part of the prefix.
        Task<Uri> task = this.adapter.storageRef.child(this.adapter.preferences.getTempDefault()+this.item.getId().toString()+".json").getDownloadUrl();
        task.addOnSuccessListener(new PagerUrlSuccessListener(this));
        task.addOnFailureListener(new PagerFetchFailureListener(this));
    }
}
