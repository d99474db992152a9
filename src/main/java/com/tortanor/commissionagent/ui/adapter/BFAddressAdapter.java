/*
 * Shows a list of BFAddress items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and wraps it in the BFAddressManagerItemHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BFAddress;
import com.tortanor.commissionagent.ui.holder.BFAddressManagerItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * 功能描述：宽带报装地址管理适配器
 */
public class BFAddressAdapter extends DefaultAdapter<BFAddress> {

    public BFAddressAdapter(List<BFAddress> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BFAddress> getHolder(View v, int viewType) {
        return new BFAddressManagerItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_bf_manager_address;
    }
}
