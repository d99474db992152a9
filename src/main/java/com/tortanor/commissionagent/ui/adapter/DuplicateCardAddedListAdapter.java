/*
 * Shows a list of GiftPacket items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the DuplicateCardAddedListItemHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.holder.DuplicateCardAddedListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class DuplicateCardAddedListAdapter extends DefaultAdapter<GiftPacket> {

    public DuplicateCardAddedListAdapter(List<GiftPacket> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<GiftPacket> getHolder(View v, int viewType) {
        return new DuplicateCardAddedListItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_home2_recommend3_item;
    }
}
