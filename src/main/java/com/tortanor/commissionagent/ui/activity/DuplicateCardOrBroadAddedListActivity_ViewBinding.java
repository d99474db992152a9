/*
 * Finds the RecyclerView and SmartRefreshLayout of DuplicateCardOrBroadAddedListActivity, stores
 * them in its fields, and clears them on unbind.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DuplicateCardOrBroadAddedListActivity_ViewBinding implements Unbinder {
    private DuplicateCardOrBroadAddedListActivity target;

    @UiThread
    public DuplicateCardOrBroadAddedListActivity_ViewBinding(DuplicateCardOrBroadAddedListActivity target, View source) {
        this.target = target;

        // Both lookups are required, so binding throws if either ID is missing, and the activity
        // uses these fields without null checks.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuplicateCardOrBroadAddedListActivity target = this.target;
        // Subclasses that override unbind must call this version; a second call throws because
        // target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
