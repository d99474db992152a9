/*
 * Shows the packages handed over by the previous screen under the "datas" extra, in a RecyclerView
 * inside a SmartRefreshLayout. Nothing is loaded from the network here. initData wires up the
 * adapter and listeners and calls autoRefresh; the refresh callback then reads the extra, passes
 * it to the adapter and ends the refresh. The HomeView loading and error hooks have empty bodies,
 * so nothing is shown for them.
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
import com.tortanor.commissionagent.ui.adapter.DuplicateCardAddedListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 副卡、宽带加装业务列表
 */
public class DuplicateCardOrBroadAddedListActivity extends BaseActivity<HomePresenter> implements HomeView,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created with an empty list at construction, so the RecyclerView has an adapter before any
     * data arrives; onRefresh replaces its contents.
     */
    DuplicateCardAddedListAdapter recordAdapter = new DuplicateCardAddedListAdapter(new ArrayList<>());
    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .initialize(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setTitle("套餐列表");

        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        // Starts a refresh, which leads to onRefresh; this is how the initial list gets filled.
        refreshLayout.autoRefresh();
        // Load more is turned off because the whole list arrives in a single extra.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(@NonNull String message) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_product;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

    }

    /**
     * 显示从上一页传入的套餐列表
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

        // A raw cast: the elements are whatever the sender put under "datas", which are GiftPacket
        // objects when sent from DuplicateCardAddedActivity2. Each pull-to-refresh reads the same
        // extra again, so the list does not change.
        ArrayList datas = (ArrayList) getIntent().getSerializableExtra("datas");

        recordAdapter.setData(datas);

        // Ends the refresh animation started by autoRefresh or by a pull.
        refreshLayout.finishRefresh();

    }

}
