/*
 * Binds AllHouseWiFiAddedActivity's ok button, hint text and phone field, and sends clicks on ok
 * to onOk. unbind clears the fields and the listener and works only once.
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

public class AllHouseWiFiAddedActivity_ViewBinding implements Unbinder {
  private AllHouseWiFiAddedActivity target;

  private View viewOk;

  @UiThread
  public AllHouseWiFiAddedActivity_ViewBinding(final AllHouseWiFiAddedActivity target,
      View source) {
    this.target = target;

    View view;
    // The same lookup gives the ok field and the click target, and castView throws if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOk'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    viewOk = view;
    // Debouncing drops rapid repeat taps, so one tap sends a single query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllHouseWiFiAddedActivity target = this.target;
    // A second unbind throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.hint = null;
    target.phone = null;

    // Removes the listener so the anonymous class no longer references the activity.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
