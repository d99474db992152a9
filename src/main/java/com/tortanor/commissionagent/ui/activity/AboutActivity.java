/*
 * Fills an about screen with the device's manufacturer, model and Android release, taken from
 * android.os.Build, and runs a plugin version check when the checkVersion view is clicked.
 * initData builds the PromptDialog that showLoading and dismissLoading use, and it sets the three
 * bound TextViews. showMessage is left empty, so any message sent through ActivityView is not
 * shown on this screen.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

public class AboutActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.trademark)
    TextView trademark;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.version)
    TextView version;
    /**
     * Created in initData; showLoading and dismissLoading use it with no null check, so they must
     * not run before initData.
     */
    PromptDialog loadingDialog;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("关于悠悠鸟");
        loadingDialog = new PromptDialog(this);
        // Each label is a fixed prefix and then the Build value, for example Build.MODEL gives the
        // model line.
        trademark.setText("手机品牌   " + Build.MANUFACTURER);
        model.setText("手机型号   " + Build.MODEL);
        version.setText("系统版本   Android " + Build.VERSION.RELEASE);
    }

    @OnClick(R.id.checkVersion)
    public void checkVersion() {
        PluginInstaller installer = new PluginInstaller(this);
        // The cast selects the checkVersion overload that takes a CheckCallback, so the bare null
        // compiles; this activity supplies no callback for the result.
        installer.checkVersion("android", DeviceUtils.getVersionName(), (PluginInstaller.CheckCallback) null);
    }

    /**
     * Empty on purpose for this screen: messages are dropped, unlike the activities that show them
     * through PromptDialog.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        loadingDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismissImmediately();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
