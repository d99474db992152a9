/*
 * Shows one status-filtered page of card-replacement orders with pull-to-refresh and load-more
 * paging. A refresh resets pageRequest to page 1 with the user's token and this page's status;
 * load-more raises the page number. Both go to the injected CommonPresenter, which receives the
 * adapter and refresh layout in initData. A search from the parent and a search from an EventBus
 * event each set a filter in pageRequest and start a refresh.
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
import com.tortanor.commissionagent.contract.view.HomeView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.OrderPageReq;
import com.tortanor.commissionagent.model.entity.OrderPageSearch;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.ExchangeCardListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ExchangeCardPageListFragment extends BaseFragment<CommonPresenter> implements HomeView, OrderPageMainFragment.SearchListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays -1 until initData reads the "type" argument; it is sent as the status string on
     * refresh, e.g. TYPE_PEND gives "0".
     */
    public int orderType= -1;

    ExchangeCardListAdapter adapter = new ExchangeCardListAdapter(new ArrayList<>());


    PromptDialog promptDialog;

    /**
     * Shared by refresh, load-more and both searches, so a filter set by a search stays in place
     * for later refreshes and paging.
     */
    OrderPageReq pageRequest = new OrderPageReq ();


    @Override
    public void onSearch(int firstIndex, String keyWord) {
        // firstIndex is not used; the keyword filters by phone number, and the refresh then
        // reloads from page 1.
        pageRequest.phoneNO = keyWord;
        refreshLayout.autoRefresh();
    }


    /**
     * Each code is sent as pageRequest.status, so TYPE_ALL sends "-1".
     */
    enum Type {
        TYPE_ALL(-1),
        TYPE_PEND(0),
        TYPE_ING(1),
        TYPE_FINISH(2),
        TYPE_ERROR(3),
        TYPE_BACK(4),
        TYPE_NO_PAY(5),
        TYPE_NO_CHECK(6);

        public int code;
        Type(int code) {
            this.code = code;
        }
    }

    /**
     * The bundle stores the int code rather than the enum, under "type", and initData reads it
     * back.
     */
    public static ExchangeCardPageListFragment newInstance(Type type) {
        ExchangeCardPageListFragment fragment = new ExchangeCardPageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter through a PresenterModule built with this fragment as its view.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectExchangeCardPageListFragment(this);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list_page, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        orderType = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        // The presenter receives the adapter and refresh layout here, before any load request is
        // made.
        mPresenter.initList(adapter,refreshLayout,promptDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh runs only when the list is empty, so returning to a filled page keeps its
        // rows.
        if (adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }



    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The page number rises before the request, e.g. after a refresh sets 1, the first
        // load-more asks for page 2; true marks the call as load-more, while refresh passes false.
        pageRequest.indexNO = pageRequest.indexNO + 1;
        mPresenter.loadMobileRechargesWithLoading(true, pageRequest);
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The token is read again on every refresh.
        User user = mPresenter.userStore.getUser();
        pageRequest.token = user.realmGet$token();
        pageRequest.status = orderType +"";
        // Resetting to page 1 lets later load-more calls continue with 2, 3 and so on.
        pageRequest.indexNO = 1;
        mPresenter.loadMobileRechargesWithLoading(false,pageRequest);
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

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    /**
     * Runs on the main thread because it drives refreshLayout; it sets the orderId filter, and any
     * phone filter from onSearch stays set.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void search(OrderPageSearch search) {
        pageRequest.orderId = search.keyWord;
        refreshLayout.autoRefresh();
    }
}
