/*
 * Shows a BroadAddress by its standard name. On tap, it submits the address as the chosen
 * broadband address through the presenter of the hosting SelectAddressActivity. The request
 * combines the activity's host (sign, staff code and phone code), a province code derived from the
 * stored user's region, and the address's own segment and access type. The address is posted on
 * EventBus and the activity finished only when the presenter runs the supplied callback.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.BroadAddress;
import com.tortanor.commissionagent.model.entity.BroadAddressReq;
import com.tortanor.commissionagent.model.entity.BusinessInfo;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectAddressHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rootView)
    View rootView;
    @Override
    public void setData(Object data, int position) {
        bindAddress((BroadAddress) data,position);
    }


    public SelectAddressHolder(View itemView) {
        super(itemView);
    }

    public void bindAddress(final BroadAddress address, int position) {
        name.setText(address.stand_name);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row must sit inside a SelectAddressActivity. Its host is copied onto the
                // address first, because the request below reads the host back through
                // address.host.
                final SelectAddressActivity context = (SelectAddressActivity) v.getContext();
                address.host = context.host;
                String provCode = new UserRepository().getUser().realmGet$region().realmGet$code();
                // Keeps the first three characters of the region code and appends four zeros, so
                // 5201234 becomes 5200000; a code shorter than three characters throws.
                provCode = provCode.substring(0,3);
                provCode += "0000";

                BroadAddressReq req = new BroadAddressReq();
                req.signMac = address.host.sign;
                req.provCode = provCode;
                req.businessInfo = new BusinessInfo();
                req.businessInfo.staffCode = address.host.staffCode;
                req.businessInfo.segmId = address.segm_id;
                req.businessInfo.accType = address.acc_type;
                req.businessInfo.areaCode = address.host.phoneCode;
                req.address = address;
                // The third argument is a callback: posting the address and finishing happen only
                // if submitBroadAddress invokes it.
                context.mPresenter.submitBroadAddress(req, address.host, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(address);
                        context.finish();
                    }
                });

            }
        });
    }
    @Override
    protected void onRelease() {

    }

}
