/*
 * Shows a single-column, pull-to-refresh list of gift packets from the presenter's
 * refreshGiftPackets, using the same layout and title as the portability product list. The initial
 * load, the autoRefresh and each pull-to-refresh all pass the same adapter, dialog field and
 * SmartRefreshLayout to the presenter, which fills the adapter. Load-more is turned off and its
 * callback is empty. showLoading, hideLoading and showMessage are empty, so this screen shows no
 * loading or message feedback through them.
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
import com.tortanor.commissionagent.contract.home.HomeView;
import com.tortanor.commissionagent.di.component.DaggerHomeComponent;
import com.tortanor.commissionagent.di.module.HomeModule;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.ui.adapter.HomeGiftPacketItemAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class ProductActivity extends BaseActivity<HomePresenter> implements HomeView,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts empty, and the presenter receives this same instance on every load.
     */
    HomeGiftPacketItemAdapter adapter = new HomeGiftPacketItemAdapter(new ArrayList<>());

    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setTitle("套餐列表");

        com.jess.arms.utils.ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The activity implements both listener types, so it receives the refresh and load-more
        // callbacks itself.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);

        // Loads once straight away. autoRefresh below then starts a refresh, whose onRefresh
        // callback makes the same call again.
        mPresenter.refreshGiftPackets(promptDialog, adapter, refreshLayout);

        refreshLayout.autoRefresh();
        // Disabled after registration, so swiping up does not trigger the empty onLoadMore.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Each pull-to-refresh reloads the gift packets into the same adapter.
        mPresenter.refreshGiftPackets(promptDialog, adapter, refreshLayout);
    }
}
