/*
 * Extends the shared UpIdCardActivity binding for the business upload screen. After the parent has
 * bound its views, it binds shopDoor and bsLisenceImg to fields with click handlers and attaches
 * onOk to the ok button. unbind clears these fields and listeners before letting the parent
 * release its own.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BsUpIdCardActivity_ViewBinding extends UpIdCardActivity_ViewBinding {
  private BsUpIdCardActivity activity;

  private View shopDoorView;
  private View bsLicenseView;
  private View okView2;

  @UiThread
  public BsUpIdCardActivity_ViewBinding(final BsUpIdCardActivity activity, View source) {
    // The parent binds first, so its views, including ok, are ready before this class adds its own
    // listeners.
    super(activity, source);

    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.shopDoor, "field 'shopDoor' and method 'shopDoor'");
    activity.shopDoor = Utils.castView(view, R.id.shopDoor, "field 'shopDoor'", ImageView.class);
    shopDoorView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while one from the same
    // batch is still being handled, so quick double taps do not start the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.shopDoor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bsLisenceImg, "field 'bsLisenceImg' and method 'bsLisenceImg'");
    activity.bsLisenceImg = Utils.castView(view, R.id.bsLisenceImg, "field 'bsLisenceImg'", ImageView.class);
    bsLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.bsLisenceImg(p0);
      }
    });
    // Only a click handler is bound here; this class does not assign the ok field.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    okView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BsUpIdCardActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.shopDoor = null;
    activity.bsLisenceImg = null;

    // Each stored view loses its listener so the cleared activity is no longer reachable through a
    // click.
    shopDoorView.setOnClickListener(null);
    shopDoorView = null;
    bsLicenseView.setOnClickListener(null);
    bsLicenseView = null;
    okView2.setOnClickListener(null);
    okView2 = null;

    // Called last, so this class's bindings are released before the parent's.
    super.unbind();
  }
}
