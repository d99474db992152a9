/*
 * Shows a list of BFNumberDataDetail items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the BFComboDetailHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BFNumberDataDetail;
import com.tortanor.commissionagent.ui.holder.BFComboDetailHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * 功能描述：宽带报装套餐列表
 */

public class BFComboDetailAdapter extends DefaultAdapter<BFNumberDataDetail> {

    public BFComboDetailAdapter(List<BFNumberDataDetail> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BFNumberDataDetail> getHolder(View v, int viewType) {
        return new BFComboDetailHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_bf_combo_item;
    }
}
