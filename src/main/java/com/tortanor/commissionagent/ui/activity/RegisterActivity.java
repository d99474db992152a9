/*
 * Collects registration details and sends them to the LoginPresenter. Requesting an SMS code first
 * needs a phone number and then an image-code dialog. Once a code is entered there, the button
 * starts a 60-second timer and commonPresenter sends the SMS and shows the returned message.
 * submit copies the inputs into registerReq and runs a fixed chain of checks, showing the first
 * failure or calling register. The region comes back from SelectRegionActivity as an EventBus
 * event handled on the main thread.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerLoginComponent;
import com.tortanor.commissionagent.di.module.CommonPresenterModule;
import com.tortanor.commissionagent.model.entity.RegisterReq;
import com.tortanor.commissionagent.model.entity.SelectRegion;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.ImgCodeInputDialog;
import com.tortanor.commissionagent.ui.widget.SmsCodeTimer;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity<LoginPresenter> implements CommonView {
    @BindView(R.id.regionAddress)
    TextView regionAddress;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.rePwd)
    EditText rePwd;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.inviteCode)
    EditText inviteCode;
    @BindView(R.id.getSms)
    TextView getSms;
    @BindView(R.id.agreement)
    RadioButton agreement;
    CommonPresenter commonPresenter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder().initialize(appComponent).commonPresenterModule(new CommonPresenterModule(this)).build().inject(this);
    }

    PromptDialog promptDialog;
    /**
     * Starts empty and is replaced as a whole by onSelectRegion; submit rejects it while its id is
     * empty.
     */
    SelectRegion selectedRegion = new SelectRegion();
    /**
     * Set as soon as an image code is entered, before the SMS send result is known; submit refuses
     * to go on while it is false.
     */
    boolean smsSent = false;
    /**
     * Reused across attempts: getSms fills in the phone and submit fills in the remaining fields.
     */
    RegisterReq registerReq = new RegisterReq();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // passwords are typed here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Created here so it exists before initData and before any click handler or loading
        // callback uses it.
        promptDialog = new PromptDialog(this);
        return R.layout.activity_register;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("用户注册");
    }

    @OnClick(R.id.getSms)
    public void getSms() {
        String phoneNumber = phone.getText().toString().trim();
        registerReq.phone = phoneNumber;
        if (StringUtil.isEmpty(phoneNumber)) {
            promptDialog.showWarnAlert(this, "请先输入手机号码");
            return;
        }
        // The image-code dialog receives the LoginPresenter; the SMS request only happens in its
        // callback, once a code and its key are entered.
        ImgCodeInputDialog d = new ImgCodeInputDialog(getActivity(), mPresenter);
        d.setCallback(new ImgCodeInputDialog.CodeInputCallback() {
            @Override
            public void onCodeInput(String code, String key) {
                RegisterActivity.this.smsSent = true;
                // The 60000 ms timer with 1000 ms ticks starts on the getSms view before the send
                // result arrives.
                new SmsCodeTimer(getSms, 60000, 1000).start();
                showLoading();
                commonPresenter.sendSmsCodeByPhone(phoneNumber, code, key, promptDialog, new OrderPresenter.MapCallback() {
                    @Override
                    public void onMapResult(Map<String, String> map) {
                        // Shows the message value of the result map whatever the outcome.
                        promptDialog.showWarnAlert(getActivity(), map.get("message"));
                    }
                });
            }
        });
        d.show();
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Inputs are trimmed, so entries made only of whitespace count as empty.
        String sms = this.sms.getText().toString().trim();
        String pwd = this.pwd.getText().toString().trim();
        String rPwd = this.rePwd.getText().toString().trim();
        String invite = this.inviteCode.getText().toString().trim();
        registerReq.smsCode = sms;
        registerReq.inviteCode = invite;
        registerReq.password = pwd;
        registerReq.region = selectedRegion.id;
        // Only the first failing check is reported. For example, a filled form with pwd "abc" and
        // rPwd "abd" stops at the mismatch before the password rule is checked.
        if (!agreement.isChecked()) {
            showToast("请先同意用户协议");
        } else if (!smsSent) {
            promptDialog.showWarnAlert(getActivity(), "请获取短信验证码");
        } else if (StringUtil.isEmpty(sms)) {
            promptDialog.showWarnAlert(getActivity(), "请输入短信验证码");
        } else if (StringUtil.isEmpty(pwd)) {
            promptDialog.showWarnAlert(getActivity(), "请输入密码");
        } else if (!pwd.equals(rPwd)) {
            promptDialog.showWarnAlert(getActivity(), "两次输入不一致");
        } else if (!StringUtil.isValidPassword(pwd)) {
            promptDialog.showWarnAlert(promptDialog.activity, "密码必须大于8位, 且包含数字和字母");
        } else if (StringUtil.isEmpty(selectedRegion.id)) {
            promptDialog.showWarnAlert(getActivity(), "请选择地区");
        } else {
            mPresenter.register(registerReq, promptDialog);
        }
    }

    @OnClick(R.id.selectRegionView)
    public void selectRegionView() {
        Intent i = new Intent(this, SelectRegionActivity.class);
        // The chosen region comes back through onSelectRegion, not through an activity result.
        startActivity(i);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onSelectRegion(SelectRegion selectRegion) {
        // Removes every ".0" in the id, so "110000.0" becomes "110000" before it is stored and
        // later sent as the region.
        selectRegion.id = selectRegion.id.replace(".0", "");
        this.selectedRegion = selectRegion;
        this.regionAddress.setText(selectedRegion.address);
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        // The loading text comes from the R.string.loading resource.
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void close() {
        finish();
    }

    @OnClick(R.id.agreementText)
    public void agreementText() {
        // Reads the "agree" asset as text and shows it as HTML in AgentWebActivity.
        AgentWebActivity.startWithHtml(getActivity(), AppUtils.readAssetText(this, "agree"));
    }

    /**
     * Marked optional because the layout may lack this view; in that case the binding attaches no
     * listener.
     */
    @Optional
    @OnClick(R.id.agreementUserPrivacyText)
    public void agreementUserPrivacyText() {
        AgentWebActivity.startWithHtml(getActivity(), AppUtils.readAssetText(this, "user_privacy"));
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
