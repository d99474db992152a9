/*
 * Connects a HomeAdDialog to its close and image views. The constructor stores each one in the
 * dialog and attaches debouncing listeners that call delete and image; unbind nulls the fields and
 * removes the listeners. The two views are kept only so that unbind can release them.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class HomeAdDialog_ViewBinding implements Unbinder {

    private HomeAdDialog target;

    private View imageView;
    private View deleteView;

    @UiThread
    public HomeAdDialog_ViewBinding(HomeAdDialog target, View source) {

        this.target = target;

        View view;
        // Both views are required fields and click targets, so a layout missing either one throws
        // here.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        deleteView = view;
        // The debounced listener keeps a quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });

        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'image'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.image();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        HomeAdDialog target = this.target;
        // Once target is nulled, calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.delete = null;
        target.image = null;

        // Clearing the listeners stops the views from referencing the dialog.
        deleteView.setOnClickListener(null);
        deleteView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
