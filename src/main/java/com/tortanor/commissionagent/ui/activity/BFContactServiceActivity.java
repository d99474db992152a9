/*
 * Shows a QR code for contacting customer service. After injection and layout inflation, initData
 * asks the presenter for the code string and renders it as a 412 by 412 bitmap in the bound image
 * view. Loading indicators and warnings go through promptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.QrCodeHelper;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

public class BFContactServiceActivity
        extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.code) ImageView code;
    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectBFContactServiceActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contact_service;
    }

    /**
     * Opened with plain startActivity, because unlike the address screens it returns no result.
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, BFContactServiceActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("联系客服");

        mPresenter.getContactServiceCode(new OrderPresenter.ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                // Runs when the presenter delivers the string; until then the image view shows
                // only its layout default.
                code.setImageBitmap(QrCodeHelper.createQrCode(s, 412, 412));
            }
        });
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
    public void showWarn(@NonNull String message) {
        promptDialog.showWarnAlert(this, message);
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
