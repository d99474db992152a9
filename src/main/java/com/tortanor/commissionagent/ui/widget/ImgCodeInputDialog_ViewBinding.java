/*
 * Connects an ImgCodeInputDialog to the views inside a given root view. It fills the dialog's
 * imageCode field and its inputs and keys lists. Clicks on the image go to the dialog's imageCode
 * method, and clicks on an optional delete view go to its delete method. The constructor does
 * every lookup at once, so the root must already hold every required id or the lookup throws.
 * unbind reverses the work by nulling the dialog's fields and detaching both listeners, and it can
 * run only once per binding.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class ImgCodeInputDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as cleared.
   */
  private ImgCodeInputDialog target;

  /**
   * Kept so unbind can detach the click listener from the image view.
   */
  private View imageCodeView;

  /**
   * Null when the layout has no delete view, which unbind checks before detaching.
   */
  private View deleteView;

  @UiThread
  public ImgCodeInputDialog_ViewBinding(ImgCodeInputDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageCode, "method 'imageCode'");
    target.imageCode = Utils.castView(view, R.id.imageCode, "field 'imageCode'", ImageView.class);
    imageCodeView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive while one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageCode(p0);
  }
});
    // Plain findViewById makes delete optional: a missing view leaves no listener, unlike the
    // required lookups that throw.
    view = source.findViewById(R.id.delete);
    if (view != null) {
      deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.delete();
    }
  });
    }
    // Order matters: inputs index 0 to 3 hold input1 to input4.
    target.inputs = Utils.listOf(
          Utils.findRequiredViewAsType(source, R.id.input1, "field 'inputs'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.input2, "field 'inputs'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.input3, "field 'inputs'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.input4, "field 'inputs'", TextView.class));
    // Index 0 to 9 hold key0 to key9, so digit d sits at index d; index 10 holds keyx, giving
    // eleven keys.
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
    ImgCodeInputDialog target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCode = null;
    target.inputs = null;
    target.keys = null;

    imageCodeView.setOnClickListener(null);
    imageCodeView = null;
    if (deleteView != null) {
      deleteView.setOnClickListener(null);
      deleteView = null;
    }
  }
}
