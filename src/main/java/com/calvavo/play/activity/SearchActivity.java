/*
 * Drives the search screen. The trimmed query is saved to the history list and sent as a multi
 * search for page 1, and SearchFirstPageCallback receives the reply. Later pages start from
 * onLoadMore, which PosterAdapter can call because it was given this activity as its listener.
 * SearchNextPageCallback receives those replies. currentPage and totalPages are package fields
 * that gate paging, and the listener classes built in onCreate call back into search, hideKeyboard
 * and the views.
 */
package com.calvavo.play.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.calvavo.play.R;
import com.calvavo.play.utils.AppConfig;
import com.calvavo.play.adapter.SearchHistoryAdapter;
import com.calvavo.play.adapter2.PosterAdapter;
import com.calvavo.play.api.TmdbApi;
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.model.MovieDetail;
import com.calvavo.play.utils.AppUtils;
import com.calvavo.play.utils.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * TMDB multi search: recent searches until a search runs, then a poster grid that loads the next
 * page when scrolled to its end.
 */
public class SearchActivity extends BaseActivity implements PosterAdapter.LoadMoreListener {


    EditText searchField;
    View clearButton;
    ProgressBar progressBar;
    View noResultLayout;
    RecyclerView suggestionList;
    RecyclerView resultsList;

    SearchHistoryAdapter historyAdapter;
    PosterAdapter resultsAdapter;
    List<MovieDetail> searchResults = new ArrayList<>();
    /**
     * Both start at 0, so onLoadMore stays idle until they are raised after a search's results
     * arrive.
     */
    int currentPage = 0;
    int totalPages = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        searchField = (EditText) findViewById(R.id.et_search);
        clearButton = findViewById(R.id.bt_clear);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        noResultLayout = findViewById(R.id.lyt_no_result);
        suggestionList = (RecyclerView) findViewById(R.id.recyclerSuggestion);
        resultsList = (RecyclerView) findViewById(R.id.recyclerView);

        // Each of these listener classes gets this activity, so they can reach search and the view
        // fields.
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchField.setOnTouchListener(new SearchTouchListener(this));
        clearButton.setOnClickListener(new SearchClearListener(this));

        historyAdapter = new SearchHistoryAdapter(this);
        historyAdapter.setOnSuggestionClickListener(new SearchItemClickListener(this));
        suggestionList.setLayoutManager(new LinearLayoutManager(this));
        suggestionList.setAdapter(historyAdapter);

        // One layout manager is shared by the adapter and the list. 100 is the same column
        // argument MovieListFragment uses when the large-poster preference is off.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this,
                AppUtils.calculateColumnCount(this, 100));
        resultsAdapter = new PosterAdapter(this, this);
        resultsAdapter.setLayoutManager(layoutManager);
        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(resultsAdapter);
        // Attached after the adapter is set on the list. The adapter received this activity as its
        // LoadMoreListener in its constructor, so onLoadMore is the paging entry point.
        resultsAdapter.attachScrollListener(resultsList);
    }

    /**
     * Saves the typed query and asks for its first page; a blank query does nothing.
     */
    void search() {
        // Trimming makes a query of only spaces count as blank, and a typed "  cats " is saved and
        // sent as "cats".
        String query = searchField.getText().toString().trim();
        if (query.equals("")) {
            return;
        }
        // The history is saved and refreshed before the request, so the query shows in the
        // suggestions even if the search fails.
        historyAdapter.saveSearch(query);
        historyAdapter.refresh();
        suggestionList.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        resultsAdapter.setLoading(false);
        // Always asks for page 1 with the configured key and language. A new Retrofit service is
        // created on each call.
        TmdbClients.getV3Retrofit().create(TmdbApi.class)
                .searchMulti(AppConfig.tmdbApiKey, AppConfig.tmdbLanguage, query, 1)
                .enqueue(new SearchFirstPageCallback(this));
    }

    /**
     * The query is read again from the field rather than kept from search(), so the field must
     * still hold the searched text when a later page is asked for.
     */
    void loadPage(int page) {
        TmdbClients.getV3Retrofit().create(TmdbApi.class)
                .searchMulti(AppConfig.tmdbApiKey, AppConfig.tmdbLanguage, searchField.getText().toString().trim(), page)
                .enqueue(new SearchNextPageCallback(this));
    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 of 5 has loaded, 2 < 5 asks for more. At 5 of 5, or at 0 of 0
        // before any results, nothing happens.
        if (currentPage < totalPages) {
            resultsAdapter.setLoadingVisible(true);
            // The Handler is bound to the main looper, so the page request runs after the current
            // scroll callback returns, with the loading row already visible.
            new Handler().post(new SearchPageRunnable(this));
        }
    }

    void hideKeyboard() {
        // Flags 0 hides the keyboard for the window that holds searchField, so the field must
        // still be attached.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }
}
