/*
 * Declares a fragment holding a static list of ShowDetail shared by all instances, plus two
 * message views that MoviesFragment_ViewBinding fills when ButterKnife binds it.
 */
package com.calvavo.play.fragment;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvavo.play.R;
import com.calvavo.play.model.ShowDetail;

import java.util.ArrayList;
import java.util.List;

public class MoviesFragment extends Fragment {

    static List<ShowDetail> movies = new ArrayList<>();

    @BindView(R.id.noMessages)
    LinearLayout mNoMessages;

    @BindView(R.id.noMessagesText)
    TextView mNoMessagesText;

}
