/*
 * Shows an HnBroadAddress by its full name. A tap posts the address on the default EventBus and
 * then finishes the hosting SelectAddressActivity.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.HnBroadAddress;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectHnAddressHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.rootView)
    View rootView;
    @Override
    public void setData(Object data, int position) {
        bindAddress((HnBroadAddress) data,position);
    }


    public SelectHnAddressHolder(View itemView) {
        super(itemView);
    }

    public void bindAddress(final HnBroadAddress address, int position) {
        name.setText(address.fullName);
        // The listener sits on rootView rather than itemView and is replaced at each bind with the
        // current address.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row to be inside a SelectAddressActivity. Posting comes
                // first, and the activity is finished after it.
                final SelectAddressActivity context = (SelectAddressActivity) v.getContext();
                EventBus.getDefault().post(address);
                context.finish();
            }
        });
    }
    @Override
    protected void onRelease() {

    }

}
