/*
 * Looks up the five views that HomeGiftPacketItemHolder displays in its inflated layout, by id and
 * view type, throwing when the binding is built if one is absent or of another type. On unbind it
 * nulls all five fields so the holder no longer refers to them.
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

public class HomeGiftPacketItemHolder_ViewBinding implements Unbinder {
  private HomeGiftPacketItemHolder target;

  @UiThread
  public HomeGiftPacketItemHolder_ViewBinding(HomeGiftPacketItemHolder target, View source) {
    this.target = target;

    // The layout id is image while the field is giftImg; the quoted field name is used only in the
    // error message.
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'giftImg'", ImageView.class);
    target.giftTitle = Utils.findRequiredViewAsType(source, R.id.giftTitle, "field 'giftTitle'", TextView.class);
    target.productTrait = Utils.findRequiredViewAsType(source, R.id.productTrait, "field 'productTrait'", TextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.giftPrice, "field 'giftPrice'", TextView.class);
    target.salesNumber = Utils.findRequiredViewAsType(source, R.id.salesNumber, "field 'salesNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGiftPacketItemHolder target = this.target;
    // Unbinding works once; since target is cleared below, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImg = null;
    target.giftTitle = null;
    target.productTrait = null;
    target.giftPrice = null;
    target.salesNumber = null;
  }
}
