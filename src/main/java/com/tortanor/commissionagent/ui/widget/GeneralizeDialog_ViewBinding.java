/*
 * Connects a GeneralizeDialog to its views. The constructor finds the close and confirm views,
 * stores them in the dialog, and attaches debouncing listeners that call delete and goPerfect;
 * unbind clears the fields and the listeners. The views are held only so that unbind can release
 * them.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class GeneralizeDialog_ViewBinding implements Unbinder {
    private GeneralizeDialog target;

    private View deleteView;
    private View goPerfectView;

    @UiThread
    public GeneralizeDialog_ViewBinding(GeneralizeDialog target, View source) {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
        // The delete field is a plain View, so it needs no cast.
        target.delete = view;
        deleteView = view;
        // Debouncing keeps a rapid double tap from calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });

        view = Utils.findRequiredView(source, R.id.goPerfect, "method 'goPerfect'");
        target.goPerfect = Utils.castView(view, R.id.goPerfect, "field 'goPerfect'", Button.class);
        goPerfectView = view;
        // This matters here, because each goPerfect call starts a thread and a loading prompt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goPerfect();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        GeneralizeDialog target = this.target;
        // unbind works only once; after that, target is null and the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.delete = null;
        target.goPerfect = null;

        // Removing the listeners drops the views' references to the dialog.
        deleteView.setOnClickListener(null);
        deleteView = null;
        goPerfectView.setOnClickListener(null);
        goPerfectView = null;
    }
}
