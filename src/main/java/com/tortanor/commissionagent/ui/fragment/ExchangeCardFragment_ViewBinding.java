/*
 * Adds the card-replacement fragment's optional phone field, arrow view and number-picker click to
 * the parent binding. On unbind it releases these before the parent unbinds.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class ExchangeCardFragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  private ExchangeCardFragment target;

  private View selectMainPhoneNumberView;

  @UiThread
  public ExchangeCardFragment_ViewBinding(final ExchangeCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editPhoneNumber = Utils.findOptionalViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", TextView.class);
    // Plain findViewById, so arrow is null when absent and no type check is made.
    target.arrow = source.findViewById(R.id.arrow);
    view = source.findViewById(R.id.selectMainPhoneNumber);
    if (view != null) {
      selectMainPhoneNumberView = view;
      // Clicks reach selectPhoneNumber, which this fragment overrides with an empty body, so
      // tapping has no effect.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectPhoneNumber(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ExchangeCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNumber = null;
    target.arrow = null;

    // Null only when the layout had no picker view.
    if (selectMainPhoneNumberView != null) {
      selectMainPhoneNumberView.setOnClickListener(null);
      selectMainPhoneNumberView = null;
    }

    super.unbind();
  }
}
