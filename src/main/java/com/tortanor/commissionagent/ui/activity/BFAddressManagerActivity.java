/*
 * Lists the user's saved delivery addresses and opens the add-address screen. initData attaches
 * the adapter and loads the list through the presenter. When the add screen reports result 17, the
 * list loads again, so a new address appears without a manual refresh. Back always returns
 * RESULT_FIRST_USER to the caller.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.BFAddress;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.BFAddressAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class BFAddressManagerActivity
        extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    PromptDialog promptDialog;

    /**
     * Created empty with the activity, so the RecyclerView has an adapter before the first load
     * completes.
     */
    BFAddressAdapter addressAdapter = new BFAddressAdapter(new ArrayList<>());

    public static void start(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, BFAddressManagerActivity.class),
                1);
    }

    /**
     * Same as start, with the isNumberDetailPage flag added to the intent.
     */
    public static void startDetail(BaseActivity activity) {
        Intent intent = new Intent(activity, BFAddressManagerActivity.class);
        intent.putExtra("isNumberDetailPage", true);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectBFAddressManagerActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bf_manager_address;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("地址管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(addressAdapter);
        loadAddresses();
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

    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @OnClick(R.id.addAddress)
    public void addAddress() {
        BFAddAddressActivity.start(getActivity());
    }

    /**
     * Each call replaces the adapter's data instead of appending, so a reload after a save shows
     * exactly the server's current list.
     */
    public void loadAddresses() {
        mPresenter.getAddressList(new OrderPresenter.ListCallback<BFAddress>() {
            @Override
            public void onListResult(List<BFAddress> list) {
                // A null or empty result becomes an empty list, which clears any rows left from an
                // earlier load.
                if (!AppUtils.isListEmpty(list)) {
                    addressAdapter.setData(list);
                }
                else {
                    addressAdapter.setData(new ArrayList<>());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 is returned by BFAddAddressActivity after a successful save
        if (resultCode == 17) {
            loadAddresses();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_FIRST_USER before finishing, so the caller gets that code on back instead of
        // the default RESULT_CANCELED.
        setResult(RESULT_FIRST_USER);
        finish();
    }
}
