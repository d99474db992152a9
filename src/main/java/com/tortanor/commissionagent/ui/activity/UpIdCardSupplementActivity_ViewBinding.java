/*
 * Connects UpIdCardSupplementActivity to its layout. It finds licenceImg, ok and
 * cancelRealNameType in the source view, stores the first two in the activity's fields, and sends
 * clicks on all three to the matching activity methods through debouncing listeners. unbind undoes
 * all of this, and calling it a second time throws.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UpIdCardSupplementActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are cleared.
     */
    private UpIdCardSupplementActivity target;

    /**
     * The views are kept so that unbind can detach their listeners.
     */
    private View viewLicenceImg;
    private View viewOk;
    private View viewCancelRealNameType;

    @UiThread
    public UpIdCardSupplementActivity_ViewBinding(final UpIdCardSupplementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.licenceImg, "field 'licenceImg' and method 'licenceImg'");
        // castView checks that the view is an ImageView before it is assigned to the activity
        // field.
        target.licenceImg = Utils.castView(view, R.id.licenceImg, "field 'licenceImg'", ImageView.class);
        viewLicenceImg = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a double tap does not launch the camera twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.licenceImg(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOk'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOk(v);
            }
        });
        // Only a click handler is bound here, because the activity declares no field for this
        // view.
        view = Utils.findRequiredView(source, R.id.cancelRealNameType, "method 'cancelRealNameType'");
        viewCancelRealNameType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelRealNameType(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpIdCardSupplementActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbind.
        target.licenceImg = null;
        target.ok = null;

        // Removing each listener drops the reference its anonymous class holds to the activity.
        viewLicenceImg.setOnClickListener(null);
        viewLicenceImg = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewCancelRealNameType.setOnClickListener(null);
        viewCancelRealNameType = null;
    }
}
