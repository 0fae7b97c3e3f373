/*
 * Assigns CastFragment's two message views by id when constructed and clears them in unbind.
 * unbind works once: it sets target to null, so a second call throws IllegalStateException.
 */
package com.calvavo.play.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvavo.play.R;

public class CastFragment_ViewBinding implements Unbinder {

    private CastFragment target;

    public CastFragment_ViewBinding(CastFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in its message.
        target.mNoMessages = Utils.findRequiredViewAsType(source, R.id.noMessages, "field 'mNoMessages'", LinearLayout.class);
        target.mNoMessagesText = Utils.findRequiredViewAsType(source, R.id.noMessagesText, "field 'mNoMessagesText'", TextView.class);
    }

    @Override
    public void unbind() {
        CastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNoMessages = null;
        target.mNoMessagesText = null;
    }
}
