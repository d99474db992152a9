/*
 * Binds MainActivity's tabView to the required R.id.tabView view, failing at construction if the
 * layout lacks it, and clears that field in unbind.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        target.tabView = Utils.findRequiredViewAsType(source,
                R.id.tabView, "field 'tabView'", TabView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabView = null;
    }
}
