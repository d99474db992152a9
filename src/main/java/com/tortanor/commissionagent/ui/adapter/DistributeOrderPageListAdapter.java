/*
 * Shows a list of DistributeData items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the DistributeOrderPageListHolder made by
 * getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.DistributeData;
import com.tortanor.commissionagent.ui.holder.DistributeOrderPageListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class DistributeOrderPageListAdapter extends DefaultAdapter<DistributeData> {

    public DistributeOrderPageListAdapter(List<DistributeData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<DistributeData> getHolder(View v, int viewType) {
        return new DistributeOrderPageListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_distribute_order_info;
    }
}
