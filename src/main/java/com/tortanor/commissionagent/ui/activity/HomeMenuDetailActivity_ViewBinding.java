/*
 * Binds the two section containers of HomeMenuDetailActivity by id when the layout is attached and
 * nulls them on unbind; no click handlers are bound here.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class HomeMenuDetailActivity_ViewBinding implements Unbinder {
  private HomeMenuDetailActivity target;

  @UiThread
  public HomeMenuDetailActivity_ViewBinding(HomeMenuDetailActivity target, View source) {
    this.target = target;

    target.service1 = Utils.findRequiredView(source, R.id.service1, "field 'service1'");
    target.service2 = Utils.findRequiredView(source, R.id.service2, "field 'service2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service1 = null;
    target.service2 = null;
  }
}
