/*
 * Binds FeedBackActivity's description field, image container and four type labels from the source
 * view. It attaches debouncing click listeners that call submit and addImage. The type labels are
 * gathered into one list in type1 to type4 order, which is the order selectType and submit rely
 * on. unbind clears the fields and listeners once; a second call throws.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;
    /**
     * Click views kept only so unbind can detach their listeners.
     */
    private View view2131362762;
    private View view2131361854;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", EditText.class);
        target.imageLayoutView = Utils.findRequiredViewAsType(source, R.id.imageLayoutView, "field 'imageLayoutView'", LinearLayout.class);
        // submit and addImage have click handlers but no fields, so only the views for listeners
        // are kept.
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view2131362762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.addImage, "method 'addImage'");
        view2131361854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage();
            }
        });
        // Each label is required, so a missing id fails here. The list order sets the type numbers
        // 1 to 4 that are sent in the request.
        target.types = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.type1, "field 'types'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.type2, "field 'types'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.type3, "field 'types'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.type4, "field 'types'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.context = null;
        target.imageLayoutView = null;
        target.types = null;

        // The listeners capture the activity, so removing them lets the views stop referring to
        // it.
        view2131362762.setOnClickListener(null);
        view2131362762 = null;
        view2131361854.setOnClickListener(null);
        view2131361854 = null;
    }
}
