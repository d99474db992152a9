/*
 * Lists prepared-card products that the launching intent supplies under the "datas" extra, rather
 * than fetching them. initData wires the adapter and listeners and triggers an automatic refresh.
 * Each refresh reads the extra again, puts it into the adapter and ends the refresh at once. The
 * injected HomePresenter is not called in this class. Load-more is switched off.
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
import com.tortanor.commissionagent.ui.adapter.ProductPrepareItemAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ProductPrepareCardActivity extends BaseActivity<HomePresenter> implements HomeView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PromptDialog promptDialog;
    /**
     * Starts with an empty list; onRefresh replaces its data with the intent's list.
     */
    ProductPrepareItemAdapter adapter = new ProductPrepareItemAdapter(new ArrayList<>());

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // HomeModule receives this activity as the HomeView.
        DaggerHomeComponent.builder().appComponent(appComponent).homeModule(new HomeModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setTitle("套餐列表");
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh calls onRefresh through the listener set just above, which is what first
        // fills the list.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_product;
    }

    @Override
    public void showMessage(@NonNull String msg) {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // the product list is handed over by the caller instead of being loaded here
        ArrayList changed=(ArrayList) getIntent().getSerializableExtra("datas");
        // The extra is read afresh on each pull, so a refresh shows the same list again; the cast
        // throws ClassCastException if the extra is not an ArrayList.
        adapter.setData(changed);
        // Ends the refresh immediately because the data is already local and no asynchronous work
        // is pending.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }


}
