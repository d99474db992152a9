/*
 * Finds the combo tile's title text and root container by id, and clears both on unbind, which can
 * be called only once.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFComboDetailHolder_ViewBinding implements Unbinder {
  private BFComboDetailHolder target;

  @UiThread
  public BFComboDetailHolder_ViewBinding(BFComboDetailHolder target, View source) {
    this.target = target;

    target.comboTitle = Utils.findRequiredViewAsType(source, R.id.comboTitle, "field 'comboTitle'", TextView.class);
    // rootView is looked up as a plain View, so any view type with this id in the layout is
    // accepted.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BFComboDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comboTitle = null;
    target.rootView = null;
  }
}
