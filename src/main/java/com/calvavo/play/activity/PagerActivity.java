/*
 * Sets the series title from the "title" extra in the toolbar and, on first creation, adds
 * TemporadasFragment built from the "id", "title" and "poster" extras.
 */
package com.calvavo.play.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.calvavo.play.R;
import com.calvavo.play.fragment.TemporadasFragment;

/**
 * A series' seasons: hosts TemporadasFragment for the extras "id", "title" and "poster".
 */
public class PagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a rotation the fragment manager restores the earlier fragment itself. Adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TemporadasFragment.newInstance(getIntent().getStringExtra("id"),
                            title, getIntent().getStringExtra("poster")))
                    .commit();
        }
    }
}
