/*
 * Adapts a list of GiftPacket entries, with ProductPrepareItemHolder filling each row of the
 * shared recommended-item layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.holder.ProductPrepareItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class ProductPrepareItemAdapter extends DefaultAdapter<GiftPacket> {

    public ProductPrepareItemAdapter(List<GiftPacket> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<GiftPacket> getHolder(View v, int viewType) {
        // viewType is ignored, so each row gets this holder.
        return new ProductPrepareItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // The same layout serves three other GiftPacket adapters, each binding it through its own
        // holder.
        return R.layout.ui_home2_recommend3_item;
    }

}
