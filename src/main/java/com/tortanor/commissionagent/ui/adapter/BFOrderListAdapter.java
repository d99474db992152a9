/*
 * Shows a list of BFOrderData items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the BFOrderListHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BFOrderData;
import com.tortanor.commissionagent.ui.holder.BFOrderListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * 功能描述：宽带报装列表(订单管理)
 */

public class BFOrderListAdapter extends DefaultAdapter<BFOrderData> {

    public BFOrderListAdapter(List<BFOrderData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BFOrderData> getHolder(View v, int viewType) {
        return new BFOrderListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.item_bf_number_order;
    }
}
