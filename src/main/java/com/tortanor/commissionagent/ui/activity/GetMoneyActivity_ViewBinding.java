/*
 * Connects GetMoneyActivity to its inflated layout: the constructor looks up the four views by id
 * into the activity's fields and routes clicks on allGet and submit to the methods of the same
 * names, and unbind releases all of them. Both listeners are ButterKnife DebouncingOnClickListener
 * instances, which drop a second click arriving right after the first, so a fast double tap on
 * submit does not open the password popup twice.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  private View allGetView;
  private View submitView;

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking any of these fails here rather than later.
    target.weixinPay = Utils.findRequiredViewAsType(source, R.id.weixinPay, "field 'weixinPay'", RadioButton.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.wxNickName = Utils.findRequiredViewAsType(source, R.id.wxNickName, "field 'wxNickName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.allGet, "method 'allGet'");
    allGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allGet();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyActivity target = this.target;
    // target serves as the bound flag: the first unbind clears it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinPay = null;
    target.balance = null;
    target.wxNickName = null;
    target.price = null;

    allGetView.setOnClickListener(null);
    allGetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
