/*
 * Shows a paged list of distributed orders with pull-to-refresh and load-more. One
 * OrderDistributePageReq is kept for the fragment's life. Refresh and trade-number search reset it
 * to page 1 with the user's current token, and load-more advances its page index. Each change goes
 * to the presenter, which initData bound to the adapter and refresh layout, and the presenter
 * itself is injected through Dagger in setupFragmentComponent.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.OrderDistributePageReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.mvp.contract.HomeView;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.DistributeOrderPageListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DistributeOrderPageListFragment extends BaseFragment<OrderPresenter> implements HomeView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts with an empty list; onResume uses its size to decide whether to load.
     */
    DistributeOrderPageListAdapter orderAdapter = new DistributeOrderPageListAdapter(new ArrayList<>());
    OrderDistributePageReq requestParams = new OrderDistributePageReq();
    PromptDialog promptDialog;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Builds the Dagger component with this fragment as the view given to CommonModule, then
        // injects this fragment.
        DaggerActivityComponent.builder().initialize(appComponent).commonModule(new CommonModule(this)).build().inject(this);


    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list_page, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // A null status becomes empty text before any request is sent.
        if (requestParams.status == null)
            requestParams.status = "";

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


        // Hands the adapter, refresh layout and dialog to the presenter, which the refresh calls
        // below rely on.
        mPresenter.bindDistributeList(orderAdapter, refreshLayout, promptDialog);

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {

        super.onResume();

        // Only an empty list triggers an automatic refresh on resume, so returning to a filled
        // list does not reload it.
        if (orderAdapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Moves to the next page, for example from 1 to 2, and passes true to mark a load-more
        // request.
        ++requestParams.index;

        mPresenter.refreshDistributePage(true, requestParams);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // The token is read afresh on each refresh.
        User user = mPresenter.userStore.getUser();

        requestParams.token = user.realmGet$token();

        // Resetting to page 1 and passing false marks a full reload; status and tradeNo keep their
        // last values.
        requestParams.index = 1;

        mPresenter.refreshDistributePage(false, requestParams);
    }

    public void loadOrdersByTradeNo(String tradeNo) {
        User user = mPresenter.userStore.getUser();

        requestParams.token = user.realmGet$token();

        requestParams.index = 1;

        // The trade number stays in requestParams, so later refreshes and load-more requests keep
        // sending it until it is changed.
        requestParams.tradeNo = tradeNo;

        mPresenter.refreshDistributePage(false, requestParams);
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * These view callbacks do nothing in this fragment.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void hideLoading() {

    }
}
