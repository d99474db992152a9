/*
 * Shows a store-management screen with three paged lists, each a ShopManagerListFragment built
 * with a different Type (all, no image, sales). initData builds the fragment list, gives it to a
 * FragmentListPagerAdapter on the NoScrollViewPager, and adds a TabLayout listener so that
 * selecting tab n shows page n. The listener is the only thing in this class linking tabs to
 * pages, so the tab order in the layout must match the fragment order.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.fragment.ShopManagerListFragment;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopManagerActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;
    @BindView(R.id.orderTab)
    TabItem orderTab;
    /**
     * Page order follows insertion order: index 0 is TYPE_ALL, 1 is TYPE_NO_IMG and 2 is
     * TYPE_SALES, which matches tab positions 0 to 2.
     */
    List<Fragment> fragments;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("门店管理");
        fragments = new ArrayList<>();
        fragments.add(new ShopManagerListFragment(ShopManagerListFragment.Type.TYPE_ALL));
        fragments.add(new ShopManagerListFragment(ShopManagerListFragment.Type.TYPE_NO_IMG));
        fragments.add(new ShopManagerListFragment(ShopManagerListFragment.Type.TYPE_SALES));

        // The adapter uses this activity's support FragmentManager, so the page fragments belong
        // to this activity.
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case just selects the page with the tab's index. A position outside 0 to 2
                // matches no case, so a fourth tab in the layout would leave the page unchanged.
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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shop_manager;
    }

    /**
     * Left empty, so nothing is injected into this activity and it has no presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
