/*
 * Lets the user open a service only after ticking an agreement radio button, and sends the request
 * through the injected CommonPresenter. Dagger injection in setupActivityComponent supplies
 * mPresenter before any click handler can use it. Tapping the agreement text shows the agreement
 * body in a dialog. While the request runs, the presenter drives the loading indicator through
 * showLoading and dismissLoading, and it can end the screen through closeActivity.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

public class CApplyBActivity extends BaseActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.agreement)
    RadioButton agreement;
    @BindView(R.id.submit)
    Button submit;
    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a PresenterModule that wraps this view and then injects this
        // activity. submit depends on mPresenter, which is set here.
        DaggerAppComponent.builder().initialize(appComponent).presenterModule(new PresenterModule(this)).build().injectCApplyBActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("星河电信业务开通申请");
    }

    @OnClick(R.id.submit)
    public void submit() {
        // This guard returns before the presenter is touched, so an unchecked agreement only
        // produces a toast asking the user to agree first.
        if (!agreement.isChecked()) {
            showToast("请先同意用户协议");
            return;
        }
        mPresenter.applyOpenService();
    }

    @OnClick(R.id.agreementText)
    public void agreementText() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("用户协议");
        // The agreement body is read again from the asset named "agree" each time the dialog
        // opens.
        dialog.setContentText(AppUtils.readAssetText(this, "agree"));
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Messages from the presenter are not shown on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void showLoading() {
        // The loading text comes from the R.string.loading resource.
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }


    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain the agreement, submit and agreementText ids, because
        // the binding looks all three up as required views.
        return R.layout.activity_applyb;
    }

}
