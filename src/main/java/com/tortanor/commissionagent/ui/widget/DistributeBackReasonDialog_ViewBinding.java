/*
 * Connects DistributeBackReasonDialog to its layout. It stores the radio group, the text field and
 * both buttons, and routes button clicks to dialogCancel() and dialogEnsure(). The radio group and
 * text field are optional. The two buttons must exist because click handlers are attached to them.
 * unbind() clears the fields and removes the click listeners.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class DistributeBackReasonDialog_ViewBinding implements Unbinder {
  private DistributeBackReasonDialog target;

  private View dialogCancelView;

  private View dialogEnsureView;

  @UiThread
  public DistributeBackReasonDialog_ViewBinding(DistributeBackReasonDialog target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findOptionalViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.target = Utils.findOptionalViewAsType(source, R.id.target, "field 'target'", EditText.class);
    // findRequiredView throws if the id is absent, since a click handler must be attached to this
    // view.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'dialogCancel'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    dialogCancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ensure, "method 'dialogEnsure'");
    target.dialogEnsure = Utils.castView(view, R.id.dialog_ensure, "field 'dialogEnsure'", Button.class);
    dialogEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialogEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeBackReasonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.target = null;
    target.dialogCancel = null;
    target.dialogEnsure = null;

    // The view references are kept only so their listeners can be removed here.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogEnsureView.setOnClickListener(null);
    dialogEnsureView = null;
  }
}
