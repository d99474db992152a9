/*
 * Extends the parent fragment binding to hook one optional view: the constructor looks up
 * R.id.upIdCard and, when present, routes debounced clicks to fragment.upIdCard(). unbind detaches
 * that listener, drops the held references and then lets the parent binding clean up its own
 * views.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.tortanor.commissionagent.R;

public class ApplyCard2Fragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  private ApplyCard2Fragment fragment;

  private View upIdCardView;

  @UiThread
  public ApplyCard2Fragment_ViewBinding(final ApplyCard2Fragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    View view;
    view = source.findViewById(R.id.upIdCard);
    // The view may be absent from the layout; then no listener is attached, upIdCardView stays
    // null and unbind skips it.
    if (view != null) {
      upIdCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          fragment.upIdCard();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind fails here because the first call already set fragment to null.
    if (this.fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    if (upIdCardView != null) {
      upIdCardView.setOnClickListener(null);
      upIdCardView = null;
    }

    super.unbind();
  }
}
