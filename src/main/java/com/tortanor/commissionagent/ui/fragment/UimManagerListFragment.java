/*
 * Shows a pull-to-refresh, pageable list of UIM records, loaded through
 * CommonPresenter.loadUimList with one reused UImManagerReq. initData takes the list type from the
 * activity's groupId extra or from the fragment argument. It then picks the matching adapter and
 * gives it, the refresh layout and the prompt dialog to the presenter. A refresh resets the
 * request to page 1 with the current user's token, and load-more advances the page. onResume
 * refreshes automatically while the adapter is empty, and a posted UimReceiveResult reloads from
 * the first page.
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
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.UImManagerReq;
import com.tortanor.commissionagent.model.entity.UimReceiveResult;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.UimManagerListAdapter;
import com.tortanor.commissionagent.ui.adapter.UimManagerNoticeAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UimManagerListFragment extends BaseFragment<CommonPresenter> implements CommonView,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * This field is not view-bound; UimManagerListFragmentInjector.injectPromptDialog fills it,
     * and initData passes whatever it holds to the presenter.
     */
    PromptDialog promptDialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * This placeholder keeps the field non-null until initData replaces it with the adapter for
     * the request type; only that replacement goes to the presenter and the RecyclerView.
     */
    DefaultAdapter adapter = new UimManagerListAdapter(new ArrayList());

    /**
     * Stores the list type under the "type" argument; initData reads it only when the hosting
     * activity supplies no groupId.
     */
    public static UimManagerListFragment newInstance(int type) {
        UimManagerListFragment fragment = new UimManagerListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refresh and load-more share this one request, so its type, groupId, token and indexNO carry
     * over between loads.
     */
    UImManagerReq request = new UImManagerReq();

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a PresenterModule around this fragment, which serves as the
        // CommonView, and injects this fragment's members.
        DaggerAppComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this)).build().injectUimManagerListFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container does not supply layout parameters for
        // the layout's root.
        return inflater.inflate(R.layout.fragment_uim_manager_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        // A group id passed to the activity selects list type 2; otherwise the type comes from the arguments
        request.groupId = getActivity().getIntent().getStringExtra("groupId");
        if (!StringUtil.isEmpty(request.groupId)){
            request.type = 2;
        }else {
            // This needs arguments set the way newInstance sets them; without them getArguments()
            // returns null and this line throws.
            request.type = getArguments().getInt("type");
        }
        // Type 0 selects the notice adapter; any other value, including 2 from a groupId, selects
        // the list adapter. For example, no groupId and argument type 1 give
        // UimManagerListAdapter.
        if (request.type == 0) {
            adapter = new UimManagerNoticeAdapter(new ArrayList<>());
        } else {
            adapter = new UimManagerListAdapter(new ArrayList<>());
        }
        // This must follow the adapter choice so that the presenter and the RecyclerView work on
        // the same adapter instance.
        mPresenter.bindAdapter(adapter, refreshLayout, promptDialog);
        recyclerView.setAdapter(adapter);
    }

    /**
     * These CommonView callbacks are empty, so presenter calls to show or hide loading, show
     * messages or set data have no effect here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty adapter, as on first display, starts a refresh through the refresh layout;
        // a list that already has items is kept when the fragment resumes.
        if (adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the load. For example, after a refresh sets indexNO to 1, the
        // first load-more asks for page 2 and passes true, while a refresh passes false.
        request.indexNO++;
        mPresenter.loadUimList(true, request);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The token is read from the user store on every refresh, so each reload from page 1 uses
        // the user currently stored.
        User user = ((CommonPresenter) mPresenter).userStore.getUser();
        request.token = user.realmGet$token();
        request.indexNO = 1;
        mPresenter.loadUimList(false, request);
    }

    @Override
    public void killMyself() {
        // Finishes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Assumes the host is a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    // Reloads the list from the first page when a receive result is posted
    @Subscriber(mode = ThreadMode.MAIN)
    public void subUimReceiveResult(UimReceiveResult result) {
        // Passing null is harmless because onRefresh never uses its RefreshLayout parameter.
        onRefresh(null);
    }
}
