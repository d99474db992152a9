/*
 * Attaches the number-order screen's view pager and tab layout to the activity's fields, and
 * clears them again on unbind. The constructor fills both fields from the given root view.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;

public class BFNumberOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so null means the bindings are already released.
   */
  private BFNumberOrderActivity activity;

  @UiThread
  public BFNumberOrderActivity_ViewBinding(BFNumberOrderActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a
    // layout change fails here at bind time.
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFNumberOrderActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.viewPager = null;
    activity.tabLayout = null;
  }
}
