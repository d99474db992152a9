/*
 * Binds the six TextView fields of DistributorItemHolder to views under a source view and clears
 * them on unbind. The name field is bound to the realname id, so the field and the id differ, and
 * the description string in the lookup uses the field name. A missing view or a wrong class throws
 * during construction. Calling unbind a second time throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class DistributorItemHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a repeated unbind is
   * detected.
   */
  private DistributorItemHolder target;

  @UiThread
  public DistributorItemHolder_ViewBinding(DistributorItemHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.realname, "field 'name'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.regionName = Utils.findRequiredViewAsType(source, R.id.regionName, "field 'regionName'", TextView.class);
    target.incrementCount = Utils.findRequiredViewAsType(source, R.id.incrementCount, "field 'incrementCount'", TextView.class);
    target.telCount = Utils.findRequiredViewAsType(source, R.id.telCount, "field 'telCount'", TextView.class);
    target.registerTime = Utils.findRequiredViewAsType(source, R.id.registerTime, "field 'registerTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.username = null;
    target.regionName = null;
    target.incrementCount = null;
    target.telCount = null;
    target.registerTime = null;
  }
}
