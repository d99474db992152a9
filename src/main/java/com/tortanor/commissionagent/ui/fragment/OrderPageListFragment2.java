/*
 * Shows a paged order list for the status in the "type" argument, loaded through
 * presenter.getTrades into the local callback. onRefresh and onLoadMore first prepare reqInfo and
 * tell the callback the mode through onLoading. The callback then replaces or appends rows, ends
 * the matching animation, and turns load-more off when a page returns fewer than ten rows.
 * onLoadMore also passes reqInfo to presenter.refreshOrderPage. search takes OrderPageSearch
 * events from EventBus, stores the keyword as the phone filter and reloads.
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
import android.view.WindowManager;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.di.component.DaggerHomeComponent;
import com.tortanor.commissionagent.di.module.HomeModule;
import com.tortanor.commissionagent.model.entity.OrderPage;
import com.tortanor.commissionagent.model.entity.OrderPageReq;
import com.tortanor.commissionagent.model.entity.OrderPageSearch;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.mvp.view.HomeView;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.OrderPageListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Deprecated

public class OrderPageListFragment2 extends BaseFragment<HomePresenter> implements HomeView, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Starts empty. onResume loads when it has no rows, and the callback later replaces or appends
     * its data.
     */
    OrderPageListAdapter adapter = new OrderPageListAdapter(new ArrayList<>());
    /**
     * Reused for every request, so a phoneNO set by search stays for later refreshes and
     * load-mores.
     */
    OrderPageReq reqInfo = new OrderPageReq();
    //订单状态，取值见 OrderPageListFragment.Type
    public int type = 0;

    @Inject
    public OrderPresenter presenter;
    PromptDialog promptDialog;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent.builder().initialize(appComponent).homeModule(new HomeModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list_page, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // getInt returns 0 (all orders) if "type" is absent, but a fragment with no arguments
        // bundle throws here.
        type = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        presenter.bindList(adapter, ((SmartRefreshLayout) refreshLayout), promptDialog);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty; autoRefresh triggers onRefresh.
        if(adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    // 加载下一页
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Next page number: after a refresh, page 1 becomes 2.
        reqInfo.indexNO++;
        presenter.refreshOrderPage(true,reqInfo);
        // getTrades delivers into callback, which keeps whatever mode onLoading(boolean) last set.
        callback.onLoading(true);
        // With append mode set, the result is added below the existing rows and finishes the
        // load-more animation.
        presenter.getTrades(reqInfo, promptDialog, callback);

    }

    // 从第一页重新加载
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Token read on each refresh; assumes a stored user exists.
        User user = presenter.userStore.getUser();
        reqInfo.token = user.realmGet$token();
        reqInfo.status = type + "";
        // Paging restarts at 1 so the list is rebuilt from the top.
        reqInfo.indexNO=1;
        // false makes onResult replace the rows and end the refresh animation.
        callback.onLoading(false);
        presenter.getTrades(reqInfo, promptDialog, callback);
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    public void setData(@Nullable Object data) {

    }

    /**
     * Receives OrderPageSearch posts on the main thread, so touching views here is allowed.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void search(OrderPageSearch search) {
        // Ignores a blank keyword when no phone filter is set, so a blank search on an unfiltered
        // list does nothing. A blank search while a filter is set falls through and clears the
        // filter.
        if (StringUtil.isEmpty(search.keyWord)&&StringUtil.isEmpty(reqInfo.phoneNO)) {

            return;
        }
        //如果是eventbus的refresh ，那就只刷新
        if(search.keyWord.equals("refresh")){
            refreshLayout.autoRefresh();
            return;
        }
        // Any other keyword becomes the phone filter. The token, status and page are set again by
        // onRefresh.
        reqInfo.phoneNO = search.keyWord;
        refreshLayout.autoRefresh();
    }

    /**
     * Serves both refresh and load-more. isRefreshing holds whatever the last onLoading call set:
     * true means append, false means replace. pageSize is the row count below which a page is
     * taken as the last one.
     */
    protected BasePresenter.ListCallback callback = new BasePresenter.ListCallback<OrderPage>() {
        int pageSize = 10;
        boolean isRefreshing;

        @Override
        public void onResult(List<OrderPage> object) {
            // true (set by onLoadMore) appends the rows; false (set by onRefresh) replaces them.
            if (isRefreshing) {
                adapter.addData(object);
                refreshLayout.finishLoadMore();
            } else {
                adapter.setData(object);
                refreshLayout.finishRefresh();

            }
            // Fewer than 10 rows means no further pages. For example, 7 rows turns load-more off
            // and 10 keeps it on; an empty page also turns it off.
            if (object.size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Only ends the animation for the current mode; the rows already shown stay as they
            // were.
            if (isRefreshing) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();

            }
        }

        @Override
        public void onLoading(boolean refreshing) {
            isRefreshing = refreshing;
        }
    };



}
