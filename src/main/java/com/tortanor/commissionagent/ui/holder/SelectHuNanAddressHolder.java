/*
 * Shows one address row and, on tap, returns that address to EventBus listeners. setData casts the
 * row object and hands it to showAddress, which fills the name and installs a click listener. The
 * listener copies the host activity's areaId extra onto the address, posts the address and then an
 * AddressSelectedEvent, and finishes the activity.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.entity.HuNanBroadAddress;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectHuNanAddressHolder extends BaseHolder {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.name)
    TextView name;

    @Override
    public void setData(Object data, int position) {
        showAddress((HuNanBroadAddress) data, position);
    }

    public SelectHuNanAddressHolder(View itemView) {
        super(itemView);
    }

    public void showAddress(HuNanBroadAddress address, int position) {
        name.setText(address.name);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the row to live inside a SelectAddressActivity; any other host
                // throws ClassCastException here.
                SelectAddressActivity activity = (SelectAddressActivity) view.getContext();
                // The areaId is set before posting so subscribers receive it; a launching intent
                // without that extra leaves it null.
                address.areaId = activity.getIntent().getStringExtra("areaId");
                EventBus.getDefault().post(address);
                EventBus.getDefault().post(new LoginModel.AddressSelectedEvent());
                activity.finish();
            }
        });
    }

    @Override
    protected void onRelease() {

    }
}
