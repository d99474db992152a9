/*
 * Shows a selectable list driven by the presenter. initData sets up the RecyclerView with an
 * initially empty SelectTelephoneAdapter, registers it with the presenter through bindList without
 * a refresh layout, and then asks the presenter to load, passing this activity. request, adapter
 * and addressHost are public, so code outside this class can read or change them.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.AddressHost;
import com.tortanor.commissionagent.model.entity.BroadAddressReq;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectTelephoneAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;

public class SelectTelephoneActivity extends BaseActivity<CommonPresenter> implements CommonView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_telephone;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectTelephoneActivity(this);
    }


    /**
     * Both are created with the activity, so the same request and adapter instances last for the
     * whole screen.
     */
    public BroadAddressReq request = new BroadAddressReq();
    public SelectTelephoneAdapter adapter = new SelectTelephoneAdapter(new ArrayList<>());

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //进入界面时不弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        setTitle("选择固定电话");

        // null is passed because this screen has no pull-to-refresh layout; the load is started
        // only once, here in initData.
        mPresenter.bindList(adapter, null, loadingDialog);

        // The adapter is handed to the presenter before this load starts.
        mPresenter.loadStaffForTelephone(this);

    }

    public AddressHost addressHost;

    PromptDialog loadingDialog;


    @Override
    public void showLoading() {
        loadingDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {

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
