/*
 * Collects an SMS code and a six-digit pay password entered twice, then hands them to the
 * presenter. setupActivityComponent runs the Dagger component, initData binds the views and click
 * listeners, getSms requests the SMS code through an image-code dialog, and submit validates the
 * input and calls setPayPassword. The smsSent flag, the dialog and user are shared between these
 * steps.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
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
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

/**
 * Sets the pay password that balance payments and withdrawals ask for: an SMS code to the
 * account's phone, asked for after the image code, then six digits twice.
 */
public class SetPayPwdActivity extends BaseActivity<CommonPresenter> {

    /**
     * Not assigned in this class; it is used for every alert and is passed to both presenter
     * calls.
     */
    PromptDialog dialog;
    OrderPresenter orderPresenter;
    LoginPresenter loginPresenter;

    EditText sms;
    TextView getSms;
    EditText payPwd;
    EditText rePayPwd;

    /**
     * Read once, when the activity is constructed; its username is the phone the SMS request
     * targets.
     */
    User user = new UserRepository().getUser();
    /**
     * Set once an SMS code was sent; submit refuses until then.
     */
    boolean smsSent = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Wraps the app component and a PresenterModule built for this activity, then hands the
        // activity to injectSetPayPwdActivity.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSetPayPwdActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("设置支付密码");
        sms = findViewById(R.id.sms);
        getSms = findViewById(R.id.getSms);
        payPwd = findViewById(R.id.payPwd);
        rePayPwd = findViewById(R.id.rePayPwd);
        getSms.setOnClickListener(v -> getSms());
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    void getSms() {
        ImgCodeInputDialog codeDialog = new ImgCodeInputDialog(this, loginPresenter);
        // The image code and key from the dialog go with the username; the success lambda receives
        // a map whose message is shown.
        codeDialog.setCallback((imgCode, imgKey) -> mPresenter.sendSmsCode(user.realmGet$username(), imgCode, imgKey, dialog, map -> {
            smsSent = true;
            // 60000 ms total with a 1000 ms tick gives 60 ticks on the getSms view.
            new SmsCodeTimer(getSms, 60000, 1000).start();
            dialog.showWarnAlert(this, map.get("message"));
        }));
        codeDialog.show();
    }

    void submit() {
        String smsStr = sms.getText().toString().trim();
        String pwd = payPwd.getText().toString().trim();
        // Checks run in order and only the first failure shows an alert; for example, with a code
        // sent and entered, "12345" fails the six-digit check.
        if (!smsSent) {
            dialog.showWarnAlert(this, "请获取短信验证码");
        } else if (StringUtil.isEmpty(smsStr)) {
            dialog.showWarnAlert(this, "请输入短信验证码");
        } else if (!pwd.matches("\\d{6}")) {
            dialog.showWarnAlert(this, "请输入6位数字支付密码");
        } else if (!pwd.equals(rePayPwd.getText().toString().trim())) {
            dialog.showWarnAlert(this, "两次密码输入不一致");
        } else {
            // Reached only when every check above passes.
            mPresenter.setPayPassword(smsStr, pwd, dialog);
        }
    }
}
