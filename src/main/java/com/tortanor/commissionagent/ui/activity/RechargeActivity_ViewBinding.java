/*
 * Adds RechargeActivity's own bindings on top of those of CaShierActivity. The constructor lets
 * the parent bind first, then binds priceEdit and a debounced submit click that calls onSubmit.
 * unbind clears its own part before handing over to the parent.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class RechargeActivity_ViewBinding extends CaShierActivity_ViewBinding {
  private RechargeActivity target;

  private View submitView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    // The parent binds first, so every field inherited from CaShierActivity is set before this
    // class binds its own.
    super(target, source);
    this.target = target;

    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.priceEdit, "field 'priceEdit'", EditText.class);
    View view;
    // submit is bound only as a click target. No field holds it, so only submitView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceEdit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // Called last, after this class's own bindings are cleared. The parent's unbind enforces its
    // own single-use rule.
    super.unbind();
  }
}
