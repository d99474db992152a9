/*
 * Shows a list of HnBroadAddress items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the SelectHnAddressHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.HnBroadAddress;
import com.tortanor.commissionagent.ui.holder.SelectHnAddressHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectHnAddressAdapter extends DefaultAdapter<HnBroadAddress> {

    public SelectHnAddressAdapter(List<HnBroadAddress> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<HnBroadAddress> getHolder(View v, int viewType) {
        return new SelectHnAddressHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // A generic row layout that several other adapters in this package also use; viewType is
        // ignored.
        return R.layout.ui_item;
    }
}
