/*
 * Binds the pager and tab bar of the card-replacement page fragment, and clears both on unbind; a
 * second unbind throws.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;

public class ExchangeCardPageFragment_ViewBinding implements Unbinder {
  private ExchangeCardPageFragment target;

  @UiThread
  public ExchangeCardPageFragment_ViewBinding(ExchangeCardPageFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or wrong view class throws during binding;
    // view_pager must resolve to a NoScrollViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCardPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
