/*
 * Adapts a list of EquityList entries for a scrolling list, pairing a single row layout with
 * EquitiesListOrderDetailHolder, which fills each row from its entry.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.EquityList;
import com.tortanor.commissionagent.ui.holder.EquitiesListOrderDetailHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class EquitiesListOrderDetailAdapter extends DefaultAdapter<EquityList> {

    public EquitiesListOrderDetailAdapter(List<EquityList> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<EquityList> getHolder(View v, int viewType) {
        // A new holder wraps each inflated row view; viewType is ignored, so every row gets this
        // holder type.
        return new EquitiesListOrderDetailHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // Every row uses this one layout, and the holder must find its views in it.
        return R.layout.ui_equities_order_item;
    }

}
