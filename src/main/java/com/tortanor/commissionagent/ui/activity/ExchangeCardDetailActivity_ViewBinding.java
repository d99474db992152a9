/*
 * Fills ExchangeCardDetailActivity's signImg field and its list of eight TextViews from the
 * layout, and clears both on unbind.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class ExchangeCardDetailActivity_ViewBinding implements Unbinder {
    private ExchangeCardDetailActivity target;

    @UiThread
    public ExchangeCardDetailActivity_ViewBinding(ExchangeCardDetailActivity target, View source) {
        this.target = target;

        // Required lookups throw when an ID is missing, so these fields are non-null after binding
        // succeeds.
        target.signImg = Utils.findRequiredViewAsType(source, R.id.signImg, "field 'signImg'", ImageView.class);
        // Utils.listOf keeps the argument order, so name through amount land at indexes 0 to 7.
        // Reordering these lines changes which TextView initData writes each value into.
        target.views = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.name, "field 'views'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.idNumber, "field 'views'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.phone, "field 'views'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.uim, "field 'views'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.date, "field 'views'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.state, "field 'views'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.loader, "field 'views'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.amount, "field 'views'", TextView.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeCardDetailActivity target = this.target;
        // A second unbind throws; @CallSuper makes subclasses that override unbind call this one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signImg = null;
        target.views = null;
    }
}
