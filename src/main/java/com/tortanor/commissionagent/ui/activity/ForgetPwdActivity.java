/*
 * Lets the user reset a forgotten password with an SMS code. Tapping the code link checks the
 * phone field and opens an image-code dialog. When the user enters that code, the presenter is
 * asked to send the SMS. A status of "1" sets smsSent and starts a countdown on the link. Submit
 * checks the inputs in a fixed order and passes the code, phone and new password to the
 * presenter's resetPassword. The prompt dialog is shared by both flows for warnings, and by
 * showLoading and dismissLoading for the spinner.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.ImgCodeInputDialog;
import com.tortanor.commissionagent.ui.widget.SmsCodeTimer;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.Map;

/**
 * Implements CommonView so the presenter can drive loading and closing; showMessage has an empty
 * body, so messages sent through it are not displayed here.
 */
public class ForgetPwdActivity extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.getSms)
    TextView getSms;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.rePwd)
    EditText rePwd;
    @BindView(R.id.beforePwd)
    EditText beforePwd;
    @BindView(R.id.pwdView)
    View pwdView;
    @BindView(R.id.beforePwdView)
    View beforePwdView;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Shared by both click flows for warnings, and by showLoading and dismissLoading for the
     * spinner.
     */
    PromptDialog promptDialog;

    /**
     * Only handed to the image-code dialog; the SMS request itself goes through mPresenter.
     */
    LoginPresenter loginPresenter;
    OrderPresenter orderPresenter;
    UserRepository userStore = new UserRepository();
    /**
     * Field initializers run in declaration order, so userStore already exists when getUser is
     * called during construction.
     */
    User user = userStore.getUser();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a presenter module bound to this view, then injects this
        // activity's fields.
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectForgetPwdActivity(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setpwd;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("找回密码");
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    // Set once an SMS code has been requested successfully; required before submitting.
    boolean smsSent = false;

    @OnClick(R.id.getSms)
    public void getSms() {
        // Trimmed, so a phone field holding only spaces counts as empty and no dialog opens.
        String phone = phoneNumber.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            promptDialog.showWarnAlert(this, "请先填写登录名");
        } else {

            // The image code comes first; the SMS is requested only from inside the dialog's
            // callback, using the code and key it returns.
            ImgCodeInputDialog dlg = new ImgCodeInputDialog(getActivity(), loginPresenter);
            dlg.setCallback(new ImgCodeInputDialog.CodeInputCallback() {
                @Override
                public void onCodeInput(String code, String key) {
                    showLoading();
                    // Uses the phone captured before the dialog opened, so edits made to the field
                    // while the dialog is up don't change this request.
                    mPresenter.sendSmsCode(phone, code, key, promptDialog, new OrderPresenter.MapCallback() {
                        @Override
                        public void onMapResult(Map<String, String> map) {
                            // Any status other than "1" shows the server message and leaves
                            // smsSent as it was.
                            if (!map.get("status").equals("1")) {
                                promptDialog.showWarnAlert(getActivity(), map.get("message"));
                            } else {
                                smsSent = true;
                                // Started with a 60000 ms span and a 1000 ms step on the getSms
                                // view.
                                SmsCodeTimer timer = new SmsCodeTimer(getSms, 60000L, 1000L);
                                timer.start();
                                promptDialog.showWarnAlert(getActivity(), map.get("message"));
                            }
                        }
                    });
                }
            });
            dlg.show();

        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        String pwdStr = pwd.getText().toString().trim();
        String rePwdStr = rePwd.getText().toString().trim();
        String smsstr = sms.getText().toString().trim();
        String phone = phoneNumber.getText().toString().trim();
        // The checks stop at the first failure, so one tap shows one warning, in this order:
        // phone, SMS requested, SMS code, password, match, format.
        if(StringUtil.isEmpty(phone)) {
            promptDialog.showWarnAlert(this,"请先填写登录名");
            return;
        }
        if(!smsSent) {
            promptDialog.showWarnAlert(this,"请获取短信验证码");
            return;
        }
        if(StringUtil.isEmpty(smsstr)) {
            promptDialog.showWarnAlert(this,"请输入短信验证码");
            return;
        }
        if (StringUtil.isEmpty(pwdStr)) {
            promptDialog.showWarnAlert(this, "请输入密码");
            return;
        }

        // Both values are compared after trimming, so "abc12345 " and "abc12345" count as equal.
        if (!pwdStr.equals(rePwdStr)) {
            promptDialog.showWarnAlert(this, "两次密码输入不一致");
            return;
        }

        // The format is checked only once both entries match; the warning asks for 8 to 20
        // characters mixing digits and letters.
        if (!StringUtil.isValidPassword(pwdStr)) {
            promptDialog.showWarnAlert(promptDialog.activity, "请输入密码为8-20的位数字加字母组合");
            return;
        }

        // smsSent only shows that a send succeeded on this screen, not that this code is right;
        // the presenter call decides the outcome.
        mPresenter.resetPassword(smsstr, phone, pwdStr, promptDialog);
    }
}
