package com.calvavo.play.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calvavo.play.R;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

LoginEditorActionListener(LoginActivity activity) {this.activity=activity;}

    /**
     * Called when an action is being performed.
     *
     * @param v        The view that was clicked.
     * @param actionId Identifier of the action.  This will be either the
     *                 identifier you supplied, or {link EditorInfo#IME_NULL
     *                 EditorInfo.IME_NULL} if being called due to the enter key
     *                 being pressed.
     * @param event    If triggered by an enter key, this is the event;
     *                 otherwise, this is null.
     * @return Return true if you have consumed the action, else false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // R.id.login serves as the custom IME action id. Any other action returns false, so the
    // default editor handling still applies.
    if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
    activity.attemptLogin();
    return true;
    }
    return false;
    }
}
