/*
 * Fills NoticeDialog's recyclerView and content fields from a root view and sends clicks on the
 * delete view to the dialog's delete method. unbind undoes this and throws if it is called a
 * second time.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View deleteView;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
    this.target = target;

    View view;
    // These are optional lookups: either field is left null when the layout lacks that id.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findOptionalViewAsType(source, R.id.content, "field 'content'", WebView.class);
    // The delete view is required, so a layout without it makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    // A debounced listener, so a rapid double tap calls delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
  }
});
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.content = null;

    // Removing the listener drops the view's reference to the dialog.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
