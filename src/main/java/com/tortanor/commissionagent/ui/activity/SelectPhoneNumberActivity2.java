/*
 * Hosts one or two SelectPhoneNumberFragment pages in a NoScrollViewPager, chosen by the
 * "hasGroup" and "hasPlatform" intent booleans. When both are true, page 0 is the fragment created
 * with 1 and page 1 the one created with 2, and tab selection moves the pager. Otherwise the tab
 * bar is hidden and the pager holds only the fragment whose flag is set. Loading is shown and
 * hidden through the public promptDialog field.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.mvp.contract.CommonView;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.fragment.SelectPhoneNumberFragment;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class SelectPhoneNumberActivity2 extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    public OrderPresenter orderPresenter;

    public PromptDialog promptDialog;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent
                .builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectPhoneNumberActivity2(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_xj_select_phone_number2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setTitle("\u9009\u62e9\u53f7\u7801");
        // Both extras default to false when absent, so a missing extra counts as that source being
        // unavailable.
        if (getIntent().getBooleanExtra("hasGroup",false)&&getIntent().getBooleanExtra("hasPlatform",false)) {
            List<Fragment> list = new ArrayList<>();
            // The list order must match the tab positions: tab 0 shows the page made with 1, and
            // tab 1 the page made with 2.
            list.add(SelectPhoneNumberFragment.newInstance(1));
            list.add(SelectPhoneNumberFragment.newInstance(2));
            viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), list));
            viewPager.setCurrentItem(0);

            //切换标签时同步切换页面
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Only positions 0 and 1 are handled; selecting any other tab leaves the pager
                    // where it is.
                    switch (tab.getPosition()) {
                        case 0:
                            viewPager.setCurrentItem(0);
                            break;
                        case 1:
                            viewPager.setCurrentItem(1);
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

        } else {
            // At most one flag is true on this branch, so the list holds one fragment, or none
            // when both flags are false; in the latter case the pager gets an adapter with no
            // pages.
            List<Fragment> list = new ArrayList<>();
            if(getIntent().getBooleanExtra("hasPlatform",false)){
                list.add(SelectPhoneNumberFragment.newInstance(2));
            }
            if(getIntent().getBooleanExtra("hasGroup",false)){
                list.add(SelectPhoneNumberFragment.newInstance(1));
            }
            // The tab bar is hidden because this branch never has more than one page to switch
            // between.
            tabLayout.setVisibility(View.GONE);
            viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), list));
            // Selects the only page, if there is one.
            viewPager.setCurrentItem(0);
        }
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

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void closeActivity() {
        finish();
    }


}
