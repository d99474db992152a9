/*
 * Shows a SyBroadAddress row with its name and detail text. Tapping the row posts that address
 * object on the default EventBus for any subscriber, and nothing here closes the screen.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.SyBroadAddress;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectBroadRegionAddrHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @Override
    public void setData(Object data, int position) {
        bindAddress((SyBroadAddress) data,position);
    }


    public SelectBroadRegionAddrHolder(View itemView) {
        super(itemView);
    }

    public void bindAddress(final SyBroadAddress address, int position) {
        name.setText(address.ADDRESSNAME);
        content.setText(address.ADDRESSDETAIL);
        // The listener is set again on each bind, so the posted object is always the address the
        // row currently shows.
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
