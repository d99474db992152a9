/*
 * Shows a GuiZhouBroadAddressData row by its address text. A tap posts the same object on the
 * default EventBus and leaves the screen open.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressData;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectBroadRegionGZHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;
    @Override
    public void setData(Object data, int position) {
        bindAddress((GuiZhouBroadAddressData) data,position);
    }


    public SelectBroadRegionGZHolder(View itemView) {
        super(itemView);
    }

    public void bindAddress(final GuiZhouBroadAddressData address, int position) {
        name.setText(address.address);
        // Rebound on every setData, so a recycled row posts the item it currently displays.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(address);
            }
        });
    }
    @Override
    protected void onRelease() {

    }

}
