/*
 * Binds the extra views of the ID-card scan page to XJUpIdCardActivity and wires their clicks to
 * its handlers. The parent binding runs first, then shop door, OK and the four extra cards. unbind
 * clears the fields and listeners and then the parent's.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class XJUpIdCardActivity_ViewBinding extends UpIdCardActivity_ViewBinding {
  private XJUpIdCardActivity target;

  private View shopDoorView;
  private View okView;
  private View fuka1View;
  private View fuka2View;
  private View fuka3View;
  private View fuka4View;

  /**
   * Views are required: a missing id or a wrong type fails here instead of later in the activity.
   */
  @UiThread
  public XJUpIdCardActivity_ViewBinding(final XJUpIdCardActivity target, View source) {
    // The parent binds its own views first, so the activity's inherited fields are set before
    // these.
    super(target, source);

    this.target = target;

    View view;
    // The shop-door view is both stored as a field and wired to the shopDoor click handler.
    view = Utils.findRequiredView(source, R.id.shopDoor, "field 'shopDoor' and method 'shopDoor'");
    target.shopDoor = Utils.castView(view, R.id.shopDoor, "field 'shopDoor'", ImageView.class);
    shopDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopDoor(p0);
      }
    });
    target.fukaLayout = Utils.findRequiredViewAsType(source, R.id.fukaLayout, "field 'fukaLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    // Only the click is bound here; the OK view itself is not stored on the activity by this
    // class.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuka1, "method 'fuka1'");
    fuka1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuka1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuka2, "method 'fuka2'");
    fuka2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuka2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuka3, "method 'fuka3'");
    fuka3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuka3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuka4, "method 'fuka4'");
    fuka4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuka4(p0);
      }
    });
    // The list order fixes fukas.get(0..3) to fuka1..fuka4, which the activity relies on for slots
    // 4 to 7.
    target.fukas = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fuka1, "field 'fukas'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fuka2, "field 'fukas'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fuka3, "field 'fukas'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.fuka4, "field 'fukas'", ImageView.class));
  }

  @Override
  public void unbind() {
    XJUpIdCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopDoor = null;
    target.fukaLayout = null;
    target.bottomLayout = null;
    target.fukas = null;

    shopDoorView.setOnClickListener(null);
    shopDoorView = null;
    okView.setOnClickListener(null);
    okView = null;
    fuka1View.setOnClickListener(null);
    fuka1View = null;
    fuka2View.setOnClickListener(null);
    fuka2View = null;
    fuka3View.setOnClickListener(null);
    fuka3View = null;
    fuka4View.setOnClickListener(null);
    fuka4View = null;

    // Own bindings are cleared before the parent's, the reverse of the order in the constructor.
    super.unbind();
  }
}
