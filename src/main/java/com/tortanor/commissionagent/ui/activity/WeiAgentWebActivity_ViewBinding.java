/*
 * Adds to the parent binding by routing the more button to WeiAgentWebActivity.more() through a
 * debouncing click listener. unbind detaches that listener before calling the parent's unbind, and
 * a second unbind throws because target is already null.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class WeiAgentWebActivity_ViewBinding extends AgentWebActivity_ViewBinding {
    private WeiAgentWebActivity target;

    private View moreView;

    @UiThread
    public WeiAgentWebActivity_ViewBinding(final WeiAgentWebActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout has no view with the id more.
        moreView = Utils.findRequiredView(source, R.id.more, "method 'more'");
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        moreView.setOnClickListener(null);
        moreView = null;

        super.unbind();
    }
}
