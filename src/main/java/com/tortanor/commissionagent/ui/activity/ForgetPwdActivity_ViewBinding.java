/*
 * Links ForgetPwdActivity's annotated fields to views found in the source view, and sends clicks
 * on the getSms and submit views to the methods of the same names. The constructor fills every
 * field and keeps the two clickable views, so unbind can detach their listeners. Unbind clears
 * everything and may run only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there uses this to reject a second call.
   */
  private ForgetPwdActivity target;

  private View getSmsView;

  private View submitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    // One view backs both the field and the click method, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'getSms'");
    target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
    getSmsView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap runs getSms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSms();
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.rePwd = Utils.findRequiredViewAsType(source, R.id.rePwd, "field 'rePwd'", EditText.class);
    target.beforePwd = Utils.findRequiredViewAsType(source, R.id.beforePwd, "field 'beforePwd'", EditText.class);
    target.pwdView = Utils.findRequiredView(source, R.id.pwdView, "field 'pwdView'");
    target.beforePwdView = Utils.findRequiredView(source, R.id.beforePwdView, "field 'beforePwdView'");
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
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
    ForgetPwdActivity target = this.target;
    // A second unbind throws here rather than reaching the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sms = null;
    target.phoneNumber = null;
    target.getSms = null;
    target.pwd = null;
    target.rePwd = null;
    target.beforePwd = null;
    target.pwdView = null;
    target.beforePwdView = null;
    target.submit = null;

    // The listeners reference the activity through target, so they are removed along with the
    // stored views.
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
