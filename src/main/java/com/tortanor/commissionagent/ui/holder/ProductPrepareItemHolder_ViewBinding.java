/*
 * Links the five views of a ProductPrepareItemHolder row to its fields and clears them again. The
 * constructor looks up each view by id under source and checks its class, throwing if a view is
 * missing or has the wrong type. unbind nulls the same fields and works only once per binding.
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

public class ProductPrepareItemHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private ProductPrepareItemHolder target;

  @UiThread
  public ProductPrepareItemHolder_ViewBinding(ProductPrepareItemHolder target, View source) {
    this.target = target;

    target.giftImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'giftImg'", ImageView.class);
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.giftTitle, "field 'giftTitle'", TextView.class);
    target.productTrait = Utils.findRequiredViewAsType(source, R.id.productTrait, "field 'productTrait'", TextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.giftPrice, "field 'giftPrice'", TextView.class);
    target.salesNumber = Utils.findRequiredViewAsType(source, R.id.salesNumber, "field 'salesNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPrepareItemHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImg = null;
    target.giftTitle = null;
    target.productTrait = null;
    target.giftPrice = null;
    target.salesNumber = null;
  }
}
