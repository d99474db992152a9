/*
 * A paged list of orders for one status. newInstance stores the Type code in the arguments;
 * initData reads it into the shared request, attaches the adapter and refresh layout, and hands
 * the adapter, the refresh layout and promptDialog to the presenter. onResume triggers a refresh
 * while the list is empty. A refresh resets the page to 1 and sets the stored user's token, a
 * load-more advances the page, and both pass the same request object to queryBeautifulTrade.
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
import com.tortanor.commissionagent.contract.order.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.BFOrderListReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.BFNumberOrderActivity;
import com.tortanor.commissionagent.ui.adapter.BFOrderListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class BFOrderListFragment extends BaseFragment<OrderPresenter> implements ActivityView,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Set in initData by casting the host activity, which must be a BFNumberOrderActivity; no code
     * here reads it.
     */
    BFNumberOrderActivity orderActivity;

    /**
     * Never assigned in this class, so bindViews receives whatever was set from outside, or null.
     */
    public PromptDialog promptDialog;

    /**
     * Holds the Type code read from the arguments; 0 is TYPE_ALL.
     */
    public int type = 0;
    /**
     * Starts empty; its item count decides whether onResume auto-refreshes.
     */
    BFOrderListAdapter adapter = new BFOrderListAdapter(new ArrayList<>());
    /**
     * One request object is reused and changed in place by both refresh and load-more.
     */
    public BFOrderListReq request = new BFOrderListReq();


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .initialize(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);


    }

    /**
     * The code, not the constant, reaches the server as a string status, e.g. TYPE_NO_SEND becomes
     * "2"; BFNumberMeFragment opens no list with TYPE_CANCEL.
     */
    public enum Type {

        TYPE_ALL(0),
        TYPE_NO_PAY(1),
        TYPE_NO_SEND(2),
        TYPE_FINISH(3),
        TYPE_CANCEL(4);

        private Type(int code) {
            this.code = code;
        }

        public int code;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list_page, null);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        orderActivity = (BFNumberOrderActivity) getActivity();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // the casts pick the listener overload of the refresh layout
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        mPresenter.bindViews(adapter, refreshLayout, promptDialog);
        // getArguments() is null for an instance not made by newInstance, which throws here; a
        // missing key reads as 0, i.e. TYPE_ALL.
        type = getArguments().getInt("type");
        request.status = type + "";

    }

    /**
     * Only the numeric code goes into the bundle, under the key "type" that initData reads.
     */
    public static BFOrderListFragment newInstance(Type type) {
        BFOrderListFragment fragment = new BFOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void killMyself() {
        // Unlike the empty callbacks, closing this view finishes the whole host activity.
        getBaseActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while the list is empty, so returning to the page keeps rows that are
        // already loaded; autoRefresh reaches onRefresh through the listener set in initData.
        if (adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    // loads the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the query, e.g. after a refresh to page 1 the first load-more
        // asks for page 2.
        request.indexNO++;
        mPresenter.queryBeautifulTrade(true,request);
    }

    // reloads from the first page with the current user's token
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Re-reads the token on every refresh and assumes a user is stored; a null user throws
        // here.
        User user = mPresenter.userStore.getUser();
        request.token = user.realmGet$token();
        request.indexNO = 1;
        // Apart from the token and page, the only difference from onLoadMore is this false flag.
        mPresenter.queryBeautifulTrade(false,request);

    }

    /**
     * Loading, message and data callbacks are empty; list results reach the screen through the
     * objects handed over in bindViews.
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
    public void setData(@Nullable Object data) {

    }
}
