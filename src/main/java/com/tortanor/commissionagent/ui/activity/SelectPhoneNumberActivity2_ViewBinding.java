/*
 * Assigns SelectPhoneNumberActivity2's pager and tab layout from the source view, and fails if
 * either id is missing or has the wrong type. unbind nulls both fields and throws on a second
 * call.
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

public class SelectPhoneNumberActivity2_ViewBinding implements Unbinder {
  private SelectPhoneNumberActivity2 target;

  @UiThread
  public SelectPhoneNumberActivity2_ViewBinding(SelectPhoneNumberActivity2 target, View source) {
    this.target = target;

    // The view_pager id must be a NoScrollViewPager in the layout, because the type is checked
    // here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhoneNumberActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a later unbind call throw.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
