/*
 * Binds PopWindowDateType to a root view. startDate and endDate are filled as fields and also get
 * click listeners that call the methods of the same name, while ok and cancel only get listeners.
 * Every lookup is required, so a missing id throws in the constructor. unbind nulls the two
 * fields, detaches all four listeners and throws if called a second time.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PopWindowDateType_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat unbind is detected.
   */
  private PopWindowDateType target;

  /**
   * The four view fields exist only so unbind can remove their listeners.
   */
  private View startDateView;

  private View endDateView;

  private View okView;

  private View cancelView;

  @UiThread
  public PopWindowDateType_ViewBinding(PopWindowDateType target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'startDate'");
    target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", TextView.class);
    startDateView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive while one is being
    // handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
  }
});
    view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'endDate'");
    target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
  }
});
    // ok has only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
  }
});
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
  }
});
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindowDateType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.endDate = null;

    // Detaching the listeners lets the views stop referring to the popup.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
