/*
 * Binds IdCheckFragment's annotated fields to views found under the given source view, and wires
 * three click views to nfcClick, bluetooth and onSubmit through debouncing listeners. The
 * constructor needs the inflated layout and the UI thread. unbind reverses the binding by nulling
 * the fragment's fields and detaching the listeners, and it may run only once.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class IdCheckFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private IdCheckFragment target;

  /**
   * Click views are kept here only so unbind can detach their listeners; the bluetooth and check
   * views have no field in the fragment.
   */
  private View nfcClickView;

  private View bluetoothView;

  private View checkView;

  @UiThread
  public IdCheckFragment_ViewBinding(final IdCheckFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so each view bound here must exist in the inflated layout.
    target.myNumber = Utils.findRequiredViewAsType(source, R.id.myNumber, "field 'myNumber'", TextView.class);
    target.residueNumberCard = Utils.findRequiredViewAsType(source, R.id.residueNumberCard, "field 'residueNumberCard'", TextView.class);
    target.idCardNumber = Utils.findRequiredViewAsType(source, R.id.idCardNumber, "field 'idCardNumber'", EditText.class);
    target.checkResultView = Utils.findRequiredView(source, R.id.checkResultView, "field 'checkResultView'");
    // nfcView is both a fragment field and a click target, so the same view is stored in two
    // places.
    view = Utils.findRequiredView(source, R.id.nfcView, "field 'nfcView' and method 'nfcClick'");
    target.nfcView = view;
    nfcClickView = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a double tap opens the reader once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nfcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth, "method 'bluetooth'");
    bluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bluetooth();
      }
    });
    view = Utils.findRequiredView(source, R.id.check, "method 'onSubmit'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCheckFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myNumber = null;
    target.residueNumberCard = null;
    target.idCardNumber = null;
    target.checkResultView = null;
    target.nfcView = null;

    // Detaching the listeners stops the views from holding the fragment through target.
    nfcClickView.setOnClickListener(null);
    nfcClickView = null;
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
