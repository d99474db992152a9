/*
 * Finds the view pager and the tab layout in the given root view and stores them in the activity's
 * fields; unbind() sets both fields back to null so the activity stops holding those views.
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

public class UimManagerActivity_ViewBinding implements Unbinder {
    private UimManagerActivity target;

    @UiThread
    public UimManagerActivity_ViewBinding(UimManagerActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UimManagerActivity target = this.target;
        // The first unbind() sets target to null, so any second call on this binding throws here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
