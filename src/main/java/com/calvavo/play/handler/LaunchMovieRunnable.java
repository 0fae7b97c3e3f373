package com.calvavo.play.handler;

import android.content.Intent;

import com.calvavo.play.louder.LoaderActivity;

/**
 * Hands the chosen title, poster and url to LoaderActivity under the keys it reads back.
 */
class LaunchMovieRunnable implements Runnable {
    final HandlerMovie movie;
    final String title;
    final String poster;
    final String url;

    LaunchMovieRunnable(HandlerMovie movie, String title, String poster, String url) {
        this.movie = movie;
        this.title = title;
        this.poster = poster;
        this.url = url;
    }

    @Override
    public void run() {
        Intent i=new Intent(movie, LoaderActivity.class);
        i.putExtra("title",title);
        i.putExtra("poster",poster);
        i.putExtra("url",url);
        movie.startActivity(i);
        // Finishing after startActivity keeps this screen out of the back stack.
        movie.finish();
    }
}
