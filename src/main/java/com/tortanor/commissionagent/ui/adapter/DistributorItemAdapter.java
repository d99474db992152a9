/*
 * Shows raw Gson JsonObject rows with no typed entity. The base DefaultAdapter inflates the layout
 * from getLayoutId and hands each row to the DistributorItemHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.holder.DistributorItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class DistributorItemAdapter extends DefaultAdapter<com.google.gson.JsonObject> {

    public DistributorItemAdapter(List<com.google.gson.JsonObject> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<com.google.gson.JsonObject> getHolder(View v, int viewType) {
        return new DistributorItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row uses this one layout.
        return R.layout.ui_distribution_item;
    }
}
