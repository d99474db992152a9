/*
 * Sets up an order-dispatch screen that supplies only its title, layout and dialog-based feedback.
 * launch starts it from any Context. setupActivityComponent builds the Dagger activity component
 * with a CommonModule for this view so that promptDialog is injected before initData runs. The
 * loading and message callbacks from the presenter are all routed through that one PromptDialog.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.order.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import javax.inject.Inject;

/**
 * 派单
 */
public class DistributeOrderActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    @Inject
    public PromptDialog promptDialog;

    /**
     * A plain Intent with no extras, so the screen needs no input from its caller.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DistributeOrderActivity.class);

        // If the given context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, and
        // this Intent does not set it.
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("派单");
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).commonModule(new CommonModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_distribute_order;
    }

    @Override
    public void close() {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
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
        // getActivity() returns this activity, so the alert is attached to this screen.
        promptDialog.showWarnAlert(getActivity(), message);
    }
}
