/*
 * Binds the fragment's views from the inflated layout into its fields after the parent binding has
 * bound its own, and attaches debounced click listeners that forward to the fragment's handler
 * methods. Every lookup here is optional, so an id absent from the layout leaves its field null
 * and skips its listener. The views that received listeners are kept in private fields so that
 * unbind can detach them. The constructor runs once per view, and unbind must run at most once,
 * because a second call throws.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

/**
 * Extends the parent fragment's binding, so one instance binds both the parent's fields and these.
 */
public class NetGroupFragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private NetGroupFragment target;

  /**
   * This field and the five below are held only so unbind can remove their click listeners; they
   * stay null for views that were not found.
   */
  private View productListView;

  private View marketRateView;

  private View downloadRateView;

  private View uploadRateView;

  private View upIdCardView;

  private View selectDate2View;

  @UiThread
  public NetGroupFragment_ViewBinding(final NetGroupFragment target, View source) {
    // The parent binds its own fields from the same source view first, so parent fields are
    // already set when the lines below run.
    super(target, source);

    this.target = target;

    // Assigned as a plain View with no type check, unlike the findOptionalViewAsType lookups
    // further down.
    target.arrow = source.findViewById(R.id.arrow);
    View view;
    view = source.findViewById(R.id.productList);
    target.productList = view;
    // findViewById returns null for a missing id. The field is then null and no click handler
    // is attached.
    if (view != null) {
      productListView = view;
      // The debouncing listener collapses rapid repeated taps into one call; the tapped view is
      // passed on to the fragment's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.productList(v);
        }
      });
    }
    target.productListToIco = source.findViewById(R.id.productListToIco);
    target.zuWangView = source.findViewById(R.id.zuWangView);
    target.newBroadAccountLayout = source.findViewById(R.id.newBroadAccountLayout);
    target.broadAccountLayout = source.findViewById(R.id.broadAccountLayout);
    view = source.findViewById(R.id.marketRate);
    target.marketRate = view;
    if (view != null) {
      marketRateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.marketRate(v);
        }
      });
    }
    view = source.findViewById(R.id.downloadRate);
    target.downloadRate = view;
    if (view != null) {
      downloadRateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.downloadRate(v);
        }
      });
    }
    view = source.findViewById(R.id.uploadRate);
    target.uploadRate = view;
    if (view != null) {
      uploadRateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.uploadRate(v);
        }
      });
    }
    // findOptionalViewAsType returns null for a missing id, and throws IllegalStateException,
    // quoting the field description, when the view is not of the given class.
    target.contractOrderProductLayout = Utils.findOptionalViewAsType(source, R.id.contractOrderProductLayout, "field 'contractOrderProductLayout'", LinearLayout.class);
    target.signUpLoadTextHint = Utils.findOptionalViewAsType(source, R.id.signUpLoadTextHint, "field 'signUpLoadTextHint'", TextView.class);
    target.uploadRateText = Utils.findOptionalViewAsType(source, R.id.uploadRateText, "field 'uploadRateText'", TextView.class);
    target.downloadRateText = Utils.findOptionalViewAsType(source, R.id.downloadRateText, "field 'downloadRateText'", TextView.class);
    target.newBroadAccount = Utils.findOptionalViewAsType(source, R.id.newBroadAccount, "field 'newBroadAccount'", EditText.class);
    target.broadAccount = Utils.findOptionalViewAsType(source, R.id.broadAccount, "field 'broadAccount'", EditText.class);
    target.marketRateText = Utils.findOptionalViewAsType(source, R.id.marketRateText, "field 'marketRateText'", TextView.class);
    target.newBroadAccountHint = Utils.findOptionalViewAsType(source, R.id.newBroadAccountHint, "field 'newBroadAccountHint'", TextView.class);
    target.broadAccountLayoutHint = Utils.findOptionalViewAsType(source, R.id.broadAccountLayoutHint, "field 'broadAccountLayoutHint'", TextView.class);
    target.contractOrderProductEdit = Utils.findOptionalViewAsType(source, R.id.contractOrderProductEdit, "field 'contractOrderProductEdit'", EditText.class);
    target.contractOrderProduct = Utils.findOptionalViewAsType(source, R.id.contractOrderProduct, "field 'contractOrderProduct'", TextView.class);
    target.numHint = Utils.findOptionalViewAsType(source, R.id.numHint, "field 'numHint'", ImageView.class);
    target.addItem = Utils.findOptionalViewAsType(source, R.id.addItem, "field 'addItem'", ImageView.class);
    // This handler and the next one take no view argument and set no fragment field, so only the
    // listener reference is kept.
    view = source.findViewById(R.id.upIdCard);
    if (view != null) {
      upIdCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.upIdCard();
        }
      });
    }
    view = source.findViewById(R.id.selectDate2);
    if (view != null) {
      selectDate2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectDate2();
        }
      });
    }
  }

  @Override
  public void unbind() {
    NetGroupFragment target = this.target;
    // A second unbind, or one after clearing, fails here instead of silently nulling an already
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding never keeps the fragment after unbind
    // starts.
    this.target = null;

    target.arrow = null;
    target.productList = null;
    target.productListToIco = null;
    target.zuWangView = null;
    target.newBroadAccountLayout = null;
    target.broadAccountLayout = null;
    target.marketRate = null;
    target.downloadRate = null;
    target.uploadRate = null;
    target.contractOrderProductLayout = null;
    target.signUpLoadTextHint = null;
    target.uploadRateText = null;
    target.downloadRateText = null;
    target.newBroadAccount = null;
    target.broadAccount = null;
    target.marketRateText = null;
    target.newBroadAccountHint = null;
    target.broadAccountLayoutHint = null;
    target.contractOrderProductEdit = null;
    target.contractOrderProduct = null;
    target.numHint = null;
    target.addItem = null;

    // These null checks match the optional lookups: a view not found in the constructor never got
    // a listener.
    if (productListView != null) {
      productListView.setOnClickListener(null);
      productListView = null;
    }
    if (marketRateView != null) {
      marketRateView.setOnClickListener(null);
      marketRateView = null;
    }
    if (downloadRateView != null) {
      downloadRateView.setOnClickListener(null);
      downloadRateView = null;
    }
    if (uploadRateView != null) {
      uploadRateView.setOnClickListener(null);
      uploadRateView = null;
    }
    if (upIdCardView != null) {
      upIdCardView.setOnClickListener(null);
      upIdCardView = null;
    }
    if (selectDate2View != null) {
      selectDate2View.setOnClickListener(null);
      selectDate2View = null;
    }

    // The parent clears its own bindings last, after this subclass has released everything it
    // added.
    super.unbind();
  }
}
