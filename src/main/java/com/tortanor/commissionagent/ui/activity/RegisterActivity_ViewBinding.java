/*
 * Binds RegisterActivity's eight view fields and five click handlers to views under the given
 * root. Required lookups fail binding when a view is missing. agreementUserPrivacyText is looked
 * up with findViewById instead, so a layout without it gets no listener, and unbind skips it. Each
 * clickable view is kept in a field so unbind can detach its listener after nulling the activity's
 * fields.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These fields hold the clicked views so unbind can remove each listener.
   */
  private View getSmsView;

  private View agreementTextView;

  private View agreementUserPrivacyView;

  private View submitView;

  private View selectRegionClickView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.regionAddress = Utils.findRequiredViewAsType(source, R.id.regionAddress, "field 'regionAddress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
    target.rePwd = Utils.findRequiredViewAsType(source, R.id.rePwd, "field 'rePwd'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.inviteCode, "field 'inviteCode'", EditText.class);
    // getSms is both a field and a click target, so one lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'getSms'");
    target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
    getSmsView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // image-code dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSms();
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", RadioButton.class);
    // submit, selectRegionView and agreementText have no fields in the activity; only their click
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectRegionView, "method 'selectRegionView'");
    selectRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRegionView();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementText, "method 'agreementText'");
    agreementTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementText();
      }
    });
    // Plain findViewById returns null instead of failing, which matches the optional handler in
    // the activity.
    view = source.findViewById(R.id.agreementUserPrivacyText);
    if (view != null) {
      agreementUserPrivacyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.agreementUserPrivacyText();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regionAddress = null;
    target.phone = null;
    target.sms = null;
    target.rePwd = null;
    target.pwd = null;
    target.inviteCode = null;
    target.getSms = null;
    target.agreement = null;

    // Removing the listeners stops the views from calling into the released activity.
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    selectRegionClickView.setOnClickListener(null);
    selectRegionClickView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
    // The optional view is only cleared if it was found during binding.
    if (agreementUserPrivacyView != null) {
      agreementUserPrivacyView.setOnClickListener(null);
      agreementUserPrivacyView = null;
    }
  }
}
