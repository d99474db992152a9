/*
 * Adapts a list of GiftPacket entries, binding each one through HomeGiftPacketItemHolder into a
 * single recommended-item row layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.holder.HomeGiftPacketItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class HomeGiftPacketItemAdapter extends DefaultAdapter<GiftPacket> {

    public HomeGiftPacketItemAdapter(List<GiftPacket> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<GiftPacket> getHolder(View v, int viewType) {
        // viewType is unused, so every row gets this holder.
        return new HomeGiftPacketItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // This layout is shared with NumPortabilityItemAdapter, PortabilityProductItemAdapter and
        // ProductPrepareItemAdapter; their holders all read the same views.
        return R.layout.ui_home2_recommend3_item;
    }

}
