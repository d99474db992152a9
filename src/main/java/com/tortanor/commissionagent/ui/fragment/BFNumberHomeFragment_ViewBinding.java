/*
 * Connects BFNumberHomeFragment to its inflated layout: the constructor finds each view by id in
 * source, stores it in the fragment's fields and attaches click listeners that call the fragment's
 * handler methods. The clickable views are also kept in private fields so unbind() can detach
 * their listeners later. unbind() clears the fragment's view fields and every listener, and works
 * once per binding.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BFNumberHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() nulls it and uses that to reject a second call.
   */
  private BFNumberHomeFragment target;

  /**
   * These fields hold the views that have click listeners, so unbind() can remove them; reset,
   * hide and search have no matching field in the fragment.
   */
  private View viewNumberAffiliation;

  private View viewNumberRule;

  private View viewNetWorkType;

  private View viewSearchTopView;

  private View viewReset;

  private View viewHide;

  private View viewSearch;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here, and the quoted
   * description names the field or method it was for.
   */
  @UiThread
  public BFNumberHomeFragment_ViewBinding(final BFNumberHomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the stored
    // field and the listener share the same View.
    view = Utils.findRequiredView(source, R.id.numberAffiliation, "field 'numberAffiliation' and method 'numberAffiliation'");
    target.numberAffiliation = Utils.castView(view, R.id.numberAffiliation, "field 'numberAffiliation'", TextView.class);
    viewNumberAffiliation = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls numberAffiliation() once and opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.numberAffiliation();
      }
    });
    view = Utils.findRequiredView(source, R.id.numberRule, "field 'numberRule' and method 'numberRule'");
    target.numberRule = Utils.castView(view, R.id.numberRule, "field 'numberRule'", TextView.class);
    viewNumberRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.numberRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.netWorkType, "field 'netWorkType' and method 'netWorkType'");
    target.netWorkType = Utils.castView(view, R.id.netWorkType, "field 'netWorkType'", TextView.class);
    viewNetWorkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.netWorkType();
      }
    });
    target.numberSectionBottom = Utils.findRequiredViewAsType(source, R.id.numberSectionBottom, "field 'numberSectionBottom'", EditText.class);
    target.numberSectionTop = Utils.findRequiredViewAsType(source, R.id.numberSectionTop, "field 'numberSectionTop'", EditText.class);
    target.numberSectionCenter = Utils.findRequiredViewAsType(source, R.id.numberSectionCenter, "field 'numberSectionCenter'", EditText.class);
    target.startPrice = Utils.findRequiredViewAsType(source, R.id.startPrice, "field 'startPrice'", EditText.class);
    target.endPrice = Utils.findRequiredViewAsType(source, R.id.endPrice, "field 'endPrice'", EditText.class);
    target.startLowConsume = Utils.findRequiredViewAsType(source, R.id.startLowConsume, "field 'startLowConsume'", EditText.class);
    target.endLowConsume = Utils.findRequiredViewAsType(source, R.id.endLowConsume, "field 'endLowConsume'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchTopView, "field 'searchTopView' and method 'searchTopView'");
    target.searchTopView = Utils.castView(view, R.id.searchTopView, "field 'searchTopView'", LinearLayout.class);
    viewSearchTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchTopView();
      }
    });
    // Views bound only to a method set no fragment field; they only get the listener.
    view = Utils.findRequiredView(source, R.id.reset, "method 'reset'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide, "method 'hide'");
    viewHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hide();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    // List order follows @BindViews exactly. search() uses the list position as the excluded
    // digit.
    target.notNums = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.notNum0, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum1, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum2, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum3, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum4, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum5, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum6, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum7, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum8, "field 'notNums'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.notNum9, "field 'notNums'", TextView.class));
  }

  /**
   * After this returns, the fragment's view fields are null and its clickable views no longer call
   * its handlers.
   */
  @Override
  @CallSuper
  public void unbind() {
    BFNumberHomeFragment target = this.target;
    // A second call throws here instead of failing later on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released even while the fragment object is
    // still referenced.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.numberAffiliation = null;
    target.numberRule = null;
    target.netWorkType = null;
    target.numberSectionBottom = null;
    target.numberSectionTop = null;
    target.numberSectionCenter = null;
    target.startPrice = null;
    target.endPrice = null;
    target.startLowConsume = null;
    target.endLowConsume = null;
    target.searchView = null;
    target.searchTopView = null;
    target.notNums = null;

    // Each anonymous listener holds target, so clearing the listeners stops the views from keeping
    // the fragment reachable.
    viewNumberAffiliation.setOnClickListener(null);
    viewNumberAffiliation = null;
    viewNumberRule.setOnClickListener(null);
    viewNumberRule = null;
    viewNetWorkType.setOnClickListener(null);
    viewNetWorkType = null;
    viewSearchTopView.setOnClickListener(null);
    viewSearchTopView = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewHide.setOnClickListener(null);
    viewHide = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
