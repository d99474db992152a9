/*
 * Adapts a list of GiftPacket entries, with PortabilityProductItemHolder binding each one into the
 * shared recommended-item row layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.holder.PortabilityProductItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class PortabilityProductItemAdapter extends DefaultAdapter<GiftPacket> {

    public PortabilityProductItemAdapter(List<GiftPacket> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<GiftPacket> getHolder(View v, int viewType) {
        // viewType is unused, so one holder class serves every row.
        return new PortabilityProductItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // HomeGiftPacketItemAdapter, NumPortabilityItemAdapter and ProductPrepareItemAdapter
        // inflate the same layout, so changing it affects all four lists.
        return R.layout.ui_home2_recommend3_item;
    }

}
