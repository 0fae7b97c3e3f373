/*
 * Builds one season tab from a shared episode list. newInstance keeps the list by reference and
 * packs the season, series name and poster into arguments. onCreateView filters the list and hands
 * it to EpisodeAdapter. Matching episodes are stamped with the series name and poster, which
 * changes the shared objects, so every tab built from the same list sees those values.
 */
package com.calvavo.play.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvavo.play.R;
import com.calvavo.play.adapter.EpisodeAdapter;
import com.calvavo.play.model.SeriesDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One season tab: the episodes whose temporada matches; "" lists them all.
 */
public class ItemListFragment extends Fragment {

    /**
     * The parsed seasons list of TemporadasFragment, shared, not copied.
     */
    List<SeriesDetail> seasons;
    RecyclerView recyclerView;
    EpisodeAdapter adapter;

    /**
     * The season list travels in a field rather than in the Bundle, while the three strings go
     * into the arguments.
     */
    public static ItemListFragment newInstance(String temporada, List<SeriesDetail> seasons, String name, String poster) {
        ItemListFragment fragment = new ItemListFragment();
        fragment.seasons = seasons;
        Bundle bdl = new Bundle();
        bdl.putString("temporada", temporada);
        bdl.putString("name", name);
        bdl.putString("poster", poster);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.messages_list);

        // An empty temporada keeps every episode. Otherwise only exact string equality matches, so
        // "1" and "01" count as different seasons.
        String temporada = getArguments().getString("temporada");
        List<SeriesDetail> episodes = new ArrayList<>();
        for (SeriesDetail episode : seasons) {
            if (temporada.equals("") || temporada.equals(episode.getTemporada())) {
                // The name and poster are written onto each matching episode object itself, not
                // onto a copy.
                episode.setName(getArguments().getString("name"));
                episode.setPosterPath(getArguments().getString("poster"));
                episodes.add(episode);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the filtered list, not the shared seasons list.
        adapter = new EpisodeAdapter(episodes, getActivity(), getChildFragmentManager());
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
