/*
 * Binds DuplicateCardAddedListItemHolder's five views, taking giftImg from the image id, and
 * clears them on unbind. Each lookup throws if its view is missing or is not of the expected
 * class. unbind may run only once; a second call throws IllegalStateException.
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

public class DuplicateCardAddedListItemHolder_ViewBinding implements Unbinder {
  private DuplicateCardAddedListItemHolder target;

  @UiThread
  public DuplicateCardAddedListItemHolder_ViewBinding(DuplicateCardAddedListItemHolder target,
      View source) {
    this.target = target;

    // The giftImg field is bound to the image id. The error description uses the field name, not
    // the id.
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'giftImg'", ImageView.class);
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.giftTitle, "field 'giftTitle'", TextView.class);
    target.productTrait = Utils.findRequiredViewAsType(source, R.id.productTrait, "field 'productTrait'", TextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.giftPrice, "field 'giftPrice'", TextView.class);
    target.salesNumber = Utils.findRequiredViewAsType(source, R.id.salesNumber, "field 'salesNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuplicateCardAddedListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the guard
    // above.
    this.target = null;

    target.giftImg = null;
    target.giftTitle = null;
    target.productTrait = null;
    target.giftPrice = null;
    target.salesNumber = null;
  }
}
