/*
 * Shows a list of BFNumberData items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the BFNumberHomeListHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BFNumberData;
import com.tortanor.commissionagent.ui.holder.BFNumberHomeListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * 功能描述：宽带报装列表(首页)
 */

public class BFNumberHomeListAdapter extends DefaultAdapter<BFNumberData> {

    public BFNumberHomeListAdapter(List<BFNumberData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BFNumberData> getHolder(View v, int viewType) {
        return new BFNumberHomeListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_bf_number_home_item;
    }
}
