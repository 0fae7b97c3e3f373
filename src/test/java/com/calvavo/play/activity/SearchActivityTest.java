/*
 * Tests the search screen against the local stub server: submitting a query, saving it to history,
 * loading the next page, a failed next page, narrowing results locally, the empty state, the clear
 * button and rerunning a saved search. open builds a fresh activity, and search types a query and
 * fires the keyboard search action. waitFor polls a condition while advancing the main looper and
 * sleeping in real time, since responses arrive from network threads. History persists, and tests
 * read it back through a new SearchHistoryAdapter.
 */
package com.calvavo.play.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.calvavo.play.adapter.SearchHistoryAdapter;
import com.calvavo.play.adapter.SearchHistoryAdapterTest;
import com.calvavo.play.api.TmdbClients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void startServer() throws Exception {
        server.PlayServer.start(new File("stubs/data"));
    }

    static SearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Up to 100 rounds of 50 ms looper time plus 50 ms real sleep, about five seconds. It returns
     * quietly on timeout so the assertions after it report the failure, and the final idleFor runs
     * whatever the last change posted.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void search(SearchActivity activity, String query) {
        activity.searchField.setText(query);
        // Goes through the field's editor action handling, the same path as the keyboard's search
        // key.
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsPostersSavesQueryLoadsNextPageAndOpensMovie() throws Exception {
        SearchActivity activity = open();
        search(activity, "NOCHE");
        waitFor(() -> activity.resultsAdapter.getItemCount() == 20);

        assertEquals(20, activity.resultsAdapter.getItemCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.suggestionList.getVisibility());
        assertEquals(View.GONE, activity.noResultLayout.getVisibility());
        assertEquals(true, activity.resultsList.getChildCount() > 0);
        // A new adapter reads the stored history, so a single entry shows the query was saved
        // once.
        SearchHistoryAdapter history = new SearchHistoryAdapter(activity);
        assertEquals(1, history.getItemCount());
        assertEquals("NOCHE", SearchHistoryAdapterTest.shown(history, 0));

        final List<String> inserted = new ArrayList<>();
        // Each insertion is recorded as start+count to check how page 2 is added.
        activity.resultsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        // Scrolling to the last of the twenty rows loads page 2. The footer goes in at 20, then
        // two rows at 20, and the total of 22 = 20 + 2 shows the footer was removed.
        activity.resultsList.scrollToPosition(19);
        waitFor(() -> activity.resultsAdapter.getItemCount() == 22);
        assertEquals(22, activity.resultsAdapter.getItemCount());
        assertEquals(2, activity.currentPage);
        // The footer, then page 2's rows after the first twenty.
        assertEquals("[20+1, 20+2]", inserted.toString());

        activity.resultsList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling back and idling lays out row 0 again so its view holder exists.
        activity.resultsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailMovieActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("91001", started.getStringExtra("id"));
    }

    @Test
    public void aNextPageThatFailsDropsItsFooterAndKeepsTheResults() throws Exception {
        SearchActivity activity = open();
        search(activity, "NOCHE");
        waitFor(() -> activity.resultsAdapter.getItemCount() == 20);

        // To make page 2 fail, the cached client field is nulled and the url property pointed at
        // port 1 on the loopback address, so the client made for page 2 uses it. The finally block
        // clears the cache again and restores the property so later requests go to the stub
        // server.
        String tmdbUrl = System.getProperty("play.tmdb.url");
        Field retrofit = TmdbClients.class.getDeclaredField("v3Retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        System.setProperty("play.tmdb.url", "http://127.0.0.1:1/");
        try {
            activity.resultsList.scrollToPosition(19);
            // The footer first appears as item 21; the failure then removes it, leaving the first
            // twenty.
            waitFor(() -> activity.resultsAdapter.getItemCount() == 21);
            waitFor(() -> activity.resultsAdapter.getItemCount() == 20);
        } finally {
            retrofit.set(null, null);
            System.setProperty("play.tmdb.url", tmdbUrl);
        }
        assertEquals(20, activity.resultsAdapter.getItemCount());
        assertEquals(View.GONE, activity.noResultLayout.getVisibility());
        assertEquals(true, activity.resultsList.getChildCount() > 0);
    }

    @Test
    public void typingNarrowsTheResultsReceivedWithoutANewSearch() throws Exception {
        SearchActivity activity = open();
        search(activity, "NOCHE");
        waitFor(() -> activity.resultsAdapter.getItemCount() == 20);

        // Editing the text without the search action narrows the twenty received rows to one.
        // History still holds one entry, so no new search ran.
        activity.searchField.setText("noche de PAZ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.resultsAdapter.getItemCount());
        assertEquals(1, new SearchHistoryAdapter(activity).getItemCount());
        activity.resultsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("91003", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void unknownQueryShowsNoResultView() throws Exception {
        SearchActivity activity = open();
        // A query the stub has no results for shows the no-result layout and hides the progress
        // bar.
        search(activity, "xyzzy");
        waitFor(() -> activity.noResultLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.noResultLayout.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(0, activity.resultsAdapter.getItemCount());
    }

    @Test
    public void clearButtonEmptiesFieldAndHidesItself() {
        SearchActivity activity = open();
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        // Whitespace alone leaves the button hidden; it shows only once there is visible text.
        activity.searchField.setText("   ");
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        activity.searchField.setText("noche");
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());

        activity.clearButton.performClick();
        assertEquals("", activity.searchField.getText().toString());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
    }

    @Test
    public void recentSearchTappedRunsAgainAndShowOpensShowDetail() throws Exception {
        // Saved before the activity opens so the history list shows at start; tapping the entry
        // fills the field and reruns the search.
        new SearchHistoryAdapter(RuntimeEnvironment.getApplication()).saveSearch("papel");
        SearchActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.suggestionList.getVisibility());

        activity.suggestionList.getChildAt(0).performClick();
        assertEquals("papel", activity.searchField.getText().toString());
        waitFor(() -> activity.resultsAdapter.getItemCount() == 1);
        assertEquals(1, activity.resultsAdapter.getItemCount());

        // This result is a show, so it starts the show detail and passes the name as well as the
        // id.
        activity.resultsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailShowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("91101", started.getStringExtra("id"));
        assertEquals("La casa de papel", started.getStringExtra("name"));
    }
}
