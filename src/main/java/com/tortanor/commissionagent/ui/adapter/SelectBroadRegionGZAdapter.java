/*
 * Shows a list of GuiZhouBroadAddressData items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the SelectBroadRegionGZHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressData;
import com.tortanor.commissionagent.ui.holder.SelectBroadRegionGZHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;

public class SelectBroadRegionGZAdapter extends DefaultAdapter<GuiZhouBroadAddressData> {

    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    public SelectBroadRegionGZAdapter(ArrayList<GuiZhouBroadAddressData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<GuiZhouBroadAddressData> getHolder(View v, int viewType) {
        return new SelectBroadRegionGZHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ui_select_broad_gz_region_item;
    }
}
