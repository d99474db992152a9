/*
 * Extends the parent card-application binding with two optional text views and optional submit and
 * ID-card-upload click handlers. On unbind it releases its own fields and listeners before
 * delegating to the parent's unbind.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class DuplicateCardAddedFragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  private DuplicateCardAddedFragment target;

  /**
   * Kept so unbind can detach the listener; stays null when the layout has no submit view.
   */
  private View submitView;

  private View upIdCardView;

  @UiThread
  public DuplicateCardAddedFragment_ViewBinding(final DuplicateCardAddedFragment target,
      View source) {
    // The parent binds its inherited views first from the same root view, so the parent's required
    // views must exist in this layout too.
    super(target, source);

    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout lacks the id, so code using addFk or
    // removeFk must allow for null.
    target.addFk = Utils.findOptionalViewAsType(source, R.id.addFk, "field 'addFk'", TextView.class);
    target.removeFk = Utils.findOptionalViewAsType(source, R.id.removeFk, "field 'removeFk'", TextView.class);
    view = source.findViewById(R.id.submit);
    if (view != null) {
      submitView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
      // onSubmit once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSubmit();
        }
      });
    }
    view = source.findViewById(R.id.upIdCard);
    if (view != null) {
      upIdCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.upIdCard();
        }
      });
    }
  }

  @Override
  public void unbind() {
    DuplicateCardAddedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFk = null;
    target.removeFk = null;

    if (submitView != null) {
      submitView.setOnClickListener(null);
      submitView = null;
    }

    if (upIdCardView != null) {
      upIdCardView.setOnClickListener(null);
      upIdCardView = null;
    }

    // The parent is unbound last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
