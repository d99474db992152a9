/*
 * Shows the paged list of phone recharge orders, with pull to refresh and load more. Dagger
 * injects commonPresenter, and initData connects it to the adapter and the refresh layout. The
 * refresh and load-more callbacks then fill queryRequest and ask that presenter for a page.
 * queryRequest is the shared state: refresh resets it to page 1 with a fresh token, load more
 * moves to the next page, and onSearch sets the phone filter and starts a refresh.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.Context;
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
import com.tortanor.commissionagent.di.component.DaggerHomeComponent;
import com.tortanor.commissionagent.di.module.HomeModule;
import com.tortanor.commissionagent.model.entity.OrderPageReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.mvp.view.HomeView;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.ui.adapter.OrderPagePhoneRechargeListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrderPagePhoneRechargeListFragment extends BaseFragment<HomePresenter> implements HomeView, OrderPageMainFragment.SearchListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Starts with an empty list; onResume checks its size to decide whether to load when the page
     * is shown.
     */
    OrderPagePhoneRechargeListAdapter adapter = new OrderPagePhoneRechargeListAdapter(new ArrayList<>());
    @Inject
    public CommonPresenter commonPresenter;
    PromptDialog promptDialog;
    /**
     * The same request object is reused, so a phoneNO set by a search stays in force for later
     * refreshes and pages until another search replaces it.
     */
    OrderPageReq queryRequest = new OrderPageReq();

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Must run before initData, which uses the injected commonPresenter. HomeModule receives
        // this fragment as its view.
        DaggerHomeComponent
                .builder()
                .initialize(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list_phone_recharge_page, null);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The casts pick which listener interface is meant, since this class implements both.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Hands the adapter, the refresh layout and promptDialog to commonPresenter before any
        // load is started.
        commonPresenter.bindRefreshList(adapter, refreshLayout, promptDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the list is empty, so coming back to a page that already has data
        // keeps it. autoRefresh leads to onRefresh.
        if (adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up by one per call: after a refresh sets it to 1, two load-mores
        // request pages 2 and 3. This passes true, where onRefresh passes false.
        queryRequest.indexNO++;
        commonPresenter.loadMobileRechargeList(true, queryRequest);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reads the token from the stored user on every refresh, so getUser must return a user
        // here.
        User u = commonPresenter.userStore.getUser();
        queryRequest.token = u.realmGet$token();
        queryRequest.indexNO = 1;
        commonPresenter.loadMobileRechargeList(false, queryRequest);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();

    }

    @Override
    public BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Puts the keyword into phoneNO, and autoRefresh restarts the list from page 1. The tab
     * argument is not used.
     */
    @Override
    public void onSearch(int tab, String keyword) {
        queryRequest.phoneNO = keyword;
        refreshLayout.autoRefresh();
    }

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
