package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.google.gson.m;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.holder.OrderPagePhoneRechargeListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * Rows are bound by OrderPagePhoneRechargeListHolder.
 */
public class OrderPagePhoneRechargeListAdapter extends DefaultAdapter<m> {

    public OrderPagePhoneRechargeListAdapter(List<m> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<m> getHolder(View v, int viewType) {
        return new OrderPagePhoneRechargeListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // OrderPageListAdapter and ExchangeCardListAdapter use this same row layout.
        return R.layout.ui_order_page_item;
    }

}
