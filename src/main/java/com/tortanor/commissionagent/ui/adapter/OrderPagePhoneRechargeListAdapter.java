/*
 * Adapts a list of raw Gson JsonObject entries, with OrderPagePhoneRechargeListHolder reading each
 * object by key into an order page row.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.holder.OrderPagePhoneRechargeListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class OrderPagePhoneRechargeListAdapter extends DefaultAdapter<JsonObject> {

    public OrderPagePhoneRechargeListAdapter(List<JsonObject> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<JsonObject> getHolder(View v, int viewType) {
        // Items are untyped JSON, so the holder decides which keys a row needs.
        return new OrderPagePhoneRechargeListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // This layout is shared with OrderPageListAdapter and ExchangeCardListAdapter.
        return R.layout.ui_order_page_item;
    }

}
