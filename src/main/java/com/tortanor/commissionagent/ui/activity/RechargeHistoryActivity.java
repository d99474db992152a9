/*
 * Shows a paged list of recharge records in a pull-to-refresh list. Dagger injects the
 * CommonPresenter. initData attaches the adapter to the RecyclerView, registers this activity as
 * the refresh and load-more listener, hands the adapter, layout and dialog to the presenter, and
 * then triggers an automatic refresh. A refresh resets the page counter to 1 and a load-more
 * advances it; both then ask the presenter for that page, passed as a string. The loading and
 * message callbacks from CommonView do nothing here.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.RechargeHistoryItemAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class RechargeHistoryActivity extends BaseActivity<CommonPresenter> implements CommonView, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts with an empty list; initData hands this same instance to both the RecyclerView and
     * the presenter.
     */
    RechargeHistoryItemAdapter adapter = new RechargeHistoryItemAdapter(new ArrayList<>());
    PromptDialog promptDialog;
    /**
     * Number of the last requested page: 1 after a refresh and one higher after each load-more. It
     * starts at 0, but the first request comes from autoRefresh, which sets it to 1.
     */
    int page;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a PresenterModule bound to this view,
        // then injects mPresenter, which initData and the refresh callbacks use.
        DaggerAppComponent.builder().initialize(appComponent).presenterModule(new PresenterModule(this)).build().injectRechargeHistoryActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("充值记录");
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The listeners and the presenter are set up before autoRefresh, so the first refresh
        // callback finds both in place.
        mPresenter.setupRechargeList(adapter, refreshLayout, promptDialog);

        // start the initial refresh
        refreshLayout.autoRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1, and the false flag tells the presenter this is not
        // a load-more request.
        page = 1;
        mPresenter.loadMobileRechargesByIndexWithLoading(false, page + "");

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The counter is incremented before the request, so the first load-more after a refresh at
        // page 1 asks for "2".
        page++;
        mPresenter.loadMobileRechargesByIndexWithLoading(true, page + "");

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
