/*
 * Shows one batch of UIM cards, named by the launching intent's groupId extra, and lets the user
 * accept or refuse the whole batch. initData sets the title from the hasReceived extra and hides
 * topLayout once the batch has been handled. Each of the two buttons opens a confirmation dialog,
 * and its confirm action calls the presenter's receiveOrRefuseUim. The outcome comes back as a
 * UimReceiveResult event, which sets the same title and hides topLayout the same way. The loading
 * and warning callbacks delegate to promptDialog, which must be non-null by the time the presenter
 * invokes them.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.UimReceiveResult;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UimManagerNoticeActivity extends BaseActivity<CommonPresenter> implements CommonView {

    /**
     * Never assigned in this class, yet showLoading, dismissLoading and showWarning all
     * dereference it.
     */
    PromptDialog promptDialog;
    /**
     * Filled in by UimManagerNoticeActivity_ViewBinding; it is null after unbind, so it must not
     * be touched once the views are released.
     */
    @BindView(R.id.topLayout)
    LinearLayout topLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // Builds a component around a PresenterModule that wraps this activity as the view, then
        // injects it; mPresenter comes from this step and must exist before either confirm button
        // is pressed.
        DaggerAppComponent.builder()
            .appComponent(appComponent)
            .presenterModule(new PresenterModule(this))
            .build()
            .injectUimManagerNoticeActivity(this);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource id used for this screen rather than a View; the bound ids
        // topLayout, receiveUim and refuseUim must all exist in it.
        return R.layout.activity_uim_notice_manager;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("uim卡管理");
        // A missing extra defaults to 0, which matches neither branch below, so the generic title
        // stays and topLayout stays visible. For example, hasReceived = -1 picks the refused title
        // and hides topLayout, and 1 picks the received one.
        int hasReceived = getIntent().getIntExtra("hasReceived", 0);
        if (hasReceived == -1) {//已拒收
            setTitle("已拒收的uim卡");
            topLayout.setVisibility(View.GONE);
        }
        if (hasReceived == 1) {//已接收
            setTitle("已收到的uim卡");
            topLayout.setVisibility(View.GONE);
        }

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
    public void showWarning(@NonNull String msg) {
        promptDialog.showWarnAlert(this, msg);
    }

    @Override
    public void closePage() {
        finish();
    }

    @OnClick(R.id.receiveUim)
    public void receiveUim() {
        // Declared final so the anonymous listeners can dismiss it; touching outside is disabled,
        // so only the two dialog buttons close it.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确定要全部接收此批UIM卡吗？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the request starts. groupId is read from the intent at
                // click time and passed as is, even when the extra is absent and the value is
                // null.
                mPresenter.receiveOrRefuseUim(true, getIntent().getStringExtra("groupId"));//接收
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.refuseUim)
    public void refuseUim() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("确定要全部拒收此批UIM卡吗？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same flow as receiveUim, but false asks the presenter to refuse the batch.
                mPresenter.receiveOrRefuseUim(false, getIntent().getStringExtra("groupId"));//拒收
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * MAIN thread mode is required because the handler changes the title and view visibility,
     * which must run on the UI thread.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void subUimReceiveResult(UimReceiveResult uimReceiveResult) {
        // Both branches hide topLayout. A true result gives the same state as hasReceived = 1 in
        // initData, and false gives the same state as -1.
        if (uimReceiveResult.receive) {
            setTitle("已收到的uim卡");
            topLayout.setVisibility(View.GONE);
        } else {
            setTitle("已拒收的uim卡");
            topLayout.setVisibility(View.GONE);
        }
    }
}
