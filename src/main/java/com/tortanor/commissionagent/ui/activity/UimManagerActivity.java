/*
 * Shows two UimManagerListFragment pages, built with 0 and 1, in a NoScrollViewPager and switches
 * between them when a tab in toolbar_tab is selected. The CommonPresenter comes from the Dagger
 * component, with this activity passed to PresenterModule as its view. When a UimGroupPage event
 * reaches the subscriber, it opens UimManagerNoticeActivity for that group.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.UimGroupPage;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.fragment.UimManagerListFragment;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UimManagerActivity extends BaseActivity<CommonPresenter> implements CommonView {
    PromptDialog promptDialog;

    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_uim_manager;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectUimManagerActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("uim卡管理");
        // The list order fixes the page indexes: index 0 holds the fragment built with 0 and index
        // 1 the one built with 1, and the tab positions below rely on that.
        List<Fragment> fragmentlist = new ArrayList<>();
        fragmentlist.add(UimManagerListFragment.newInstance(0));
        fragmentlist.add(UimManagerListFragment.newInstance(1));
        // The adapter gets the activity's support fragment manager, so both pages live in this
        // activity's fragment manager.
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentlist));
        viewPager.setCurrentItem(0);
        // Only selection changes move the pager; any tab position other than 0 or 1 is ignored,
        // and reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        UimManagerActivity.this.viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        UimManagerActivity.this.viewPager.setCurrentItem(1);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {
        promptDialog.showWarnAlert(this, message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and only for events delivered while this
     * activity is registered with the event bus; it copies groupId and hasReceived from the event
     * into the notice screen's extras.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onClickUimGroupPage(UimGroupPage uimGroupPage){
        Intent intent = new Intent(this, UimManagerNoticeActivity.class);
        intent.putExtra("groupId", uimGroupPage.groupId);
        intent.putExtra("hasReceived", uimGroupPage.hasReceived);
        startActivity(intent);
    }
}
