/*
 * Connects the ok, hint and phone fields of TelephoneBandwidthAddedActivity to views in a given
 * root, and sends debounced clicks on ok to onOk and clicks on selectQueryType to the method of
 * that name. unbind clears the three fields, removes both listeners and throws
 * IllegalStateException on a second call.
 */
package com.tortanor.commissionagent.ui.activity;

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

public class TelephoneBandwidthAddedActivity_ViewBinding implements Unbinder {
  private TelephoneBandwidthAddedActivity target;

  private View okView;

  private View selectQueryTypeView;

  @UiThread
  public TelephoneBandwidthAddedActivity_ViewBinding(final TelephoneBandwidthAddedActivity target,
      View source) {
    this.target = target;

    View view;
    // ok is looked up once and serves both as the field and as the click source, because it
    // carries a handler as well.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOk'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // selectQueryType has no field on the activity; selectQueryTypeView keeps it only so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.selectQueryType, "method 'selectQueryType'");
    selectQueryTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectQueryType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TelephoneBandwidthAddedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at once, before touching views that were
    // already cleared.
    this.target = null;

    target.ok = null;
    target.hint = null;
    target.phone = null;

    okView.setOnClickListener(null);
    okView = null;
    selectQueryTypeView.setOnClickListener(null);
    selectQueryTypeView = null;
  }
}
