package com.calvavo.play.activity;

import android.content.Context;
import android.content.Intent;

import com.calvavo.play.model.ShowDetail;

public class DetailMovieActivity extends BaseActivity {

    /**
     * The catalogue item whose sources the screen shows; null when the sources come from storage.
     */
    static ShowDetail item;

    public static void start(Context context, String id) {
        start(context, id, null);
    }

    public static void start(Context context, String id, ShowDetail item) {
        DetailMovieActivity.item = item;
        Intent intent = new Intent(context, DetailMovieActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
