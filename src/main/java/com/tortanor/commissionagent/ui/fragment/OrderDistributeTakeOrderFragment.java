/*
 * Hosts three order-list pages in a pager, one for each status filter ("1,3", "2" and "4"), and
 * switches between them from a tab bar. initData creates the pages as child fragments and moves
 * the pager whenever a tab is selected. The tabs come from the layout rather than this code, so
 * their order must match the page order.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class OrderDistributeTakeOrderFragment extends BaseFragment<OrderPresenter> {
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;
    DistributeOrderActivity activity;


    public static OrderDistributeTakeOrderFragment newInstance() {
        OrderDistributeTakeOrderFragment fragment = new OrderDistributeTakeOrderFragment();
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distribute_take_order, null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = (DistributeOrderActivity)getActivity();
        // The order matters: each list index must equal its tab position, because onTabSelected
        // maps position n to page n.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OrderDistributeListFragment.newInstance("1,3"));
        fragmentList.add(OrderDistributeListFragment.newInstance("2"));
        fragmentList.add(OrderDistributeListFragment.newInstance("4"));


        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions above 2 fall to the default branch and leave the page unchanged.
                switch (position) {
                    case 0:
                        viewPager.setCurrentItem(0);
                        break;
                    case 1:
                        viewPager.setCurrentItem(1);
                        break;
                    case 2:
                        viewPager.setCurrentItem(2);
                        break;
                    default:break;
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
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
