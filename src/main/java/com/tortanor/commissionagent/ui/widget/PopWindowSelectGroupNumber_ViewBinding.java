/*
 * Binds PopWindowSelectGroupNumber to a root view: tailNumber and search are required fields, and
 * a click on search calls the popup's search method. unbind nulls both fields and the listener,
 * and it throws if run twice.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PopWindowSelectGroupNumber_ViewBinding implements Unbinder {
  private PopWindowSelectGroupNumber target;

  private View searchView;

  @UiThread
  public PopWindowSelectGroupNumber_ViewBinding(PopWindowSelectGroupNumber target, View source) {
    this.target = target;

    View view;
    target.tailNumber = Utils.findRequiredViewAsType(source, R.id.tailNumber, "field 'tailNumber'", EditText.class);
    // The search view is looked up once for both its field and its click listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'search'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    // A view holds one click listener, so if the root is the popup's own content, this one
    // replaces the listener set in setupView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
  }
});
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindowSelectGroupNumber target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tailNumber = null;
    target.search = null;

    // Removing the listener drops the view's reference to the popup.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
