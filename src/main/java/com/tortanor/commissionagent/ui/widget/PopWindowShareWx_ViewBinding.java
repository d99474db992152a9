/*
 * Connects PopWindowShareWx to its inflated layout. The constructor finds each of the three
 * required views in source and stores it both on the target field and in a private field. It then
 * attaches a debounced click listener that calls the target method of the same name. unbind
 * detaches the listeners and nulls every reference, and it may run only once.
 */
package com.tortanor.commissionagent.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class PopWindowShareWx_ViewBinding implements Unbinder {
  private PopWindowShareWx target;

  private View shareWxFriendsCircle;

  private View shareWxFriends;

  private View saveImg;

  @UiThread
  public PopWindowShareWx_ViewBinding(final PopWindowShareWx target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is not
    // present in source.
    view = Utils.findRequiredView(source, R.id.shareWxFriendsCircle, "field 'shareWxFriendsCircle' and method 'shareWxFriendsCircle'");
    target.shareWxFriendsCircle = view;
    shareWxFriendsCircle = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls shareWxFriendsCircle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWxFriendsCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWxFriends, "field 'shareWxFriends' and method 'shareWxFriends'");
    target.shareWxFriends = view;
    shareWxFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWxFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveImg, "field 'saveImg' and method 'saveImg'");
    target.saveImg = view;
    saveImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindowShareWx target = this.target;
    // A second unbind fails here; target is cleared before the fields so the check holds on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWxFriendsCircle = null;
    target.shareWxFriends = null;
    target.saveImg = null;

    // The private copies keep the views reachable after the target fields are nulled, so the
    // listeners are removed through them.
    shareWxFriendsCircle.setOnClickListener(null);
    shareWxFriendsCircle = null;
    shareWxFriends.setOnClickListener(null);
    shareWxFriends = null;
    saveImg.setOnClickListener(null);
    saveImg = null;
  }
}
