/*
 * Shows a list of SyBroadAddress items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the SelectBroadRegionAddrHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.SyBroadAddress;
import com.tortanor.commissionagent.ui.holder.SelectBroadRegionAddrHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;

public class SelectBroadRegionAddrAdapter extends DefaultAdapter<SyBroadAddress> {

    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    public SelectBroadRegionAddrAdapter(ArrayList<SyBroadAddress> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SyBroadAddress> getHolder(View v, int viewType) {
        return new SelectBroadRegionAddrHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ui_select_broad_addr_region_item;
    }
}
