/*
 * Looks up five required views under the source view by resource id and stores them in the
 * matching fields of a NumPortabilityItemHolder, then sets those fields back to null on unbind.
 * The constructor has to run before the holder reads any field, and unbind may be called only
 * once.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class NumPortabilityItemHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NumPortabilityItemHolder target;

  @UiThread
  public NumPortabilityItemHolder_ViewBinding(NumPortabilityItemHolder target, View source) {
    this.target = target;

    // The giftImg field takes the view whose id is image. Each lookup throws, naming the field, if
    // the id is absent or the view is of another class.
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'giftImg'", ImageView.class);
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.giftTitle, "field 'giftTitle'", TextView.class);
    target.productTrait = Utils.findRequiredViewAsType(source, R.id.productTrait, "field 'productTrait'", TextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.giftPrice, "field 'giftPrice'", TextView.class);
    target.salesNumber = Utils.findRequiredViewAsType(source, R.id.salesNumber, "field 'salesNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumPortabilityItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImg = null;
    target.giftTitle = null;
    target.productTrait = null;
    target.giftPrice = null;
    target.salesNumber = null;
  }
}
