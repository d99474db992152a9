/*
 * Binds the phone, code and time fields of CheckCustomAuthFragment after the parent binding has
 * run. Clicks on the time field and the Bluetooth button go to their handlers, and unbind undoes
 * all of this before calling the parent's unbind.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class CheckCustomAuthFragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  private CheckCustomAuthFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener; it stays null when the view is
   * missing. The next field works the same way.
   */
  private View timeListener;

  private View bluetoothListener;

  @UiThread
  public CheckCustomAuthFragment_ViewBinding(final CheckCustomAuthFragment target, View source) {
    super(target, source);

    this.target = target;

    target.phone = Utils.findOptionalViewAsType(source, R.id.caphone, "field 'phone'", EditText.class);
    target.code = Utils.findOptionalViewAsType(source, R.id.cacode, "field 'code'", EditText.class);
    View view;
    view = source.findViewById(R.id.catime);
    target.time = Utils.castView(view, R.id.catime, "field 'time'", TextView.class);
    if (view != null) {
      timeListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTimeClick();
        }
      });
    }
    // The Bluetooth button is not stored in a field; only its click is bound, to the bluetooth
    // handler that the fragment overrides.
    view = source.findViewById(R.id.bluetooth);
    if (view != null) {
      bluetoothListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bluetooth();
        }
      });
    }
  }

  @Override
  public void unbind() {
    CheckCustomAuthFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.time = null;

    if (timeListener != null) {
      timeListener.setOnClickListener(null);
      timeListener = null;
    }
    if (bluetoothListener != null) {
      bluetoothListener.setOnClickListener(null);
      bluetoothListener = null;
    }

    super.unbind();
  }
}
