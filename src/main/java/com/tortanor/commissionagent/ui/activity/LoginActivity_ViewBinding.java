/*
 * Binds LoginActivity to whichever login layout is inflated. Views that must exist (submit,
 * imageCode, agreement_login, toRegister, toForgetPass) are looked up strictly and get click
 * listeners that call the matching activity methods. The text fields and versionType may be absent
 * and then stay null. The two agreement links get listeners only if they are present. Each
 * clickable view is kept in its own field so unbind can detach its listener after nulling the
 * activity's view fields.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View submitView;

  private View imageCodeView;

  private View agreementLoginView;

  private View toRegisterView;

  private View toForgetPassView;

  private View agreementTextView;

  private View agreementUserPrivacyTextView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // An optional lookup leaves the field null when the id is absent, but still fails if the view
    // has the wrong type.
    target.userName = Utils.findOptionalViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.passWord = Utils.findOptionalViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
    // The submit view is both a click target and the submit field. It is found once and then cast
    // to Button, so a wrong view type fails at bind time.
    view = Utils.findRequiredView(source, R.id.submit, "method 'login'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener drops a quick second click until the first has been handled, so a
    // double tap on submit calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    target.versionType = Utils.findOptionalViewAsType(source, R.id.versionType, "field 'versionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageCode, "method 'imageCode'");
    target.imageCode = Utils.castView(view, R.id.imageCode, "field 'imageCode'", ImageView.class);
    imageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageCode(v);
      }
    });
    target.imgCodeEdit = Utils.findOptionalViewAsType(source, R.id.imgCodeEdit, "field 'imgCodeEdit'", EditText.class);
    // The message names both the field and the method, so a failed lookup reports every binding
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.agreement_login, "field 'radioButton' and method 'agreementLogin'");
    target.radioButton = Utils.castView(view, R.id.agreement_login, "field 'radioButton'", RadioButton.class);
    agreementLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreementLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.toRegister, "method 'toRegister'");
    toRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toForgetPass, "method 'toForgetPass'");
    toForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toForgetPass(v);
      }
    });
    // findViewById returns null when the layout lacks the view, and the listener is then skipped
    // rather than failing.
    view = source.findViewById(R.id.agreementText);
    agreementTextView = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.agreementText(v);
        }
      });
    }
    view = source.findViewById(R.id.agreementUserPrivacyText);
    agreementUserPrivacyTextView = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.agreementUserPrivacyText();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.passWord = null;
    target.submit = null;
    target.versionType = null;
    target.imageCode = null;
    target.imgCodeEdit = null;
    target.radioButton = null;

    submitView.setOnClickListener(null);
    submitView = null;
    imageCodeView.setOnClickListener(null);
    imageCodeView = null;
    agreementLoginView.setOnClickListener(null);
    agreementLoginView = null;
    toRegisterView.setOnClickListener(null);
    toRegisterView = null;
    toForgetPassView.setOnClickListener(null);
    toForgetPassView = null;
    // The two agreement views are null-checked because they may never have been found.
    if (agreementTextView != null) {
      agreementTextView.setOnClickListener(null);
      agreementTextView = null;
    }
    if (agreementUserPrivacyTextView != null) {
      agreementUserPrivacyTextView.setOnClickListener(null);
      agreementUserPrivacyTextView = null;
    }
  }
}
