/*
 * Declares a fragment with a static list of ShowDetail shared across all instances, and two
 * message views that SeriesFragment_ViewBinding assigns when ButterKnife binds it.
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

public class SeriesFragment extends Fragment {

    static List<ShowDetail> series = new ArrayList<>();

    @BindView(R.id.noMessages)
    LinearLayout mNoMessages;

    @BindView(R.id.noMessagesText)
    TextView mNoMessagesText;

}
