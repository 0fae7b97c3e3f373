/*
 * Keeps up to 20 recent search strings in SharedPreferences as one Gson JSON object and shows them
 * newest first. saveSearch reads the stored list, moves or appends the search to the end, trims
 * the oldest entry past 20 and writes the list back. Loading reverses that order for display. The
 * view only picks up saved changes after refresh. Each row click goes through
 * SuggestionClickListener to the listener set with setOnSuggestionClickListener.
 */
package com.calvavo.play.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.calvavo.play.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SuggestionViewHolder> {

    private SharedPreferences preferences;
    private List<String> history;

    public SearchHistoryAdapter(Context context) {
        this.preferences = context.getSharedPreferences("PREF_RECENT_SEARCH", Context.MODE_PRIVATE);

        // The stored order runs oldest to newest, so reversing it puts the latest search at
        // position 0.
        history = loadHistory();
        if (history != null) {
            Collections.reverse(history);
        }
    }

    private List<String> loadHistory() {
        //GET list order from history
        String historyString = preferences.getString("_SEARCH_HISTORY_KEY", "");
        // A missing key returns the empty default, which gives an empty list.
        if (historyString.equals("")) {
            return new ArrayList<>();
        } else {
            Gson converter = new Gson();
            return converter.fromJson(historyString, SearchHistory.class).items;
        }
    }

    /**
     * Rereads preferences so that searches saved since construction appear; the reverse keeps the
     * newest first.
     */
    public void refresh() {
        //REFRESH list (for updates)
        history = loadHistory();
        if (history != null) {
            Collections.reverse(history);
        }
        notifyDataSetChanged();
    }

    public void setOnSuggestionClickListener(OnSuggestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        String suggestion = history.get(position);
        holder.title.setText(suggestion);
        // position is the display index, newest first, not the index in the stored list.
        holder.container.setOnClickListener(new SuggestionClickListener(this, suggestion, position));
    }

    @Override
    public int getItemCount() {
        // Handles a null history by reporting zero rows.
        return history == null ? 0 : history.size();
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_suggestion, parent, false);
        SuggestionViewHolder vh = new SuggestionViewHolder(itemView1);
        return vh;
    }

    /**
     * SuggestionClickListener reads this field directly; if it is never set, a row click throws
     * NullPointerException.
     */
    OnSuggestionClickListener listener;

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LinearLayout container;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            container = (LinearLayout) itemView.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Wrapper so that the JSON holds the list under an items key, which loadHistory reads back.
     */
    private class SearchHistory implements Serializable {
        public List<String> items = new ArrayList<>();

        public SearchHistory(List<String> items) {
            this.items = items;
        }
    }

    public interface OnSuggestionClickListener {
        void onSuggestionClick(View v, String suggestion, int position);
    }

    public void saveSearch(String search) {
        //DO LOAD ANd SAVE SEARCH-MEthod

        //LOAD SEAVED SEARCHED from preferences
        SearchHistory searchHistory = new SearchHistory(loadHistory());

        //CHECK IF ALREADY EXISTS
        if (searchHistory.items.contains(search)) { //remove it!
            // remove(Object) drops the first equal entry, compared with String equals, so searches
            // that differ only in case stay separate.
            searchHistory.items.remove(search); //just to put newest to last
        }
        //add to end
        searchHistory.items.add(search);
        //MAKE srue to remove oldest ifover limit reached
        if (searchHistory.items.size() > 20) {
            // One removal is enough because each call grows the list by one. Example: 20 stored
            // plus a new search gives 21, and the oldest entry at index 0 drops out.
            searchHistory.items.remove(0);
        }
        //SAVE to preferences
        Gson converter = new Gson();
        String json = converter.toJson(searchHistory, SearchHistory.class);
        // apply writes in the background; the displayed list is unchanged until refresh is called.
        preferences.edit().putString("_SEARCH_HISTORY_KEY", json).apply();
    }
}
