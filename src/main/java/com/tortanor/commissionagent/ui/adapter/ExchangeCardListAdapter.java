/*
 * Adapts a list of ExchangeCard entries, with ExchangeCardListHolder binding each entry into a row
 * built from the order page item layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.ExchangeCard;
import com.tortanor.commissionagent.ui.holder.ExchangeCardListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class ExchangeCardListAdapter extends DefaultAdapter<ExchangeCard> {

    public ExchangeCardListAdapter(List<ExchangeCard> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<ExchangeCard> getHolder(View v, int viewType) {
        // viewType is not used, so one holder class serves every row.
        return new ExchangeCardListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // OrderPageListAdapter and OrderPagePhoneRechargeListAdapter use this same layout, so
        // editing it changes those lists and what their holders expect.
        return R.layout.ui_order_page_item;
    }

}
