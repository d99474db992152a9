/*
 * Shows a paged list of notices with pull-to-refresh and load-more. Dagger injects the
 * CommonPresenter. initData hands the adapter, refresh layout and dialog to the presenter, then
 * autoRefresh starts the first load through onRefresh. Each refresh resets the page to 1, and each
 * load-more advances it. The boolean passed to loadNoticesByUser marks an append (true) rather
 * than a reload (false).
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.NoticeListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class NoticeListActivity extends BaseActivity<CommonPresenter> implements CommonView,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    PromptDialog promptDialog;

    /**
     * Starts with an empty list; the presenter receives this adapter in initData and fills it from
     * the loaded pages.
     */
    NoticeListAdapter adapter = new NoticeListAdapter(new ArrayList<>());

    /**
     * Current page number, 1-based once the first refresh has run; it is sent to the presenter as
     * a string.
     */
    int page;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.a.a.AppComponent appComponent) {
        DaggerAppComponent.builder().initialize(appComponent).presenterModule(new PresenterModule(this)).build().injectNoticeListActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain recyclerView and refreshLayout ids, since the view binding
        // requires both and fails otherwise.
        return R.layout.activity_card_product;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("公告通知");
        com.jess.arms.utils.ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The casts select SmartRefreshLayout's listener interfaces that this activity implements.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);

        mPresenter.initNoticeList(adapter, refreshLayout, promptDialog);
        // Triggers the refresh listener, so the first page is loaded by onRefresh rather than by a
        // separate call.
        refreshLayout.autoRefresh();
    }


    /**
     * Empty, so loading and message callbacks from the presenter have no visible effect here.
     */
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
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Example: a refresh requests "1"; two load-mores after it request "2", then "3"; the next
        // refresh goes back to "1".
        page = 1;
        mPresenter.loadNoticesByUser(false, page + "");
    }

    // Load more: fetch the next page
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent, so each load-more asks for the page
        // after the last one requested.
        page++;
        mPresenter.loadNoticesByUser(true, page + "");
    }
}
