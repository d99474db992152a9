/*
 * Binds the one required ImageView of BFContactServiceActivity and nulls it on unbind. A missing
 * id fails in the constructor, and a second unbind throws IllegalStateException.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BFContactServiceActivity_ViewBinding implements Unbinder {
    private BFContactServiceActivity target;

    @UiThread
    public BFContactServiceActivity_ViewBinding(BFContactServiceActivity target, View source) {
        this.target = target;

        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BFContactServiceActivity target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.code = null;
    }
}
