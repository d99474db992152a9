/*
 * Binds the two choice views of SelectRealNameTypeActivity. Each view is looked up once and stored
 * both in the activity's field and in a field of this object. Each then gets a debounced click
 * listener that calls the activity method of the same name. unbind clears the activity fields,
 * then detaches and drops the listeners, and throws if called a second time.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectRealNameTypeActivity_ViewBinding implements Unbinder {
  private SelectRealNameTypeActivity target;

  private View realNameBView;

  private View realNameCView;

  @UiThread
  public SelectRealNameTypeActivity_ViewBinding(SelectRealNameTypeActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click source, so one lookup covers both, and
    // the error text names both.
    view = Utils.findRequiredView(source, R.id.realNameB, "field 'realNameB' and method 'realNameB'");
    target.realNameB = view;
    realNameBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.realNameB();
      }
    });
    view = Utils.findRequiredView(source, R.id.realNameC, "field 'realNameC' and method 'realNameC'");
    target.realNameC = view;
    realNameCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.realNameC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRealNameTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameB = null;
    target.realNameC = null;

    // The listeners are detached after the activity fields are cleared, because the anonymous
    // listeners still reference the activity.
    realNameBView.setOnClickListener(null);
    realNameBView = null;
    realNameCView.setOnClickListener(null);
    realNameCView = null;
  }
}
