/*
 * Deactivates the logged-in user's account after SMS verification. A tap on getSms first opens an
 * image-code dialog. The entered code, together with the stored username, is passed to
 * CommonPresenter.sendSmsCode. A success result sets smsSent and starts a resend countdown. submit
 * refuses to send until smsSent is true and a code has been typed, then calls cancelUser. A
 * successful cancel logs the user out, and PromptDialog shows every warning and loading state.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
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
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.Map;

import javax.inject.Inject;

public class DeleteAccountActivity extends BaseActivity<CommonPresenter> implements CommonView {

    @Inject
    OrderPresenter orderPresenter;
    @Inject
    PromptDialog promptDialog;
    @Inject
    LoginPresenter loginPresenter;
    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.getSms)
    TextView getSms;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Both fields are filled when the object is constructed, before onCreate and injection. The
     * username later sent with the SMS request is the one stored at that moment.
     */
    UserRepository userSession = new UserRepository();
    User user = userSession.getUser();
    /**
     * Only the success branch of the SMS request sets this flag, and submit checks it. It starts
     * false for each new activity instance.
     */
    boolean smsSent = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this)).build().injectDeleteAccountActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_delete_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("注销工号");
        // Shown as a warning alert as soon as the screen opens, so the user sees the consequence
        // of deactivation before requesting a code.
        showMessage("该账号如果停用，将无法再进行登陆使用，需重新注册。");
    }

    @OnClick(R.id.getSms)
    public void getSms() {
        // The image code and its id from this dialog are needed before the SMS request can be
        // made, so the SMS call is nested in the dialog callback.
        ImgCodeInputDialog dialog = new ImgCodeInputDialog(getActivity(), loginPresenter);
        dialog.setCallback((imgCode, imgCodeId) -> {
            showLoading();
            mPresenter.sendSmsCode(user.realmGet$username(), imgCode, imgCodeId, promptDialog, new OrderPresenter.MapCallback() {
                @Override
                public void onMapResult(Map<String, String> resultMap) {
                    // A status of "1" means success; any other status only shows the server
                    // message and leaves smsSent and the countdown untouched.
                    if(!resultMap.get("status").equals("1")) {
                        promptDialog.showWarnAlert(getActivity(), resultMap.get("message"));
                        return;
                    }
                    smsSent = true;
                    // Counts down 60000 ms in 1000 ms steps on the getSms view, so the countdown
                    // lasts 60 ticks.
                    new SmsCodeTimer(getSms, 60000, 1000).start();
                    promptDialog.showWarnAlert(getActivity(), resultMap.get("message"));
                }
            });
        });
        dialog.show();
    }

    @OnClick(R.id.submit)
    public void submit() {
        String smsStr = sms.getText().toString().trim();

        // A missing SMS request is reported before an empty input, so a user who typed a code
        // without requesting one is told to request it first.
        if (!smsSent) {
            promptDialog.showWarnAlert(this, "请获取短信验证码");
            return;
        }
        if (StringUtil.isEmpty(smsStr)) {
            promptDialog.showWarnAlert(this, "请输入短信验证码");
            return;
        }

        mPresenter.cancelUser(smsStr, promptDialog, new OrderPresenter.MapCallback() {
            @Override
            public void onMapResult(Map<String, String> resultMap) {
                handleCancelResult(resultMap);
            }
        });
    }

    void handleCancelResult(Map<String, String> resultMap ) {
        // The same "1" success rule as the SMS request applies here; on failure the screen stays
        // open with the server message.
        if (!resultMap.get("status").equals("1")) {
            promptDialog.showWarnAlert(this, resultMap.get("message"));
            return;
        }
        // Deactivation succeeded, so the session is ended through AppUtils with a notice rather
        // than by just closing this screen.
        AppUtils.logoutWithMessage(this, "该账号已被注销");
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {
        promptDialog.showWarnAlert(this, message);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
