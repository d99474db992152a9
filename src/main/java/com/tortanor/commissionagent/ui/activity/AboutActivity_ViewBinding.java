package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can remove the click listener that holds a reference to target.
   */
  private View viewCheckVersion;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, so a layout mismatch fails here
    // at bind time.
    target.trademark = Utils.findRequiredViewAsType(source, R.id.trademark, "field 'trademark'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkVersion, "method 'checkVersion'");
    viewCheckVersion = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts a single version check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trademark = null;
    target.model = null;
    target.version = null;

    // Removing the listener drops the anonymous class's hold on the activity along with the field
    // references.
    viewCheckVersion.setOnClickListener(null);
    viewCheckVersion = null;
  }
}
