/*
 * History page of the order screen: initData takes the first child fragment as the paged order
 * list, and the search button passes the trimmed order number text to it. Child fragments must
 * already exist when initData runs.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.jess.arms.base.BaseFragment;

import java.util.List;

public class OrderDistributeHistoryFragment extends BaseFragment<OrderPresenter> {

    /**
     * Null until initData; search relies on it being set.
     */
    DistributeOrderPageListFragment pageListFragment;

    @BindView(R.id.orderNumber)
    EditText orderNumber;

    public static OrderDistributeHistoryFragment newInstance() {
        return new OrderDistributeHistoryFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.a.a.AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distribute_order_history, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Throws if there is no child fragment, or if the first one is of another type.
        pageListFragment = (DistributeOrderPageListFragment) fragments.get(0);
    }

    @OnClick(R.id.search)
    public void search() {
        // Trimmed before the search, so "  A1 " is sent as "A1"; empty input is passed on as an
        // empty string.
        String orderNumberText = orderNumber.getText().toString().trim();
        pageListFragment.loadOrdersByTradeNo(orderNumberText);
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
