/*
 * Binds RealNamePerfectInfoDialog's close view and its button from source, and hooks each one to
 * its dialog method through a debounced click listener. Both ids are looked up as required, even
 * though the dialog declares the fields @Nullable. unbind reverses both bindings and may be called
 * only once.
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

public class RealNamePerfectInfoDialog_ViewBinding implements Unbinder {
  private RealNamePerfectInfoDialog target;

  private View delete;

  private View goPerfect;

  @UiThread
  public RealNamePerfectInfoDialog_ViewBinding(final RealNamePerfectInfoDialog target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method; the lookup throws IllegalStateException if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    target.delete = view;
    delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.goPerfect, "method 'goPerfect'");
    // castView checks that the found view is a Button and throws IllegalStateException otherwise,
    // while the private field keeps the plain View for removing the listener.
    target.goPerfect = Utils.castView(view, R.id.goPerfect, "field 'goPerfect'", Button.class);
    goPerfect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPerfect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNamePerfectInfoDialog target = this.target;
    // A repeated unbind throws; this.target is nulled before anything else, so the check catches
    // every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.goPerfect = null;

    // Listeners are cleared on the stored views so taps can no longer reach the dialog's methods.
    delete.setOnClickListener(null);
    delete = null;
    goPerfect.setOnClickListener(null);
    goPerfect = null;
  }
}
