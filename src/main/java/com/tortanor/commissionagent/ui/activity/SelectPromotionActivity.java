/*
 * Shows a paged list of promotions in a RecyclerView inside a pull-to-refresh layout, and lets the
 * presenter fill it. initData hands the adapter and refresh layout to CommonPresenter.bindList.
 * Each pull down resets the shared promotionRequest to page 1 with the current user's token, and
 * each pull up advances that same request by one page before asking the presenter to load.
 * onResume calls autoRefresh, so the list restarts from the first page every time the screen
 * returns to the foreground.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.PromotionReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectPromotionAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SelectPromotionActivity extends BaseActivity<CommonPresenter> implements CommonView,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_promotion_number;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectPromotionActivity(this);
    }


    /**
     * One request object is reused for every load, so the page index set by a refresh carries into
     * later load-more calls.
     */
    PromotionReq promotionRequest = new PromotionReq();

    /**
     * The adapter starts with an empty list; rows only come through the presenter after bindList.
     */
    SelectPromotionAdapter adapter = new SelectPromotionAdapter(new ArrayList<>());


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //进入界面时不弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        setTitle("选择促销员");

        // The casts select the SmartRefreshLayout listener interfaces that this activity
        // implements.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);

        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);

        mPresenter.bindList(adapter,refreshLayout,loadingDialog);

    }

    PromptDialog loadingDialog;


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
    public void close() {
        finish();

    }


    //下拉刷新：从第一页重新加载
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The token is read from the stored user on each refresh; load-more reuses whatever token
        // the last refresh set.
        User user = ((CommonPresenter) mPresenter).userStore.getUser();
        promotionRequest.token = user.realmGet$token();
        // Pages count from 1. For example, after one refresh and two pulls up, indexNO is 3.
        promotionRequest.indexNO = 1;

        // The only differences from the onLoadMore call are this false flag and the page index.
        mPresenter.loadPromotionsWithLoading(false, promotionRequest);
    }

    //上拉加载：加载下一页
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

        // The request must already hold a token, so load-more depends on a refresh having run;
        // onResume's autoRefresh provides one.
        promotionRequest.indexNO ++;
        mPresenter.loadPromotionsWithLoading(true, promotionRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh ends in onRefresh, so the list reloads from page 1 on every resume, not only
        // at first launch.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
