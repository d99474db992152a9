/*
 * Fills ShopManagerActivity's three view fields from a source view and clears them again on
 * unbind. The constructor looks up each id as a required view of the expected class. unbind drops
 * the target first, then nulls every field, so the activity keeps no views afterwards.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;

public class ShopManagerActivity_ViewBinding implements Unbinder {
  private ShopManagerActivity target;

  @UiThread
  public ShopManagerActivity_ViewBinding(ShopManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view has another class. The
    // quoted field name is used in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.orderTab, "field 'orderTab'", TabItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManagerActivity target = this.target;
    // Because target is cleared just below, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.orderTab = null;
  }
}
