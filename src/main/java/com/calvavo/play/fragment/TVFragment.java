/*
 * Declares a fragment with a message panel, its text view and a get_pro button, all filled by
 * TVFragment_ViewBinding.
 */
package com.calvavo.play.fragment;

import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvavo.play.R;

public class TVFragment extends Fragment {

    @BindView(R.id.noMessages)
    LinearLayout mNoMessages;

    @BindView(R.id.noMessagesText)
    TextView mNoMessagesText;

    @BindView(R.id.get_pro)
    Button mPro;
}
