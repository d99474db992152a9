/*
 * Shows a list of BroadBandLevel items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the SelectItemHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.ui.holder.SelectItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;

public class SelectItemAdapter extends DefaultAdapter<BroadBandLevel> {

    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    public SelectItemAdapter(ArrayList<BroadBandLevel> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BroadBandLevel> getHolder(View v, int viewType) {
        return new SelectItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ui_select_item;
    }
}
