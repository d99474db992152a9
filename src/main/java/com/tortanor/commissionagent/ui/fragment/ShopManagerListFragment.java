/*
 * Shows a paged list of shop managers, filtered by the Type given at construction. initData reads
 * the type, hands the list to the presenter and sets the filter fields on request once. onRefresh
 * resets the page to 1 with a fresh token, and onLoadMore asks for the next page. onResume starts
 * a refresh only while the adapter is empty, so returning to a filled list does not reload it.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.annotation.SuppressLint;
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
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.ShopManagerReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.ShopManagerListAdapter;
import com.tortanor.commissionagent.ui.activity.ShopManagerActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ShopManagerListFragment extends BaseFragment<CommonPresenter> implements CommonView,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * initData compares each constant's int value, not the constant itself: 1 sets the no-photo
     * filter and 2 sets ascending order.
     */
    public enum Type {
        TYPE_ALL(0),
        TYPE_NO_IMG(1),
        TYPE_SALES(2);
        public int value;
        Type(int value) {
            this.value = value;
        }
    };
    /**
     * Cast from the host in initData, so the host must be a ShopManagerActivity.
     */
    ShopManagerActivity activity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public PromptDialog promptDialog;
    /**
     * Stays in effect when the fragment is built through the no-argument constructor and has no
     * arguments.
     */
    public Type type = Type.TYPE_ALL;;
    ShopManagerListAdapter adapter = new ShopManagerListAdapter(new ArrayList<>());
    /**
     * Kept for the fragment's lifetime. Filters set in initData stay on it across refreshes and
     * pages, while token and indexNO change with each load.
     */
    public ShopManagerReq request = new ShopManagerReq();

    /**
     * Used when the fragment is rebuilt; type then comes from any arguments it carries.
     */
    public ShopManagerListFragment() {}

    /**
     * The type is kept in the arguments too, so a fragment rebuilt through the no-argument
     * constructor reads it back in initData.
     */
    @SuppressLint("ValidFragment")
    public ShopManagerListFragment(Type type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putSerializable("type", type);
        setArguments(arguments);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectShopManagerListFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list_page, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = (ShopManagerActivity) getActivity();
        // For a fragment built with a Type, the arguments and the field hold the same value.
        if (getArguments() != null) {
            type = (Type) getArguments().getSerializable("type");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mPresenter.bindListViews(adapter, refreshLayout, promptDialog);
        // For example, TYPE_NO_IMG sends notphoto "1", TYPE_SALES sends order "asc", and TYPE_ALL
        // leaves both at the request's defaults.
        if (type.value == 1) {
            request.notphoto = "1";
        }

        if (type.value == 2) {
            request.order = "asc";
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when nothing is listed, which covers the first display. A non-empty list is
        // left as it is on resume.
        if (this.adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the token set by the last refresh. After a refresh sets indexNO to 1, the next call
        // asks for page 2.
        request.indexNO++;
        mPresenter.loadShopManagersWithLoading(true, request);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The token is read again on each refresh, so the latest stored one is sent.
        User user = mPresenter.userStore.getUser();
        request.token = user.realmGet$token();
        request.indexNO = 1;
        mPresenter.loadShopManagersWithLoading(false, request);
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
    public void killMyself() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
