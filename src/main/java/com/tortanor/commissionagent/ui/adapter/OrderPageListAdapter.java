/*
 * Adapts a list of OrderPage entries, with OrderPageListHolder filling each row of the order page
 * item layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.OrderPage;
import com.tortanor.commissionagent.ui.holder.OrderPageListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class OrderPageListAdapter extends DefaultAdapter<OrderPage> {

    public OrderPageListAdapter(List<OrderPage> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<OrderPage> getHolder(View v, int viewType) {
        // A holder wraps each inflated row; viewType is ignored.
        return new OrderPageListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // ExchangeCardListAdapter and OrderPagePhoneRechargeListAdapter use this layout too, so
        // their holders rely on the same views.
        return R.layout.ui_order_page_item;
    }

}
