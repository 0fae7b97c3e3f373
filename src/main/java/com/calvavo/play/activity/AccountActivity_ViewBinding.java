/*
 * Fills AccountActivity's view fields from its inflated layout and clears them again.
 * ButterKnife.bind(this) in onCreate creates this binding, so the fields are null before that
 * call.
 */
package com.calvavo.play.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvavo.play.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes construction fail
    // instead of leaving a null field. The radio group is not bound here.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mExpire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'mExpire'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.changeSize, "field 'mSize'", SwitchCompat.class);
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'mLogout'", Button.class);
    target.mPro = Utils.findRequiredViewAsType(source, R.id.get_pro, "field 'mPro'", Button.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws; clearing the fields drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mExpire = null;
    target.mProgressBar = null;
    target.mSize = null;
    target.mLogout = null;
    target.mPro = null;
    target.mVersion = null;
  }
}
