package com.calvavo.play.activity;

import android.content.Context;
import android.content.Intent;

public class DetailShowActivity extends BaseActivity {

    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, DetailShowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
