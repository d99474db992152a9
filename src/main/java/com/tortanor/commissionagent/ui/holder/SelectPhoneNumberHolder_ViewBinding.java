/*
 * Wires SelectPhoneNumberHolder's phoneNumber, price, prePrice and minCombo TextViews and its
 * rootView to the matching ids in a row view, and clears them on unbind. Each lookup fails if its
 * id is missing, and the four text lookups also fail if the view is not a TextView. unbind works
 * once: it drops the target first, so a second call throws IllegalStateException, and then nulls
 * all five fields.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectPhoneNumberHolder_ViewBinding implements Unbinder {
    private SelectPhoneNumberHolder target;

    @UiThread
    public SelectPhoneNumberHolder_ViewBinding(SelectPhoneNumberHolder target, View source) {
        this.target = target;

        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.prePrice = Utils.findRequiredViewAsType(source, R.id.prePrice, "field 'prePrice'", TextView.class);
        target.minCombo = Utils.findRequiredViewAsType(source, R.id.minCombo, "field 'minCombo'", TextView.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPhoneNumberHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.price = null;
        target.prePrice = null;
        target.minCombo = null;
        target.rootView = null;
    }
}
