/*
 * Shows a GuiZhouBroadAddress by its address text. On tap, it writes the hosting
 * SelectAddressActivity's areaId intent extra onto that address and posts it on EventBus. The
 * activity stays open.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddress;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectGuiZhouAddressHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rootView)
    View rootView;
    @Override
    public void setData(Object data, int position) {
        bindAddress((GuiZhouBroadAddress) data,position);
    }



    public void bindAddress(final GuiZhouBroadAddress address, int position) {
        name.setText(address.address);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row to be shown inside a SelectAddressActivity.
                final SelectAddressActivity context = (SelectAddressActivity) v.getContext();
                // areaId is overwritten on the same address object at each tap, and it becomes
                // null when the intent has no areaId extra.
                address.areaId = context.getIntent().getStringExtra("areaId");
                EventBus.getDefault().post(address);
            }
        });
    }
    @Override
    protected void onRelease() {

    }

    /**
     * The only constructor is protected, so instances can be created only from this package or
     * from subclasses.
     */
    protected SelectGuiZhouAddressHolder() {
        super(null);
    }

}
