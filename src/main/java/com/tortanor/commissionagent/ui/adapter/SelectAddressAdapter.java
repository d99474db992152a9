/*
 * Shows a list of BroadAddress items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the SelectAddressHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BroadAddress;
import com.tortanor.commissionagent.ui.holder.SelectAddressHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectAddressAdapter extends DefaultAdapter<BroadAddress> {

    public SelectAddressAdapter(List<BroadAddress> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BroadAddress> getHolder(View v, int viewType) {
        return new SelectAddressHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // A generic row layout that several other adapters in this package also use; viewType is
        // ignored.
        return R.layout.ui_item;
    }
}
