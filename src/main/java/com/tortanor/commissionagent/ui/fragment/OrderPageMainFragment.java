/*
 * Runs the order screen. Seven tab bars each pick one child fragment from a parallel list, and
 * only one is shown at a time through the child fragment manager. Five tabs are OrderPageFragment
 * lists, each filtered by its own set of status codes; the other two are the phone-recharge and
 * exchange-card pages. currentTab is shared by switchTab, which hides the old page and shows the
 * new one, and by search, which passes the trimmed keyword to the page at that index.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class OrderPageMainFragment extends BaseFragment<OrderPresenter> {

    @BindView(R.id.iv_top_bar_left)
    TextView leftBar;

    @BindView(R.id.searchEdit)
    TextView searchEdit;

    /**
     * Order matters here: the bar at position i selects fragments.get(i), so this id list and the
     * fragments list built in initData must keep the same length and order.
     */
    @BindViews({R.id.openCard, R.id.broadPrecess, R.id.reLoginCard, R.id.rechargePhone, R.id.exchangeCard,R.id.netWork,R.id.orangeCombo})
    List<TextView> bars;

    /**
     * Filled once in initData. Each page is added to the container the first time its tab is
     * shown; after that it is only hidden or shown, so a page keeps its state across tab switches.
     */
    List<Fragment> fragments;
    String keyword = "";
    /**
     * Index of the visible page. It is still 0 when initData calls switchTab(0), so that first
     * switch has nothing to hide.
     */
    public int currentTab;
    /**
     * Pages that accept a search implement this; search() looks one up by the current tab and
     * passes it the tab index and the keyword.
     */
    public interface SearchListener {
        void onSearch(int tab, String keyword);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_page_all, null);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        leftBar.setVisibility(View.INVISIBLE);
        setTitle("订单");
        // Each list holds status codes as strings for one OrderPageFragment. The lists are not
        // built in tab order; the adds below fix which tab gets which list.
        ArrayList<String> orderStatusList = new ArrayList<>();
        orderStatusList.add("3");
        orderStatusList.add("6");

        ArrayList<String> orderStatusList1 = new ArrayList<>();
        orderStatusList1.add("1");
        orderStatusList1.add("2");
        orderStatusList1.add("4");

        ArrayList<String> orderStatusList2 = new ArrayList<>();
        orderStatusList2.add("5");

        ArrayList<String> orderStatusList3 = new ArrayList<>();
        orderStatusList3.add("7");
        orderStatusList3.add("8");
        orderStatusList3.add("9");
        orderStatusList3.add("10");
        orderStatusList3.add("11");
        orderStatusList3.add("12");
        orderStatusList3.add("13");
        orderStatusList3.add("15");
        orderStatusList3.add("16");

        ArrayList<String> orderStatusList4 = new ArrayList<>();
        orderStatusList4.add("14");

        // The position in this list is the tab index: 0 orderStatusList1, 1 orderStatusList, 2
        // orderStatusList2, 3 phone recharge, 4 exchange card, 5 orderStatusList3, 6
        // orderStatusList4.
        fragments = new ArrayList<>();
        fragments.add(OrderPageFragment.newInstance(orderStatusList1));
        fragments.add(OrderPageFragment.newInstance(orderStatusList));
        fragments.add(OrderPageFragment.newInstance(orderStatusList2));
        fragments.add(new OrderPagePhoneRechargeFragment());
        fragments.add(new ExchangeCardPageFragment());
        fragments.add(OrderPageFragment.newInstance(orderStatusList3));
        fragments.add(OrderPageFragment.newInstance(orderStatusList4));

        switchTab(0);
        currentTab = 0;
        for (int i = 0; i < bars.size(); i++) {
            final int index = i;
            // Each listener captures its own copy of the index. Clicking bar i hides the keyboard,
            // shows fragment i and restyles the bars.
            bars.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.hideKeyboard(getActivity());
                    switchTab(index);
                    updateBarStyles(index);
                }
            });
        }
    }

    /**
     * Gives the selected bar one text and background color pair and every other bar the default
     * pair.
     */
    private void updateBarStyles(int index) {
        for (int i = 0; i < bars.size(); i++) {
            TextView view = bars.get(i);
            if (index == i) {
                view.setTextColor(Color.parseColor("#118eea"));
                view.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                view.setTextColor(Color.parseColor("#333333"));
                view.setBackgroundColor(Color.parseColor("#e9e9e9"));
            }
        }
    }

    /**
     * Does everything in one transaction: hides the current page unless it is the one requested,
     * adds the requested page to fragmentOrderMain on first use, then shows and commits. For
     * example, going from tab 2 to tab 5 hides page 2, adds page 5 if it is new, then shows it. It
     * also clears the search box and sets its hint: order number for tab 1, handling phone number
     * for every other tab.
     */
    private void switchTab(int i) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 隐藏当前显示的fragment
        if (currentTab != i)
            transaction.hide(fragments.get(currentTab));

        if (!fragments.get(i).isAdded()) {
            transaction.add(R.id.fragmentOrderMain, fragments.get(i));
        }
        transaction.show(fragments.get(i)).commit();
        currentTab = i;
        searchEdit.setText("");
        if(currentTab ==1)
        {
            searchEdit.setHint("请输入订单编号");
        }else{
            searchEdit.setHint("请输入办理手机号");

        }

    }

    /**
     * Hides the keyboard, stores the trimmed text, and hands it to the page at currentTab, treated
     * as a SearchListener. Any exception from the lookup or the call is caught and dropped, so in
     * that case the search does nothing.
     */
    @OnClick(R.id.search)
    public void search() {
        AppUtils.hideKeyboard(getActivity());
        keyword = searchEdit.getText().toString().trim();
        try {
            OrderPageMainFragment.SearchListener listener = AppUtils.getCurrentListFragment(getChildFragmentManager(), currentTab);
            listener.onSearch(currentTab, keyword);
        } catch (Exception e) {
        }
    }

}
