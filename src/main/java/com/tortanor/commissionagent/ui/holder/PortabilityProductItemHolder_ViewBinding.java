/*
 * Looks up five required views by id under the row's root view and stores them in a
 * PortabilityProductItemHolder's fields, then sets those fields back to null on unbind. bindGift
 * needs this constructor to have run, and unbind may run only once.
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

public class PortabilityProductItemHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is caught.
   */
  private PortabilityProductItemHolder target;

  @UiThread
  public PortabilityProductItemHolder_ViewBinding(PortabilityProductItemHolder target,
      View source) {
    this.target = target;

    // giftImg takes the view with id image. Each lookup throws, naming the field, if the id is
    // missing or the view has another class.
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'giftImg'", ImageView.class);
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.giftTitle, "field 'giftTitle'", TextView.class);
    target.productTrait = Utils.findRequiredViewAsType(source, R.id.productTrait, "field 'productTrait'", TextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.giftPrice, "field 'giftPrice'", TextView.class);
    target.salesNumber = Utils.findRequiredViewAsType(source, R.id.salesNumber, "field 'salesNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortabilityProductItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImg = null;
    target.giftTitle = null;
    target.productTrait = null;
    target.giftPrice = null;
    target.salesNumber = null;
  }
}
