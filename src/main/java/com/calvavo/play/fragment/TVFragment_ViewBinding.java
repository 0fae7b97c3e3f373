/*
 * Binds TVFragment's message container, its text and the get_pro button from the inflated view by
 * id, checking each view's class; unbind sets all three fields back to null.
 */
package com.calvavo.play.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvavo.play.R;

public class TVFragment_ViewBinding implements Unbinder {
    private TVFragment target;


    public TVFragment_ViewBinding(TVFragment target, View source) {
        this.target = target;


        target.mNoMessages = Utils.findRequiredViewAsType(source, R.id.noMessages, "field 'mNoMessages'", LinearLayout.class);
        target.mNoMessagesText = Utils.findRequiredViewAsType(source, R.id.noMessagesText, "field 'mNoMessagesText'", TextView.class);
        // Lookups run in field order, so a missing view stops the constructor before any later
        // field is set.
        target.mPro = Utils.findRequiredViewAsType(source, R.id.get_pro, "field 'mPro'", Button.class);

    }

    @Override
    public void unbind() {
        TVFragment target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.mNoMessages = null;
        target.mNoMessagesText = null;
        target.mPro = null;


    }
}
