/*
 * Shows a paged list with pull-to-refresh and load-more. initData wires the adapter and refresh
 * layout, then passes them with the prompt dialog to the presenter's loadFoutList and triggers an
 * automatic refresh. Refresh resets the page counter to 1 and load-more increments it. Both send
 * the page as a string to the presenter, with a flag saying whether it is a load-more.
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
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.FoutItemAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FoutActivity extends BaseActivity<CommonPresenter> implements CommonView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts with an empty list; the presenter fills the rows after receiving this adapter in
     * initData.
     */
    FoutItemAdapter adapter = new FoutItemAdapter(new ArrayList<>());

    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectFoutActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);
        setTitle("资金明细");
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Gives the presenter the adapter, refresh layout and prompt dialog before autoRefresh
        // starts the first load.
        mPresenter.loadFoutList(adapter,refreshLayout,promptDialog);
        // Plays the refresh animation and fires onRefresh, which requests page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    // Current page; reset to 1 on refresh and advanced on load-more.
    int pageNo;
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        mPresenter.loadNoticesWithLoading(false, pageNo + "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so the first load-more after a refresh asks for "2".
        pageNo++;
        mPresenter.loadNoticesWithLoading(true, pageNo + "");
    }
}
