/*
 * Binding helper in the form ButterKnife's Unbinder expects: the constructor finds InitActivity's
 * three views in the given source view and stores them on the activity's fields, and unbind clears
 * them once.
 */
package com.calvavo.play.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.calvavo.play.R;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target._containerService = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.containerService, "field '_containerService'", LinearLayout.class);
    target._cancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cancel, "field '_cancel'", Button.class);
    target._update = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.update, "field '_update'", Button.class);
  }

  @Override
  public void unbind() {
    InitActivity target = this.target;
    // Because target is set to null on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target._containerService = null;
    target._cancel = null;
    target._update = null;
  }
}
