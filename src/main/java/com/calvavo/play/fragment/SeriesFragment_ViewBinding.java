/*
 * Assigns a SeriesFragment's two message views from the given root by id and type; on unbind it
 * drops its own reference and sets both fields to null.
 */
package com.calvavo.play.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvavo.play.R;

public class SeriesFragment_ViewBinding implements Unbinder {
    private SeriesFragment target;


    public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
        this.target = target;


        target.mNoMessages = Utils.findRequiredViewAsType(source, R.id.noMessages, "field 'mNoMessages'", LinearLayout.class);
        target.mNoMessagesText = Utils.findRequiredViewAsType(source, R.id.noMessagesText, "field 'mNoMessagesText'", TextView.class);

    }

    @Override
    public void unbind() {
        SeriesFragment target = this.target;
        // Only the first unbind passes this check, since the next line clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.mNoMessages = null;
        target.mNoMessagesText = null;


    }
}
