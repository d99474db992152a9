/*
 * Looks up SelectShopTypeItemHolder's name and rootView by id in a row view, requiring a TextView
 * and a LinearLayout respectively. It fails if either view is missing or of another type. unbind
 * nulls the target and both fields; because the target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectShopTypeItemHolder_ViewBinding implements Unbinder {
    private SelectShopTypeItemHolder target;

    @UiThread
    public SelectShopTypeItemHolder_ViewBinding(SelectShopTypeItemHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectShopTypeItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.rootView = null;
    }
}
