/*
 * Binds a MemberVipUpActivity's view fields and click handlers to the views inside a source
 * layout, and undoes all of it on unbind. The constructor looks up each id under the source view,
 * casts it to the field's declared type and assigns it to the activity. It also attaches
 * ButterKnife's debouncing click listeners for rechargeHistory, generalizeGetMoney and submit. The
 * three clicked views are kept in this binding's own fields so unbind can detach their listeners
 * after the activity's fields are nulled. unbind can succeed only once, because it clears target
 * before anything else.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.PassWordView;

public class MemberVipUpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null first, so a second unbind can detect
   * that the bindings are already cleared.
   */
  private MemberVipUpActivity target;

  /**
   * Held here rather than read back from target.tvRight, because unbind nulls that field before it
   * removes the listener.
   */
  private View viewTvTopBarRight;

  private View viewGeneralizeGetMoney;

  private View viewSubmit;

  /**
   * Each findRequiredView call throws if the id is absent under source or the view has the wrong
   * type; the quoted description is used in that error message.
   */
  @UiThread
  public MemberVipUpActivity_ViewBinding(final MemberVipUpActivity target, View source) {
    this.target = target;

    View view;
    target.hintTitle = Utils.findRequiredViewAsType(source, R.id.hintTitle, "field 'hintTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.memberVipLayout = Utils.findRequiredViewAsType(source, R.id.memberVipLayout, "field 'memberVipLayout'", LinearLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // This view backs both the tvRight field and the rechargeHistory click method, so it is looked
    // up once untyped, cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'tvRight' and method 'rechargeHistory'");
    target.tvRight = Utils.castView(view, R.id.tv_top_bar_right, "field 'tvRight'", TextView.class);
    viewTvTopBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeHistory();
      }
    });
    target.comboRecyclerView = Utils.findRequiredViewAsType(source, R.id.comboRecyclerView, "field 'comboRecyclerView'", RecyclerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.xjRechargeView = Utils.findRequiredView(source, R.id.xjRechargeView, "field 'xjRechargeView'");
    target.numberArrearage = Utils.findRequiredViewAsType(source, R.id.numberArrearage, "field 'numberArrearage'", TextView.class);
    target.acctName = Utils.findRequiredViewAsType(source, R.id.acctName, "field 'acctName'", TextView.class);
    // generalizeGetMoney and submit have click methods but no matching field on the target, so
    // this binding holds the only reference to their views.
    view = Utils.findRequiredView(source, R.id.generalizeGetMoney, "method 'generalizeGetMoney'");
    viewGeneralizeGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.generalizeGetMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // The four lists each hold three views in id order 1, 2, 3, so index i in memberAccounts,
    // memberAccountLayouts, memberAccountRadios and memberAccountTexts always refers to the
    // same-numbered group of views.
    target.memberAccounts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.memberAccount1, "field 'memberAccounts'", PassWordView.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccount2, "field 'memberAccounts'", PassWordView.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccount3, "field 'memberAccounts'", PassWordView.class));
    target.memberAccountLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.memberAccountLayout1, "field 'memberAccountLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccountLayout2, "field 'memberAccountLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccountLayout3, "field 'memberAccountLayouts'", LinearLayout.class));
    target.memberAccountRadios = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.memberAccountRadio1, "field 'memberAccountRadios'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccountRadio2, "field 'memberAccountRadios'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccountRadio3, "field 'memberAccountRadios'", RadioButton.class));
    target.memberAccountTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.memberAccountText1, "field 'memberAccountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccountText2, "field 'memberAccountTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.memberAccountText3, "field 'memberAccountTexts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberVipUpActivity target = this.target;
    // A second unbind on the same binding throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTitle = null;
    target.recyclerView = null;
    target.memberVipLayout = null;
    target.phone = null;
    target.tvRight = null;
    target.comboRecyclerView = null;
    target.price = null;
    target.xjRechargeView = null;
    target.numberArrearage = null;
    target.acctName = null;
    target.memberAccounts = null;
    target.memberAccountLayouts = null;
    target.memberAccountRadios = null;
    target.memberAccountTexts = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewTvTopBarRight.setOnClickListener(null);
    viewTvTopBarRight = null;
    viewGeneralizeGetMoney.setOnClickListener(null);
    viewGeneralizeGetMoney = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
