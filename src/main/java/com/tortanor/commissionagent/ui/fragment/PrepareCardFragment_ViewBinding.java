/*
 * Wires the prepare-card layout into a PrepareCardFragment once the parent binding has run. It
 * looks up each view by resource id, stores it in the fragment's fields, and attaches debounced
 * click handlers that forward to selectPhoneNumber and onSubmit. Every lookup here is optional, so
 * if the layout lacks an id, that field stays null and no listener is set. unbind undoes the same
 * steps: it nulls the fields, detaches the listeners, and then hands off to the parent's unbind.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PrepareCardFragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  /**
   * Holds the fragment so unbind can reach it; it is set to null in unbind, which is how a second
   * unbind call is detected.
   */
  private PrepareCardFragment target;

  /**
   * Kept only so unbind can detach the listener; it stays null when the layout has no such view.
   */
  private View selectMainPhoneNumberView;

  private View submitView;

  @UiThread
  public PrepareCardFragment_ViewBinding(final PrepareCardFragment target, View source) {
    // The parent binding runs first, so fields shared with ApplyCardFragment are bound before the
    // ones below.
    super(target, source);
    View view;

    this.target = target;

    target.scanMainUimCode = Utils.findOptionalViewAsType(source, R.id.scanMainUimCode, "field 'scanMainUimCode'", ImageView.class);
    target.prePareUIMNumberView = source.findViewById(R.id.prePareUIMNumberView);
    target.pukView = source.findViewById(R.id.pukView);
    target.promotionView = source.findViewById(R.id.promotionView);
    target.selectUIMNumber = source.findViewById(R.id.selectUIMNumber);
    target.uimView = source.findViewById(R.id.uimView);
    target.prepareUimText = Utils.findOptionalViewAsType(source, R.id.prepareUimText, "field 'prepareUimText'", EditText.class);
    target.puk = Utils.findOptionalViewAsType(source, R.id.puk, "field 'puk'", EditText.class);
    target.uimBeforeNumber = Utils.findOptionalViewAsType(source, R.id.uimBeforeNumber, "field 'uimBeforeNumber'", TextView.class);
    view = source.findViewById(R.id.selectMainPhoneNumber);
    if (view != null) {
      selectMainPhoneNumberView = view;
      // The debouncing listener drops a click that arrives while an earlier click is still being
      // handled, so a fast double tap calls the handler only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectPhoneNumber(v);
        }
      });
    }
    view = source.findViewById(R.id.submit);
    if (view != null) {
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSubmit();
        }
      });
    }
  }

  @Override
  public void unbind() {
    PrepareCardFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanMainUimCode = null;
    target.prePareUIMNumberView = null;
    target.pukView = null;
    target.promotionView = null;
    target.selectUIMNumber = null;
    target.uimView = null;
    target.prepareUimText = null;
    target.puk = null;
    target.uimBeforeNumber = null;

    if (selectMainPhoneNumberView != null) {
      selectMainPhoneNumberView.setOnClickListener(null);
      selectMainPhoneNumberView = null;
    }
    if (submitView != null) {
      submitView.setOnClickListener(null);
      submitView = null;
    }

    // The parent's unbind runs last, which is the reverse of the constructor's order.
    super.unbind();
  }
}
