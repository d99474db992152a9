/*
 * Adapts a list of GiftPacket entries, with NumPortabilityItemHolder binding each into the shared
 * recommended-item row layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.holder.NumPortabilityItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class NumPortabilityItemAdapter extends DefaultAdapter<GiftPacket> {

    public NumPortabilityItemAdapter(List<GiftPacket> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<GiftPacket> getHolder(View v, int viewType) {
        // viewType is not used, so each row gets this holder.
        return new NumPortabilityItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // Three other adapters in this package inflate the same layout with their own holders.
        return R.layout.ui_home2_recommend3_item;
    }

}
