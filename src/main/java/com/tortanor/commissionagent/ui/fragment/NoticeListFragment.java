/*
 * Shows a paged list of notices in a RecyclerView with pull-to-refresh and load-more, with the
 * presenter fetching the pages. initData wires up the adapter and listeners and gives the adapter,
 * refresh layout and dialog to the presenter, then starts an automatic refresh that loads page 1.
 * A NoticeRead event received over the event bus is only stored. On the next onResume the notice's
 * id is marked read through the presenter and the list is reloaded when that call answers.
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
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.NoticeRead;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.NoticeListAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class NoticeListFragment extends BaseFragment<CommonPresenter> implements CommonView,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.iv_top_bar_left)
    TextView leftBar;


    PromptDialog promptDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts with an empty list; the presenter receives it in initData and fills it with loaded
     * pages.
     */
    NoticeListAdapter adapter = new NoticeListAdapter(new ArrayList<>());

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.a.a.AppComponent appComponent) {
        // Injects the presenter with this fragment as its view; mPresenter is only usable in
        // initData because this runs first.
        DaggerAppComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectNoticeListFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.activity_card_product, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        leftBar.setVisibility(View.INVISIBLE);
        setTitle("公告通知");
        com.jess.arms.utils.ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);

        // The casts pick the listener-interface overloads, since this class implements both
        // interfaces.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);

        // Must run before autoRefresh, so the presenter already holds the adapter and refresh
        // layout when the first page arrives.
        mPresenter.initNoticeList(adapter, refreshLayout, promptDialog);
        // Triggers onRefresh through the refresh layout, which requests page 1.
        refreshLayout.autoRefresh();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void close() {
        getBaseActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    NoticeRead pendingNotice;

    @Override
    public void onResume() {
        super.onResume();
        if (pendingNotice != null) {
            try {
                // If the notice data has no "id" entry, the exception is caught before
                // pendingNotice is cleared, so the same notice is tried again on the next resume.
                String id = pendingNotice.data.get("id").getAsString();
                // The refresh after the read call lets the list reload from page 1 once the notice
                // is marked read.
                mPresenter.markNoticeReadWithCallback(id, res -> {
                    refreshLayout.autoRefresh();
                });
                pendingNotice = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, the same thread as onResume, so the plain field write needs no
     * synchronization.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void noticeRead(NoticeRead noticeRead) {
        pendingNotice = noticeRead;
    }

    /**
     * One-based page counter sent as a string, for example "1" on refresh.
     */
    int page;

    // refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        mPresenter.loadNoticesByUser(false, page + "");
    }

    // load more: append the next page
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Advanced before the request, so page 1 becomes 2 and "2" is requested; a failed request
        // still leaves the counter advanced.
        page++;
        mPresenter.loadNoticesByUser(true, page + "");
    }
}
