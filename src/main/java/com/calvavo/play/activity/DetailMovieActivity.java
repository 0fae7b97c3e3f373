/*
 * Shows one film. onCreate reads the "id" extra, sends two TMDB requests (details and videos), and
 * fills sources from the static item that start handed over, or else from a JSON file in Firebase
 * Storage. The play button opens a single-choice dialog built from sources. playSource sends the
 * chosen entry to LoaderActivity together with title, posterPath and movieId. Because item is
 * static, each start call sets it for the next screen that opens.
 */
package com.calvavo.play.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavo.play.R;
import com.calvavo.play.api.TmdbApi;
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.fragment.CastFragment;
import com.calvavo.play.fragment.PlayCountHolder;
import com.calvavo.play.louder.LoaderActivity;
import com.calvavo.play.model.Season;
import com.calvavo.play.model.ShowDetail;
import com.calvavo.play.prefs.AppPreferences;
import com.calvavo.play.utils.AppConfig;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A film's detail: TMDB data and trailer, its sources (from the catalogue item, else from storage
 * sources/<id>.json), the play count tab and the source chooser that hands the link to LoaderActivity.
 */
public class DetailMovieActivity extends BaseActivity {

    /**
     * The catalogue item whose sources the screen shows; null when the sources come from storage.
     */
    static ShowDetail item;

    /**
     * Must be a decimal integer, because onCreate runs Integer.parseInt on it for both TMDB
     * requests.
     */
    String movieId;
    /**
     * Starts empty. It is replaced by the item's list or refilled by loadSourcesFromResult, and
     * showSourceDialog lists it in order.
     */
    List<Season> sources = new ArrayList<>();
    /**
     * Root reference of the realtime database. loadStatistics reads statistics/<id> under it.
     */
    DatabaseReference database;
    /**
     * Here only the trailer-tip flag is read from it.
     */
    AppPreferences sessionManager;

    String title;
    String posterPath;
    String posterFile;
    String overviewText;
    String trailerKey;

    CollapsingToolbarLayout collapsingToolbar;
    ImageView backdropImage;
    ImageView posterImage;
    ImageView playIcon;
    TextView titleText;
    TextView releaseText;
    FloatingActionButton playButton;
    ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Passing a null item clears any item left by an earlier start, so this screen reads its
     * sources from storage.
     */
    public static void start(Context context, String id) {
        start(context, id, null);
    }

    public static void start(Context context, String id, ShowDetail item) {
        // Set before the intent is sent, so the new screen's onCreate sees this value. A later
        // start overwrites it.
        DetailMovieActivity.item = item;
        Intent intent = new Intent(context, DetailMovieActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * "2019-05-10" gives "2019".
     */
    static String formatYear(String date) {
        try {
            // Parses with the full date pattern, then formats with "yyyy", so only the year
            // survives. Locale.US keeps the result independent of the device locale.
            return new SimpleDateFormat("yyyy", Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            // Text that does not match yyyy-MM-dd is returned unchanged. For example, "2019" or
            // "2019-05" stays as given.
            return date;
        }
    }

    /**
     * Builds a one-tab pager. The fragment receives overviewText as it is at this call, so a later
     * change to the field does not reach it.
     */
    void setupViewPager(ViewPager pager) {
        CastFragment.TabPagerAdapter adapter = new CastFragment.TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PlayCountHolder.newInstance(movieId, overviewText), "SINOPSIS");
        pager.setAdapter(adapter);
        // setupWithViewPager creates the tab views from the adapter titles, and applyTabFonts can
        // only restyle tabs that exist by then.
        tabLayout.setupWithViewPager(pager);
    }

    void setTabFonts() {
        applyTabFonts(this, tabLayout);
    }

    static void applyTabFonts(Context context, TabLayout tabLayout) {
        // Relies on TabLayout's inner layout, where child 0 is the strip and each of its children
        // is a tab ViewGroup holding the TextView.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int j = 0; j < strip.getChildCount(); j++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(j);
            for (int i = 0; i < tab.getChildCount(); i++) {
                // The typeface is loaded from assets again for each TextView found.
                if (tab.getChildAt(i) instanceof TextView) {
                    ((TextView) tab.getChildAt(i)).setTypeface(
                            Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf"), Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Creates statistics/<id> when it is missing.
     */
    void loadStatistics() {
        // A single read: StatisticsCallback runs once and is not kept as a live listener.
        database.child("statistics").child(movieId).addListenerForSingleValueEvent(new StatisticsCallback(this));
    }

    /**
     * Shows the trailer tip once, a moment after the trailer icon appears.
     */
    void showTrailerTip() {
        // Once the preference reports the tip as seen, nothing is posted.
        if (!sessionManager.isOverlayTrailer()) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.otf");
            // new Handler() binds to the calling thread's looper, so the task runs on that thread
            // after 1000 ms.
            new Handler().postDelayed(new TrailerShowcaseTask(this, typeface), 1000);
        }
    }

    void showSourceDialog() {
        // names matches sources index for index, so a checked position in the dialog points at the
        // same entry in sources.
        String[] names = new String[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            names[i] = sources.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Audio");
        // Position 0 starts checked. With an empty sources list the dialog shows no items.
        builder.setSingleChoiceItems(names, 0, new NoOpDialogListener(this));
        // The Reproducir button is handled by DialogItemClickListener, which holds this activity.
        builder.setPositiveButton("Reproducir", new DialogItemClickListener(this));
        AlertDialog alert = builder.create();
        // The show listener gets the built dialog, so it can work on the dialog's views once they
        // exist.
        alert.setOnShowListener(new DialogFocusListener(this, alert));
        alert.show();
    }

    /**
     * Each value goes out as an extra. A null title or poster travels as a null extra.
     */
    void playSource(Season source) {
        Intent intent = new Intent(this, LoaderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("poster", posterPath);
        intent.putExtra("url", source.getUrl());
        intent.putExtra("id", movieId);
        startActivity(intent);
    }

    /**
     * Reads the "sources" array of the storage file sources/<id>.json: idioma and url of each.
     */
    void loadSourcesFromResult(JSONObject response) {
        // Cleared first, so loading again replaces the list instead of appending to it.
        sources.clear();
        try {
            JSONArray sourcesArray = response.getJSONArray("sources");
            for (int i = 0; i < sourcesArray.length(); i++) {
                JSONObject object = sourcesArray.getJSONObject(i);
                Season source = new Season();
                // isNull is true both for a missing key and for JSON null, so either case gives
                // null instead of the text "null".
                source.setName(object.isNull("idioma") ? null : object.getString("idioma"));
                source.setUrl(object.isNull("url") ? null : object.getString("url"));
                sources.add(source);
            }
        } catch (JSONException e) {
            // On a parse error, entries read before it stay in sources. If the "sources" array is
            // missing, the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // A blank title keeps the collapsing bar from showing any text of its own.
        collapsingToolbar.setTitle(" ");
        backdropImage = (ImageView) findViewById(R.id.backdrop);
        posterImage = (ImageView) findViewById(R.id.poster);
        playIcon = (ImageView) findViewById(R.id.image_play);
        titleText = (TextView) findViewById(R.id.title_text);
        releaseText = (TextView) findViewById(R.id.release_text);
        playButton = (FloatingActionButton) findViewById(R.id.play_button);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        sessionManager = new AppPreferences(this);
        database = FirebaseDatabase.getInstance().getReference();
        movieId = getIntent().getStringExtra("id");

        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarOffsetListener(this));
        playButton.setOnClickListener(new SourceDialogClickListener(this));
        playIcon.setOnClickListener(new TrailerClickListener(this));

        TmdbApi api = TmdbClients.getV3Retrofit().create(TmdbApi.class);
        // The two requests are independent, so their callbacks may arrive in either order.
        api.getMovieDetails(Integer.parseInt(movieId), AppConfig.tmdbApiKey, AppConfig.tmdbLanguage)
                .enqueue(new MovieDetailCallback(this));
        api.getVideos(Integer.parseInt(movieId), AppConfig.tmdbApiKey, AppConfig.tmdbLanguage)
                .enqueue(new MovieVideosCallback(this));

        // The catalogue item brings its sources; otherwise they are read from storage.
        if (item != null) {
            sources = item.getSources();
        } else {
            // Only the file's download URL is requested here. SourcesUrlSuccessListener takes it
            // from there, and DetailFailureListener receives the error when the object does not
            // exist or the request fails.
            com.google.android.gms.tasks.Task<Uri> task = FirebaseStorage.getInstance().getReference()
                    .child("sources/" + movieId + ".json").getDownloadUrl();
            task.addOnSuccessListener(new SourcesUrlSuccessListener(this));
            task.addOnFailureListener(new DetailFailureListener(this));
        }
    }
}
