/*
 * Binds the four view fields of CustomCameraActivity from the inflated layout and sends shutter
 * clicks to its takePic method; unbind reverses this. The constructor has to run after the layout
 * is inflated, because every lookup is a required-view lookup that throws when an id is missing.
 */
package com.tortanor.commissionagent.ui.widget.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class CustomCameraActivity_ViewBinding implements Unbinder {
  private CustomCameraActivity activity;

  private View takePicView;

  @UiThread
  public CustomCameraActivity_ViewBinding(final CustomCameraActivity activity, View source) {
    this.activity = activity;

    activity.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceView, "field 'cameraSurfaceView'", CameraSurfaceView.class);
    activity.rectOnCamera = Utils.findRequiredViewAsType(source, R.id.rectOnCamera, "field 'rectOnCamera'", RectOnCamera.class);
    View view = Utils.findRequiredView(source, R.id.takePic, "field 'takePic' and method 'takePic'");
    activity.takePic = Utils.castView(view, R.id.takePic, "field 'takePic'", ImageView.class);
    // The shutter view is kept here so unbind can still detach its listener after the activity
    // reference is cleared.
    takePicView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards the click to takePic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.takePic(p0);
      }
    });
    activity.peopleCameraBg = Utils.findRequiredViewAsType(source, R.id.peopleCameraBg, "field 'peopleCameraBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCameraActivity activity = this.activity;
    // A null activity means unbind already ran, so a second call throws instead of clearing twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.cameraSurfaceView = null;
    activity.rectOnCamera = null;
    activity.takePic = null;
    activity.peopleCameraBg = null;

    takePicView.setOnClickListener(null);
    takePicView = null;
  }
}
