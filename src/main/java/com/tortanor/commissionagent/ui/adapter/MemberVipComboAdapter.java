/*
 * Adapts a list of MemberVipData entries for the payment screen, with MemberVipComboItemHolder
 * binding each row.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.tortanor.commissionagent.ui.holder.MemberVipComboItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class MemberVipComboAdapter extends DefaultAdapter<MemberVipData> {

    public MemberVipComboAdapter(List<MemberVipData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<MemberVipData> getHolder(View v, int viewType) {
        // viewType is ignored, so every row uses this holder.
        return new MemberVipComboItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // This layout differs from MemberVipAdapter's, so the two holders are not interchangeable.
        return R.layout.ui_payment_vip_item;
    }

}
