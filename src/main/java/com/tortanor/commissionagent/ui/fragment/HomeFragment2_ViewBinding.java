/*
 * Connects the HomeFragment2 layout to the fragment's fields and click handlers, and can later
 * release them. The constructor looks up each view by id, assigns it to the matching target field
 * and wraps the two clickable views in debouncing listeners that call back into the fragment. The
 * two clickable views are also kept here so that unbind can detach their listeners. The binding
 * holds the target from construction until unbind, and unbind may run only once.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.VerticalTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private HomeFragment2 target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewLoginOrRegist;

  /**
   * Bound only for its click handler, with no target field, so this reference is the only place it
   * is held.
   */
  private View viewBalanceView;

  /**
   * Each lookup fails if the id is missing from source, and the quoted text describes the field or
   * method in that failure message. The listeners ignore rapid repeat clicks before calling the
   * fragment.
   */
  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", Banner.class);
    target.topMenuIcoLayout = Utils.findRequiredViewAsType(source, R.id.topMenuIcoLayout, "field 'topMenuIcoLayout'", LinearLayout.class);
    // This one view serves both as the loginOrRegist field and as the trigger of the loginOrRegist
    // method.
    view = Utils.findRequiredView(source, R.id.loginOrRegist, "field 'loginOrRegist' and method 'loginOrRegist'");
    target.loginOrRegist = view;
    viewLoginOrRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginOrRegist();
      }
    });
    target.centerIcoMenuLayout = Utils.findRequiredViewAsType(source, R.id.centerIcoMenuLayout, "field 'centerIcoMenuLayout'", LinearLayout.class);
    target.bottomIcoMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottomIcoMenuLayout, "field 'bottomIcoMenuLayout'", LinearLayout.class);
    target.recommendServiceMore = Utils.findRequiredView(source, R.id.recommendServiceMore, "field 'recommendServiceMore'");
    target.rollTextViewDetail = Utils.findRequiredView(source, R.id.rollTextViewDetail, "field 'rollTextViewDetail'");
    target.recommendGiftMore = Utils.findRequiredViewAsType(source, R.id.recommendGiftMore, "field 'recommendGiftMore'", LinearLayout.class);
    target.phoneUpView = Utils.findRequiredView(source, R.id.phoneUpView, "field 'phoneUpView'");
    target.rollTextView = Utils.findRequiredViewAsType(source, R.id.rollTextView, "field 'rollTextView'", VerticalTextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.recommendGift1 = Utils.findRequiredViewAsType(source, R.id.recommendGift1, "field 'recommendGift1'", LinearLayout.class);
    target.productView = Utils.findRequiredView(source, R.id.productView, "field 'productView'");
    target.adCenterView = Utils.findRequiredViewAsType(source, R.id.adCenterView, "field 'adCenterView'", Banner.class);
    target.adBottomViewLayout = Utils.findRequiredView(source, R.id.adBottomViewLayout, "field 'adBottomViewLayout'");
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.earnings = Utils.findRequiredViewAsType(source, R.id.earnings, "field 'earnings'", TextView.class);
    // Only a click handler is bound here; balanceView is never assigned to a field of the target.
    view = Utils.findRequiredView(source, R.id.balanceView, "method 'balanceView'");
    viewBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.balanceView();
      }
    });
  }

  /**
   * A second call throws because target was already cleared. The target is nulled first, then
   * every bound field is nulled, and the two kept views lose their listeners so they no longer
   * call into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.topMenuIcoLayout = null;
    target.loginOrRegist = null;
    target.centerIcoMenuLayout = null;
    target.bottomIcoMenuLayout = null;
    target.recommendServiceMore = null;
    target.rollTextViewDetail = null;
    target.recommendGiftMore = null;
    target.phoneUpView = null;
    target.rollTextView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.recommendGift1 = null;
    target.productView = null;
    target.adCenterView = null;
    target.adBottomViewLayout = null;
    target.phone = null;
    target.refreshLayout = null;
    target.balance = null;
    target.earnings = null;

    // Clearing the listeners here removes the last references the views hold to the target through
    // the anonymous click classes.
    viewLoginOrRegist.setOnClickListener(null);
    viewLoginOrRegist = null;
    viewBalanceView.setOnClickListener(null);
    viewBalanceView = null;
  }
}
