/*
 * Connects the layout to XJUpIdCardTestActivity on top of the parent binding: it looks up the
 * shop-door and live-check image views, stores them in the activity's fields, and routes clicks on
 * them and on the confirm button to the activity's handlers. The View references are kept so
 * unbind can remove each listener and clear the activity's fields, after which it hands over to
 * the parent's unbind.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class XJUpIdCardTestActivity_ViewBinding extends UpIdCardActivity_ViewBinding {
  private XJUpIdCardTestActivity target;

  private View shopDoorView;
  private View liveEntranceView;
  private View okView4;

  @UiThread
  public XJUpIdCardTestActivity_ViewBinding(XJUpIdCardTestActivity target, View source) {
    // The parent binding runs first and binds the fields and views this class does not handle.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, so the layout must contain
    // shopDoor, liveEntrance and ok.
    view = Utils.findRequiredView(source, R.id.shopDoor, "field 'shopDoor' and method 'shopDoor'");
    target.shopDoor = Utils.castView(view, R.id.shopDoor, "field 'shopDoor'", ImageView.class);
    shopDoorView = view;
    // Butterknife's debouncing listener drops a click that follows another too quickly, which
    // keeps a double tap from opening the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopDoor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveEntrance, "field 'liveEntrance' and method 'liveEntrance'");
    target.liveEntrance = Utils.castView(view, R.id.liveEntrance, "field 'liveEntrance'", ImageView.class);
    liveEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveEntrance(p0);
      }
    });
    // Only the click handler is bound for ok here; no field is assigned from this view.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    okView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XJUpIdCardTestActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopDoor = null;
    target.liveEntrance = null;

    shopDoorView.setOnClickListener(null);
    shopDoorView = null;
    liveEntranceView.setOnClickListener(null);
    liveEntranceView = null;
    okView4.setOnClickListener(null);
    okView4 = null;

    // The parent is unbound last, after this class has released its own views and listeners.
    super.unbind();
  }
}
