/*
 * Binds the ApplyCardActivity pager and two text views from the layout and wires debounced clicks
 * that call openCardBtn and openDetail. All three lookups are optional, so a view absent from the
 * layout leaves its field null and gets no listener. unbind reverses the constructor: it nulls the
 * target's fields, detaches the listeners and may run only once per binding.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class ApplyCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value is how a repeated unbind is detected.
     */
    private ApplyCardActivity target;

    /**
     * Kept only so unbind can remove the click listener; it stays null when the open_card view is
     * missing.
     */
    private View viewOpenCard;
    private View viewDetail;

    @UiThread
    public ApplyCardActivity_ViewBinding(ApplyCardActivity target, View source) {
        this.target = target;

        View view;
        // Optional lookup, so the pager field may be null if the layout has no view_pager.
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = source.findViewById(R.id.open_card);
        target.openCard = Utils.castView(view, R.id.open_card, "field 'openCard'", TextView.class);
        // The view can be null here because findViewById is used instead of a required lookup, so
        // the listener is attached only when the view exists.
        if (view != null) {
            viewOpenCard = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openCardBtn();
                }
            });
        }
        view = source.findViewById(R.id.detail);
        target.detail = Utils.castView(view, R.id.detail, "field 'detail'", TextView.class);
        if (view != null) {
            viewDetail = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openDetail();
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyCardActivity target = this.target;
        // The first call clears target, so a second call throws instead of silently doing nothing.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.viewPager = null;
        target.openCard = null;
        target.detail = null;

        // These guards mirror the optional lookups: a view that was never found never got a
        // listener.
        if (viewOpenCard != null) {
            viewOpenCard.setOnClickListener(null);
            viewOpenCard = null;
        }
        if (viewDetail != null) {
            viewDetail.setOnClickListener(null);
            viewDetail = null;
        }
    }
}
