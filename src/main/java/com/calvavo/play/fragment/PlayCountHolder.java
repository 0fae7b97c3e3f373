/*
 * Shows an overview text and keeps a live play count. onCreateView attaches PlayCountListener to
 * statistics/<id> in the Firebase Realtime Database, and onDestroyView removes it so updates stop
 * reaching views that are gone. statisticsRef and playCountListener are set together, so the
 * single null check in onDestroyView covers both.
 */
package com.calvavo.play.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavo.play.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The detail tab: the overview, and the play count of statistics/<id> while the view lives (no id,
 * no count).
 */
public class PlayCountHolder extends Fragment {

    TextView overviewText;
    TextView playCountText;
    private DatabaseReference statisticsRef;
    private PlayCountListener playCountListener;

    /**
     * Both values travel in the arguments, so they are restored when the system recreates the
     * fragment.
     */
    public static PlayCountHolder newInstance(String id, String overview) {
        PlayCountHolder fragment = new PlayCountHolder();
        Bundle bdl = new Bundle();
        bdl.putString("id", id);
        bdl.putString("overview", overview);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_count, container, false);
        overviewText = (TextView) view.findViewById(R.id.overview);
        playCountText = (TextView) view.findViewById(R.id.play_count);
        overviewText.setText(getArguments().getString("overview"));

        String id = getArguments().getString("id");
        if (id != null) {
            // child throws if the id holds characters that database paths forbid, such as '.',
            // '#', '$', '[' or ']'.
            statisticsRef = FirebaseDatabase.getInstance().getReference().child("statistics").child(id);
            playCountListener = new PlayCountListener(this);
            // A value listener fires once with the current data, then again after each change.
            statisticsRef.addValueEventListener(playCountListener);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (statisticsRef != null) {
            // Removes the same instance that was added. Without this, the listener keeps firing
            // after the view is destroyed.
            statisticsRef.removeEventListener(playCountListener);
        }
    }
}
