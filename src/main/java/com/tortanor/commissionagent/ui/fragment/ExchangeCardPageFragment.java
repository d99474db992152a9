/*
 * Hosts the card-replacement order lists as eight pages, one per status filter, in a
 * NoScrollViewPager that the tab bar switches. Each page is an ExchangeCardPageListFragment
 * created with its own status code. Tabs and pages are matched only by position: each selected tab
 * index opens the page at the same index in the list built in initData.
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
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCardPageFragment extends BaseFragment<OrderPresenter> {


    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // a container.
        return inflater.inflate(R.layout.fragment_exchange_card, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Page index equals list position: 0 is TYPE_ALL and 7 is TYPE_NO_CHECK, in the order
        // added below.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_ALL));
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_PEND));
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_ING));
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_FINISH));
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_ERROR));
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_BACK));
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_NO_PAY));
        fragmentList.add(ExchangeCardPageListFragment.newInstance(ExchangeCardPageListFragment.Type.TYPE_NO_CHECK));
        // The child fragment manager ties the pages' lifecycle to this fragment.
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);

        // Tab selection is the only path shown here that changes the page; unselect and reselect
        // do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }




    /**
     * Nothing is injected here, and this fragment does not use mPresenter.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
