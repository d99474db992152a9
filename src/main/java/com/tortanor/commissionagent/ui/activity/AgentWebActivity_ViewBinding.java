/*
 * Binds AgentWebActivity's back, delete and more fields, and routes each view's clicks to the
 * method of the same name. For each id the view is looked up once and used for both the field and
 * the click. unbind clears the fields and listeners and throws if it is called again.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class AgentWebActivity_ViewBinding implements Unbinder {
  private AgentWebActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewDelete;

  private View viewMore;

  @UiThread
  public AgentWebActivity_ViewBinding(final AgentWebActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the listener. castView then checks that the
    // view is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.iv_top_bar_left, "field 'back'", TextView.class);
    viewBack = view;
    // Debounced, so quick repeated taps do not trigger back more than once per click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentWebActivity target = this.target;
    // Guards against a double unbind; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.delete = null;
    target.more = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
