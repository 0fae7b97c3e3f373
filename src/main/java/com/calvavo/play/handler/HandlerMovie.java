package com.calvavo.play.handler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

/**
 * Takes a title, poster and url from its intent and hands them on to LoaderActivity.
 */
public class HandlerMovie extends AppCompatActivity {

    String title;
    String poster;
    String url;
    Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        poster = intent.getStringExtra("poster");
        url = intent.getStringExtra("url");

        mHandler = new Handler();
        mHandler.post(new LaunchMovieRunnable(this, title, poster, url));
    }
}
