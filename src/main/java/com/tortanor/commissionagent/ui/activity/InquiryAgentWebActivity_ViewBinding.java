/*
 * Adds the inquiry screen's back and delete click handlers on top of the bindings that
 * WeiAgentWebActivity_ViewBinding makes. unbind removes them again before the parent's unbind
 * runs.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class InquiryAgentWebActivity_ViewBinding extends WeiAgentWebActivity_ViewBinding {
  private InquiryAgentWebActivity target;

  private View backView;

  private View deleteView;

  @UiThread
  public InquiryAgentWebActivity_ViewBinding(final InquiryAgentWebActivity target, View source) {
    // The parent binding runs first, so any listener it set on iv_top_bar_left or delete is
    // replaced by the ones set below.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws before anything is cleared. The parent's bindings are released last, by
    // super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    super.unbind();
  }
}
