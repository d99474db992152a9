/*
 * Binds SmsInputDialog: the optional userName text and delete control, then the six input boxes
 * and eleven keys as ordered lists. The order of the input ids is the box order that onKeyPressed
 * indexes, and the key order is the order bindKeys walks. unbind nulls the dialog's fields,
 * detaches delete's listener only if that view was found, and throws if called twice.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SmsInputDialog_ViewBinding implements Unbinder {
  private SmsInputDialog target;

  private View delete;

  @UiThread
  public SmsInputDialog_ViewBinding(final SmsInputDialog target, View source) {
    this.target = target;

    View view;
    // Optional lookup: returns null when the layout has no userName view, but throws if the view
    // found is not a TextView.
    target.userName = Utils.findOptionalViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    // Plain findViewById, so a missing delete view leaves the field null and attaches no listener,
    // matching @Optional on the dialog method.
    view = source.findViewById(R.id.delete);
    if (view != null) {
      delete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.delete();
        }
      });
    }
    // Every box is required; a missing id or a view that is not a TextView throws
    // IllegalStateException while binding.
    target.inputs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.input1, "field 'inputs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input2, "field 'inputs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input3, "field 'inputs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input4, "field 'inputs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input5, "field 'inputs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.input6, "field 'inputs'", TextView.class));
    // keyx comes last in the list; its label, not its position, decides whether it deletes.
    target.keys = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.key0, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key1, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key2, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key3, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key4, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key5, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key6, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key7, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key8, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.key9, "field 'keys'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.keyx, "field 'keys'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    // Only the list references are dropped; the click listeners that bindKeys put on the key views
    // stay attached.
    target.inputs = null;
    target.keys = null;

    // The null check mirrors the optional lookup, so unbind works whether or not the layout has a
    // delete view.
    if (delete != null) {
      delete.setOnClickListener(null);
      delete = null;
    }
  }
}
