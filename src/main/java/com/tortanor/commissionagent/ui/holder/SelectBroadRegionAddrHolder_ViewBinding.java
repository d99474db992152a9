/*
 * Links the name and content text views of a SelectBroadRegionAddrHolder row to its fields by id
 * and type, throwing when either is missing. unbind clears both and fails if called twice.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectBroadRegionAddrHolder_ViewBinding implements Unbinder {
  private SelectBroadRegionAddrHolder target;

  @UiThread
  public SelectBroadRegionAddrHolder_ViewBinding(SelectBroadRegionAddrHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBroadRegionAddrHolder target = this.target;
    // target being null means unbind already ran, so this call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.content = null;
  }
}
