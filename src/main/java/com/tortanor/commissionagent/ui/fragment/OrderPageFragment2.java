/*
 * Shows one of five order-list pages at a time by adding, hiding and showing child fragments in
 * the fragmentList container. initData creates the pages (all, pending, stay, error, back) and
 * shows page 0. It then routes every tab selection to showTab. currentTab records the visible page
 * so showTab knows which one to hide. The search button trims the box's text and posts it as an
 * OrderPageSearch on the default EventBus, so the keyword reaches any subscriber rather than a
 * chosen page.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.OrderPageSearch;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Deprecated
/**
 * ## 完成订单单页面
 * 显示：已提交，未开通，未绑定，订单异常，退货
 */
public class OrderPageFragment2 extends BaseFragment<OrderPresenter> {


    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;
    @BindView(R.id.searchEdit)
    TextView searchEdit;
    //真实请求传入的关键字。使用 点击搜索才会开始搜索。
    String searchKeyword = "";

    /**
     * Indexed by tab position; showTab uses the position directly, so this order must match the
     * tabs.
     */
    List<OrderPageListFragment> pageFragments = new ArrayList<>();//全部，异常，未开通，已提交，未绑定
    /**
     * Index of the visible page. It starts at the int default 0, which the first showTab(0) call
     * relies on to skip the hide step.
     */
    int currentTab ;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_page2, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pageFragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_ALL));
        pageFragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_PEND));
        pageFragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_STAY));
        pageFragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_ERROR));
        pageFragments.add(OrderPageListFragment.newInstance(OrderPageListFragment.Type.TYPE_BACK));
        // Starts the search box with the current keyword.
        searchEdit.setText(searchKeyword);
        //添加一个默认显示
        showTab(0);
        // showTab has already set this to 0; the line only makes the starting page explicit.
        currentTab = 0;
        // Selecting a tab swaps the visible page. Unselect and reselect are ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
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
     * Builds one transaction: hide the previous page unless it is the target, add the target on
     * first use, then show it. Pages are added once and afterwards only hidden or shown, so their
     * views and loaded rows survive tab switches. Example: going from tab 0 to tab 2 hides page 0,
     * adds and shows page 2, and sets currentTab to 2.
     */
    private void showTab(int position) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currentTab != position) {
            ft.hide(pageFragments.get(currentTab));
        }
        // The isAdded check keeps a fragment from being added twice, which the fragment manager
        // rejects with an exception.
        if (!pageFragments.get(position).isAdded()) {
            ft.add(R.id.fragmentList, pageFragments.get(position));
        }
        // commitAllowingStateLoss lets the switch go through even after state is saved. In that
        // case the change may not survive a restore.
        ft.show(pageFragments.get(position)).commitAllowingStateLoss();
        currentTab = position;
    }

    /**
     * Called on a click of the search view, through the listener set in
     * OrderPageFragment2_ViewBinding.
     */
    @OnClick(R.id.search)
    public void search() {

        // The text is trimmed, so a box holding only spaces posts an empty keyword.
        searchKeyword  =searchEdit.getText().toString().trim();
        // Goes to every OrderPageSearch subscriber on the default bus, hidden pages included.
        EventBus.getDefault().post(new OrderPageSearch(searchKeyword));

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


}
