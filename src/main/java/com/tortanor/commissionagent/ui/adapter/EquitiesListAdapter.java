/*
 * Shows a list of Equity items. The base DefaultAdapter inflates the layout from getLayoutId for
 * each row and binds it through the EquitiesListHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Equity;
import com.tortanor.commissionagent.ui.holder.EquitiesListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * 功能描述：权益自定义详情列表
 */

public class EquitiesListAdapter extends DefaultAdapter<Equity> {

    public EquitiesListAdapter(List<Equity> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Equity> getHolder(View v, int viewType) {
        return new EquitiesListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_equities;
    }
}
