/*
 * Shows a list of HuNanBroadAddress items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the SelectHuNanAddressHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.HuNanBroadAddress;
import com.tortanor.commissionagent.ui.holder.SelectHuNanAddressHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectHuNanAddressAdapter extends DefaultAdapter<HuNanBroadAddress> {

    public SelectHuNanAddressAdapter(List<HuNanBroadAddress> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<HuNanBroadAddress> getHolder(View v, int viewType) {
        return new SelectHuNanAddressHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // A generic row layout that several other adapters in this package also use; viewType is
        // ignored.
        return R.layout.ui_item;
    }
}
