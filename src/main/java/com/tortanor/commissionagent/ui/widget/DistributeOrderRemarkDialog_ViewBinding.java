/*
 * Connects DistributeOrderRemarkDialog to its layout. The remark field is looked up optionally.
 * The time label and both buttons are required because click handlers are attached to them. Clicks
 * go to selectTime(), dialogCancel() and dialogEnsure(), each wrapped so rapid repeat taps are
 * ignored. unbind() clears the fields and listeners, and it throws if called twice.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class DistributeOrderRemarkDialog_ViewBinding implements Unbinder {
  private DistributeOrderRemarkDialog target;

  private View selectTimeView;

  private View dialogCancelView;

  private View dialogEnsureView;

  @UiThread
  public DistributeOrderRemarkDialog_ViewBinding(DistributeOrderRemarkDialog target, View source) {
    this.target = target;

    View view;
    target.remark = Utils.findOptionalViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.selectTime, "method 'selectTime'");
    // castView checks that the view is a TextView and fails with the field name in its message if
    // it is not.
    target.selectTime = Utils.castView(view, R.id.selectTime, "field 'selectTime'", TextView.class);
    selectTimeView = view;
    // Debouncing matters here because a double tap would otherwise open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'dialogCancel'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ensure, "method 'dialogEnsure'");
    target.dialogEnsure = Utils.castView(view, R.id.dialog_ensure, "field 'dialogEnsure'", Button.class);
    dialogEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeOrderRemarkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.selectTime = null;
    target.dialogCancel = null;
    target.dialogEnsure = null;

    // Removing the listeners drops the references to the dialog held by the anonymous click
    // handlers.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogEnsureView.setOnClickListener(null);
    dialogEnsureView = null;
  }
}
