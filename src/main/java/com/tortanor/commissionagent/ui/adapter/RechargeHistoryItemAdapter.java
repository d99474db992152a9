/*
 * Adapts a list of raw Gson JsonObject entries, with RechargeHistoryItemHolder reading each object
 * by key into a history row.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.holder.RechargeHistoryItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class RechargeHistoryItemAdapter extends DefaultAdapter<JsonObject> {

    public RechargeHistoryItemAdapter(List<JsonObject> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<JsonObject> getHolder(View v, int viewType) {
        // The JSON carries no fixed type, so the holder alone decides which keys it reads.
        return new RechargeHistoryItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // All rows use this layout.
        return R.layout.ui_recharge_history_item;
    }

}
