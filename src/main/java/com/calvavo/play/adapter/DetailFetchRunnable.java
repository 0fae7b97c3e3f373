/*
 * Starts the two-step detail lookup: resolve "sources/<id>.json" in storage to a download URL,
 * then the success listener fetches that URL and the failure listener reports the miss.
 */
package com.calvavo.play.adapter;

import android.net.Uri;

import com.calvavo.play.model.MovieDetail;
import com.google.android.gms.tasks.Task;

class DetailFetchRunnable implements Runnable {
    final PosterAdapter adapter;
    final MovieDetail item;

    DetailFetchRunnable(PosterAdapter adapter, MovieDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        // With id 42 the storage path is "sources/42.json".
        Task<Uri> task = this.adapter.storageRef.child("sources/"+this.item.getId().toString()+".json").getDownloadUrl();
        task.addOnSuccessListener(new DetailUrlSuccessListener(this));
        task.addOnFailureListener(new DetailFailureListener(this));
    }
}
