/*
 * Shows one series. start passes the "id" and "name" extras. onCreate shows the name at once and
 * sends one TMDB TV-details request, whose reply goes to ShowDetailCallback. The play button is
 * wired to OpenPagerClickListener but starts hidden. The screen reuses the film layout and the
 * film screen's year formatting and tab-font helpers, and its single SINOPSIS tab gets a null id.
 */
package com.calvavo.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.api.TmdbApi;
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.fragment.CastFragment;
import com.calvavo.play.fragment.PlayCountHolder;
import com.calvavo.play.utils.AppConfig;

/**
 * A series' detail from TMDB; play opens its seasons in PagerActivity.
 */
public class DetailShowActivity extends BaseActivity {

    /**
     * Must be a decimal integer, because onCreate runs Integer.parseInt on it.
     */
    String showId;
    String showName;
    String posterPath;
    String releaseDate;
    String overview;

    CollapsingToolbarLayout collapsingToolbar;
    ImageView backdropImage;
    ImageView posterImage;
    TextView titleText;
    TextView releaseText;
    FloatingActionButton playButton;
    ViewPager viewPager;
    TabLayout tabLayout;

    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, DetailShowActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    String formatYear(String date) {
        // Uses the film screen's rule: a full date shortens to its year, and any other text passes
        // through unchanged.
        return DetailMovieActivity.formatYear(date);
    }

    void setupViewPager(ViewPager pager) {
        CastFragment.TabPagerAdapter adapter = new CastFragment.TabPagerAdapter(getSupportFragmentManager());
        // Unlike the film screen, no id is passed here; only the overview reaches the tab.
        adapter.addFragment(PlayCountHolder.newInstance(null, overview), "SINOPSIS");
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
    }

    void setTabFonts() {
        // Walks the tab views that exist at call time, so tabs created later keep the default
        // font.
        DetailMovieActivity.applyTabFonts(this, tabLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        backdropImage = (ImageView) findViewById(R.id.backdrop);
        posterImage = (ImageView) findViewById(R.id.poster);
        titleText = (TextView) findViewById(R.id.title_text);
        releaseText = (TextView) findViewById(R.id.release_text);
        playButton = (FloatingActionButton) findViewById(R.id.play_button);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        showId = getIntent().getStringExtra("id");
        showName = getIntent().getStringExtra("name");
        // The name from the intent shows before TMDB answers.
        titleText.setText(showName);

        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener(new ToolbarScrollListener(this));
        // Shown once the show's data has arrived.
        playButton.setVisibility(View.GONE);
        playButton.setOnClickListener(new OpenPagerClickListener(this));

        // The only request here: no videos or sources are fetched for a series.
        TmdbClients.getV3Retrofit().create(TmdbApi.class)
                .getTvDetails(Integer.parseInt(showId), AppConfig.tmdbApiKey, AppConfig.tmdbLanguage)
                .enqueue(new ShowDetailCallback(this));
    }
}
