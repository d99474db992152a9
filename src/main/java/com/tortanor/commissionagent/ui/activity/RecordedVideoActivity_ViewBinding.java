/*
 * Binds RecordedVideoActivity's surface view, start button and countdown text to views in the
 * given root, and routes clicks on the start button to record(). unbind nulls the three fields,
 * detaches the click listener and throws if called a second time.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.RecordVideoSurfaceView;

public class RecordedVideoActivity_ViewBinding implements Unbinder {
  private RecordedVideoActivity target;

  /**
   * The start view is kept here so unbind can remove its click listener.
   */
  private View startView;

  @UiThread
  public RecordedVideoActivity_ViewBinding(final RecordedVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceView, "field 'mSurfaceView'", RecordVideoSurfaceView.class);
    // One lookup serves both the field and the click binding, and the message names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'record'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    startView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls record()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    target.countDownNumber = Utils.findRequiredViewAsType(source, R.id.countDownNumber, "field 'countDownNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordedVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.start = null;
    target.countDownNumber = null;

    // Detaching the listener stops a later tap from calling record() on the released activity.
    startView.setOnClickListener(null);
    startView = null;
  }
}
