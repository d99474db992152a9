/*
 * Hosts five order lists in a pager, one per status value of OrderPageListFragment.Type.
 * newInstance stores the caller's string list in the arguments under "types". initData reads it
 * back and hands it to every page it builds. Pages are built in the order all, pending, stay,
 * error, back, so pager index equals Type value. The tab strip drives the pager: selecting a tab
 * moves the pager to the same index. OrderPageFragment_ViewBinding assigns the view_pager and
 * toolbar_tab views to the two fields.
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
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * ## 订单管理，主页
 * <p>
 * {@link OrderPageListFragment}
 */
public class OrderPageFragment extends BaseFragment<OrderPresenter>

{
    /**
     * Holds the five list pages; its adapter is set once in initData.
     */
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;


    public OrderPageFragment() {
    }


    /**
     * The key "types" must match the one initData reads. A null list is stored as it is and
     * reaches every page as null.
     */
    public static OrderPageFragment newInstance(ArrayList<String> array) {
        List<Fragment> fragments = new ArrayList<>();
        OrderPageFragment fragment = new OrderPageFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("types", array);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with no parent means the layout params on the XML root are not resolved
        // against container.
        return inflater.inflate(R.layout.fragment_order_page, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //订单tab


        List<Fragment> fragments = new ArrayList<>();
        // Page order must match Type values 0 to 4, because the tab listener maps tab position
        // straight to pager index.
        fragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_ALL, getArguments().getStringArrayList("types")));
        fragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_PEND, getArguments().getStringArrayList("types")));
        fragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_STAY, getArguments().getStringArrayList("types")));
        fragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_ERROR, getArguments().getStringArrayList("types")));
        fragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_BACK, getArguments().getStringArrayList("types")));


        // The child fragment manager owns the pages, so they follow this fragment's lifecycle
        // rather than the activity's.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the all-orders page, index 0.
        viewPager.setCurrentItem(0);
        // Only the tab-to-pager direction is wired here. Reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case sends the pager to the tab's own position. For example, tapping the
                // fourth tab (position 3) shows the TYPE_ERROR page. Positions outside 0 to 4
                // leave the pager where it is.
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

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Left empty: this host takes nothing beyond its arguments.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Nothing is injected here; the pages set up their own components.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


}
