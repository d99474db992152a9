/*
 * Resolves ShopManagerListHolder's shopPhoto ImageView and its realname, shopAddress and count
 * TextViews from a row view, and clears them again on unbind. A missing id, or a view of the wrong
 * type, makes the constructor fail. unbind is single-use: it clears the stored target before
 * nulling the four fields, so a second call throws IllegalStateException.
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

public class ShopManagerListHolder_ViewBinding implements Unbinder {
    private ShopManagerListHolder target;

    @UiThread
    public ShopManagerListHolder_ViewBinding(ShopManagerListHolder target, View source) {
        this.target = target;

        target.shopPhoto = Utils.findRequiredViewAsType(source, R.id.shopPhoto, "field 'shopPhoto'", ImageView.class);
        target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shopAddress, "field 'shopAddress'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopManagerListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopPhoto = null;
        target.realname = null;
        target.shopAddress = null;
        target.count = null;
    }
}
