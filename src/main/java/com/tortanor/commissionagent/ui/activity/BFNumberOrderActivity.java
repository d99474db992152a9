/*
 * Shows orders split into five list pages, one BFOrderListFragment each: all, unpaid, not sent,
 * finished and cancelled. A TabLayout sits above the pager. start passes a Type's code, which
 * initData treats as the position of the page to open. After that, tab selection drives the pager
 * through a listener. The layout's tabs must follow the same order as the fragment list.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.fragment.BFOrderListFragment;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class BFNumberOrderActivity extends BaseActivity<OrderPresenter> implements ActivityView {
    List<Fragment> fragments;
    PromptDialog promptDialog;

    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    /**
     * Only the int code travels in the intent; initData reads it back with a default of 0.
     */
    public static void start(Context context, BFOrderListFragment.Type type) {
        Intent intent = new Intent(context, BFNumberOrderActivity.class);
        intent.putExtra("type", type.code);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("订单");
        // The order of this list defines positions 0 to 4, which both the opening switch and the
        // tab listener rely on.
        fragments = new ArrayList<>();
        fragments.add(BFOrderListFragment.newInstance(BFOrderListFragment.Type.TYPE_ALL));
        fragments.add(BFOrderListFragment.newInstance(BFOrderListFragment.Type.TYPE_NO_PAY));
        fragments.add(BFOrderListFragment.newInstance(BFOrderListFragment.Type.TYPE_NO_SEND));
        fragments.add(BFOrderListFragment.newInstance(BFOrderListFragment.Type.TYPE_FINISH));
        fragments.add(BFOrderListFragment.newInstance(BFOrderListFragment.Type.TYPE_CANCEL));
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // A missing extra gives 0, the all-orders page. Values outside 0 to 4 match no case, so
        // the pager stays on page 0 set just above.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                viewPager.setCurrentItem(0);
                // getTabAt returns null for an index the layout lacks, so the layout needs at
                // least five tabs.
                tabLayout.getTabAt(0).select();
                break;
            case 1:
                viewPager.setCurrentItem(1);
                tabLayout.getTabAt(1).select();
                break;
            case 2:
                viewPager.setCurrentItem(2);
                tabLayout.getTabAt(2).select();
                break;
            case 3:
                viewPager.setCurrentItem(3);
                tabLayout.getTabAt(3).select();
                break;
            case 4:
                viewPager.setCurrentItem(4);
                tabLayout.getTabAt(4).select();
                break;
        }

        // The listener is added after the switch, so the tab selected above does not pass through
        // it; each case sets the pager directly instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps one-to-one to page position; another tab needs both a fragment
                // and a case here.
                switch (tab.getPosition()) {
                    case 0:
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1);
                        break;
                    case 2:
                        viewPager.setCurrentItem(2);
                        break;
                    case 3:
                        viewPager.setCurrentItem(3);
                        break;
                    case 4:
                        viewPager.setCurrentItem(4);
                        break;
                }
            }

            // Leaving or re-tapping a tab needs no action.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void close() {
        finish();
    }


    /**
     * Loading and messages do nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bf_order_page;
    }
}
