/*
 * Declares a fragment with a static list shared by every instance and two message views that
 * ButterKnife fills through ItemsFragment_ViewBinding.
 */
package com.calvavo.play.fragment;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvavo.play.R;

import java.util.ArrayList;
import java.util.List;

public class ItemsFragment extends Fragment {

    static List<Object> items = new ArrayList<>();

    @BindView(R.id.noMessages)
    LinearLayout mNoMessages;

    @BindView(R.id.noMessagesText)
    TextView mNoMessagesText;

}
