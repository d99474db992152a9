/*
 * Adapts a list of MemberVipData entries, with MemberVipItemHolder filling each row of the
 * recharge VIP layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.tortanor.commissionagent.ui.holder.MemberVipItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class MemberVipAdapter extends DefaultAdapter<MemberVipData> {

    public MemberVipAdapter(List<MemberVipData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<MemberVipData> getHolder(View v, int viewType) {
        // A single holder type serves every row because viewType is unused.
        return new MemberVipItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // MemberVipComboAdapter shows the same data type through a different layout and holder.
        return R.layout.ui_recharge_vip_item;
    }

}
