/*
 * Fills PtFragment's two message-panel fields from the bound layout and empties them on unbind.
 * Only these two fields are handled, since the fragment looks up viewPager and tabLayout itself.
 */
package com.calvavo.play.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvavo.play.R;

public class PtFragment_ViewBinding implements Unbinder {
    private PtFragment target;


    public PtFragment_ViewBinding(PtFragment target, View source) {
        this.target = target;


        target.mNoMessages = Utils.findRequiredViewAsType(source, R.id.noMessages, "field 'mNoMessages'", LinearLayout.class);
        target.mNoMessagesText = Utils.findRequiredViewAsType(source, R.id.noMessagesText, "field 'mNoMessagesText'", TextView.class);

    }

    @Override
    public void unbind() {
        PtFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields lets unbind run only once per binding.
        this.target = null;



        target.mNoMessages = null;
        target.mNoMessagesText = null;


    }
}
