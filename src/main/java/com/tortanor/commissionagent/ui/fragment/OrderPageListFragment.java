/*
 * Shows one order-status page as a paged list with pull-to-refresh and load-more. The status comes
 * from the "type" argument and an optional filter list from "types". Both are copied into one
 * OrderPageReq that every request reuses. onRefresh sets the token and status and resets the page
 * number to 1; onLoadMore increments the page number. Both pass the request to
 * OrderPresenter.refreshOrderPage, with false for refresh and true for load-more. onSearch sets
 * either the order number or the phone number, then reloads through autoRefresh, which ends in
 * onRefresh.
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
import com.tortanor.commissionagent.model.entity.OrderPageReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.mvp.view.HomeView;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.OrderPageListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 订单管理列表，分页加载
 */
public class OrderPageListFragment extends BaseFragment<HomePresenter> implements HomeView, OrderPageMainFragment.SearchListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Starts empty; onResume uses an empty list as its cue to load.
     */
    OrderPageListAdapter adapter = new OrderPageListAdapter(new ArrayList<>());
    /**
     * One request object is changed and reused for every refresh, load-more and search. A filter
     * set by onSearch therefore stays in force for later refreshes until another search replaces
     * it.
     */
    OrderPageReq request = new OrderPageReq();
    //订单状态，取值见 Type
    public int type = 0;

    /**
     * Filled by the Dagger HomeComponent in setupFragmentComponent; null until that runs.
     */
    @Inject
    public OrderPresenter presenter;
    PromptDialog promptDialog;
    ArrayList<String> types;

    /**
     * Status codes. The value field, not the ordinal, goes into the arguments and into
     * request.status; for example, TYPE_ERROR is stored as 3 and sent as "3".
     */
    enum Type {
        TYPE_ALL(0),
        TYPE_PEND(1),
        TYPE_STAY(2),
        TYPE_ERROR(3),
        TYPE_BACK(4);

        public int value;

        Type(int i) {
            value = i;
        }
    }


    /**
     * Sets only "type", so a page built this way reads a null "types" and sends request.types as
     * null.
     */
    public static OrderPageListFragment newInstance(Type type) {
        OrderPageListFragment fragment = new OrderPageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the "types" list, which initData copies into request.types.
     */
    public static OrderPageListFragment newInstance(Type type,ArrayList<String> types) {
        OrderPageListFragment fragment = new OrderPageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.value);
        bundle.putStringArrayList("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the HomeComponent with this fragment as the HomeView passed to HomeModule, then
        // injects presenter.
        DaggerHomeComponent.builder().initialize(appComponent).homeModule(new HomeModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list_page, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when this page's window gets focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        type = getArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The casts select the SmartRefreshLayout listener interfaces this class implements.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        // Hands the adapter, refresh layout and promptDialog to the presenter once. Later
        // refreshOrderPage calls pass only the request.
        presenter.bindList(adapter, ((SmartRefreshLayout) refreshLayout), promptDialog);
        types = getArguments().getStringArrayList("types");
        // Set once here. onRefresh never touches types, so this value holds for the page's
        // lifetime.
        request.types = types;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the list has no rows, so returning to a filled page does not reload it.
        // autoRefresh ends up in onRefresh.
        if (adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    // 加载下一页
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Advances the page before the call. For example, after a refresh (page 1) the first
        // load-more asks for page 2.
        request.indexNO++;
        presenter.refreshOrderPage(true, request);
    }

    // 从第一页重新加载
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Reads the token fresh on each refresh; the line assumes getUser returns a user.
        User user = presenter.userStore.getUser();
        request.token = user.realmGet$token();
        // Status is the Type value as text, for example "0" on the all-orders page.
        request.status = type + "";
        // Every refresh restarts paging from the first page.
        request.indexNO = 1;
        presenter.refreshOrderPage(false, request);
    }

    /**
     * Closes the whole hosting activity, not just this page.
     */
    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // The cast assumes the host activity extends BaseActivity; any other host throws
        // ClassCastException.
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
     * Only one filter is sent at a time: the other field is blanked. For example, onSearch(0,
     * "abc") sends phoneNO "abc" with an empty orderId.
     */
    @Override
    public void onSearch(int position, String keyword) {
        // 1 按单号搜索，其他按手机号码搜索
        if (position == 1) {
            request.orderId = keyword;
            request.phoneNO = "";
        } else {
            request.phoneNO = keyword;
            request.orderId = "";
        }
        // autoRefresh goes through onRefresh, which resets to page 1 but keeps the filter just
        // set.
        refreshLayout.autoRefresh();
    }
}
