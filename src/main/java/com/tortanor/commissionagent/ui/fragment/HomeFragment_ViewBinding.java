/*
 * Connects the HomeFragment layout to its fields and click handlers, and can later release them.
 * The constructor looks up each view by id, fills the target's fields, and routes clicks on the
 * message icon, the "more" view and the top-bar right icon to topBarMsg, productMore and
 * onScanCode. These three views are kept so that unbind can detach their listeners.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind clears it; a cleared target makes a repeat unbind throw.
   */
  private HomeFragment target;

  private View viewTopBarMsg;

  private View viewMore;

  /**
   * Bound only for onScanCode, so it has no field on the target.
   */
  private View viewTopBarRight;

  /**
   * A missing id makes the lookup fail, and the quoted text names the field or method in that
   * message. Debouncing drops quick repeat taps.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", Banner.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_msg, "field 'topMsg' and method 'topBarMsg'");
    target.topMsg = view;
    viewTopBarMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topBarMsg();
      }
    });
    target.giftPacketRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftPacketRecyclerView, "field 'giftPacketRecyclerView'", RecyclerView.class);
    target.addServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.addServiceRecyclerView, "field 'addServiceRecyclerView'", RecyclerView.class);
    target.addService = Utils.findRequiredView(source, R.id.addService, "field 'addService'");
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'productMore'");
    target.more = view;
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.productMore();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'title'", TextView.class);
    target.msg_point = Utils.findRequiredViewAsType(source, R.id.msg_point, "field 'msg_point'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_bar_right, "method 'onScanCode'");
    viewTopBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on because onScanCode takes a View parameter.
        target.onScanCode(v);
      }
    });
  }

  /**
   * Nulls the target and its fields, then detaches the three listeners, so the fragment can no
   * longer be called from these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.viewpager = null;
    target.topMsg = null;
    target.giftPacketRecyclerView = null;
    target.addServiceRecyclerView = null;
    target.addService = null;
    target.more = null;
    target.title = null;
    target.msg_point = null;
    target.refreshLayout = null;

    viewTopBarMsg.setOnClickListener(null);
    viewTopBarMsg = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewTopBarRight.setOnClickListener(null);
    viewTopBarRight = null;
  }
}
