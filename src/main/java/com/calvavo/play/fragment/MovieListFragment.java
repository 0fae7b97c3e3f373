/*
 * Holds one catalogue tab. newInstance keeps the full item list and the category, and
 * onActivityCreated filters that list into items and builds the grid. The column count follows the
 * poster-size preference set on the account screen, and filter passes search text on to the
 * adapter.
 */
package com.calvavo.play.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvavo.play.R;
import com.calvavo.play.adapter.MovieAdapter;
import com.calvavo.play.model.ShowDetail;
import com.calvavo.play.prefs.AppPreferences;
import com.calvavo.play.utils.AppUtils;
import com.calvavo.play.utils.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One catalogue tab: the items whose categoria is this tab's, in a grid.
 */
public class MovieListFragment extends Fragment {

    /**
     * The same list object the caller passed in, which this class only reads.
     */
    List<ShowDetail> allItems = new ArrayList<>();
    /**
     * The subset given to the adapter.
     */
    List<ShowDetail> items = new ArrayList<>();
    RecyclerView recyclerView;
    MovieAdapter adapter;

    public static MovieListFragment newInstance(String category, List<ShowDetail> items) {
        MovieListFragment fragment = new MovieListFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        fragment.allItems = items;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.messages_list);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String category = getArguments().getString("category");
        // Cleared before refilling, so running onActivityCreated again does not add each match
        // twice.
        items.clear();
        for (ShowDetail item : allItems) {
            // Exact, case-sensitive match. Because equals is called on category, an item whose
            // categoria is null simply fails to match.
            if (category.equals(item.getCategoria())) {
                items.add(item);
            }
        }

        AppPreferences prefs = new AppPreferences(getActivity());
        // The preference is read only when the tab is built: true passes 180 to AppUtils, false
        // passes 100. A change therefore shows only in tabs created afterwards.
        int columnCount = prefs.getPosterSize() ? AppUtils.calculateColumnCount(getActivity(), 180) :
                AppUtils.calculateColumnCount(getActivity(), 100);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getActivity(), columnCount));
        // MovieAdapter gets items, the filtered list, rather than allItems.
        adapter = new MovieAdapter(items, getActivity(), getChildFragmentManager());
        recyclerView.setAdapter(adapter);
    }

    /** Shows only this tab's items whose name holds the text (all of them for ""). */
    public void filter(String text) {
        // adapter exists only after onActivityCreated has run, so a call before then finds it
        // null.
        adapter.filterMovies(text);
    }
}
