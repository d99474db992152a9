/*
 * Password-change screen built on the forgot-password screen. initData shows the old-password
 * field and hides the SMS and phone sections. submit checks the three entries and passes the old
 * and new password to the presenter, and the inherited SMS request does nothing. Dagger injection
 * runs in setupActivityComponent before the presenter is used.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;

public class UpdatePwdActivity extends ForgetPwdActivity {


    @BindView(R.id.smsView)
    View smsView;
    @BindView(R.id.phoneView)
    View phoneView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectUpdatePwdActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Replaces the parent's initData without calling super, so none of the parent's initData
        // setup runs on this screen.
        setTitle("修改密码");
        beforePwdView.setVisibility(View.VISIBLE);
        smsView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
    }

    @Override
    @OnClick(R.id.submit)
    public void submit() {
        String newPwd = pwd.getText().toString().trim();
        String confirmPwd = rePwd.getText().toString().trim();
        String curPwd = beforePwd.getText().toString().trim();

        // Checks run in this order and return at the first failure, so only one warning shows at a
        // time: empty old password, empty new password, mismatch with the confirmation, the
        // password rule, then old equal to new. All three inputs are trimmed first, so an entry of
        // only spaces counts as empty.
        if (StringUtil.isEmpty(curPwd)) {
            promptDialog.showWarnAlert(this, "请输入原密码");
            return;
        } else
        if (StringUtil.isEmpty(newPwd)) {
            promptDialog.showWarnAlert(this, "请输入密码");
            return;
        } else
        if (!newPwd.equals(confirmPwd)) {
            promptDialog.showWarnAlert(this, "两次密码输入不一致");
            return;
        } else
        if (!StringUtil.isValidPassword(newPwd)) {
            promptDialog.showWarnAlert(promptDialog.activity, "请输入密码为8-20的位数字加字母组合");
            return;
        } else if (curPwd.equals(newPwd)) {
            promptDialog.showWarnAlert(this, "原密码不能与新密码相同");
            return;
        }

        mPresenter.updateLoginPassword(curPwd, newPwd, promptDialog);
    }

    /**
     * Overrides the inherited SMS request with a no-op, so a tap on getSms does nothing here.
     */
    @Override
    @OnClick(R.id.getSms)
    public void getSms() {//不需要

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setpwd;
    }
}
