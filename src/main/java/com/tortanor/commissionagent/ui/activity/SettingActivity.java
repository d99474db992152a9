/*
 * Settings screen: initData gives each row of activity_setting a click. Most rows open another
 * screen through open, feedback goes through FeedBackActivity.start, and logout asks for
 * confirmation before AppUtils.logout. setupActivityComponent runs the injection, passing this
 * activity to PresenterModule.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

/**
 * Settings, opened from the me tab: change the login password, set the pay password, feedback,
 * about, delete the account, and log out.
 */
public class SettingActivity extends BaseActivity<CommonPresenter> {

    /**
     * The logout row shows its confirmation alert through this field, so it must be set before
     * that row is pressed.
     */
    PromptDialog dialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide one, hands this activity to PresenterModule, and
        // injects into this screen.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSettingActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("设置");
        // Each open call binds the row to a plain Intent with no extras.
        open(R.id.updatePwd, UpdatePwdActivity.class);
        open(R.id.setPayPwd, SetPayPwdActivity.class);
        findViewById(R.id.feedback).setOnClickListener(v -> FeedBackActivity.start(this));
        open(R.id.about, AboutActivity.class);
        open(R.id.deleteAccount, DeleteAccountActivity.class);
        // The alert has "取消" and "确定", and only "确定" runs AppUtils.logout.
        findViewById(R.id.logout).setOnClickListener(v -> dialog.showWarnAlert(this, "确定退出登录吗？", view -> AppUtils.logout(this)));
    }

    private void open(int viewId, Class<?> screen) {
        // screen is instantiated by the system from this Intent, so it must be an Activity
        // declared for the app.
        findViewById(viewId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
