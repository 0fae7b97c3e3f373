/*
 * Starts LoaderActivity with this movie's title, poster and url as Intent extras under the keys
 * "title", "poster" and "url". It then finishes the HandlerMovie that launched it, so that screen
 * leaves the back stack.
 */
package com.calvavo.play.handler;

import android.content.Intent;

import com.calvavo.play.louder.LoaderActivity;

class LaunchMovieRunnable implements Runnable {
    final HandlerMovie activity;
    final String title;
    final String poster;
    final String url;

    LaunchMovieRunnable(HandlerMovie activity, String title, String poster, String url) {
        this.activity = activity;
        this.title = title;
        this.poster = poster;
        this.url = url;
    }

    @Override
    public void run() {
        Intent i=new Intent(activity, LoaderActivity.class);
        i.putExtra("title",title);
        i.putExtra("poster",poster);
        i.putExtra("url",url);
        activity.startActivity(i);
        // Runs only after startActivity has queued the loader, so the user never lands back on
        // this screen.
        activity.finish();
    }
}
