/*
 * Identity check screen built on DeviceConnectActivity with an injected OrderPresenter. It sets
 * the title and meets the ActivityView callbacks: it shows and hides the prompt dialog as a
 * loading indicator, turns presenter messages into toasts, and finishes on request.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.bluetooth.DeviceConnectActivity;
import com.tortanor.commissionagent.contract.order.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

public class CheckIdCardActivity extends DeviceConnectActivity<OrderPresenter> implements ActivityView {
    public PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection through the activity component with a CommonModule wrapping this view supplies
        // the presenter.
        DaggerActivityComponent.builder().initialize(appComponent).commonModule(new CommonModule(this)).build().inject(this);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("身份校验");
    }

    @Override
    public void showLoading() {
        // The loading text comes from the R.string.loading resource, and promptDialog is the
        // public field above.
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Presenter messages appear as toasts here.
        showToast(message);
    }

    @Override
    public void closeActivity() {
        // Lets the presenter end the screen.
        this.finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that the base activity inflates for this screen.
        return R.layout.activity_check_idcard;
    }
}
