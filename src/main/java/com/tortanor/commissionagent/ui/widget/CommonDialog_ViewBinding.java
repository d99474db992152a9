/*
 * Looks up CommonDialog's views in the given root and stores them in the dialog's fields, then
 * clears them again on unbind(). Every lookup is optional, so an absent id leaves the field null
 * rather than failing.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findOptionalViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findOptionalViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.dialogCancel = Utils.findOptionalViewAsType(source, R.id.dialog_cancel, "field 'dialogCancel'", Button.class);
    target.dialogEnsure = Utils.findOptionalViewAsType(source, R.id.dialog_ensure, "field 'dialogEnsure'", Button.class);
    target.llButton = Utils.findOptionalViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // Plain findViewById is used because the field is a View, so no type check is needed; a
    // missing id yields null.
    target.line = source.findViewById(R.id.line);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind() fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogCancel = null;
    target.dialogEnsure = null;
    target.llButton = null;
    target.line = null;
  }
}
