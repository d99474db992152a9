package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.m;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.UimGroupPage;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

/**
 * List row for one notice. A tap posts a UimGroupPage built from the notice's id and received
 * flag.
 */
public class UimManagerNoticeHolder extends BaseHolder {
    @BindView(R.id.noticeName)
    TextView noticeName;
    @BindView(R.id.hasReceived)
    ImageView hasReceivedIv;


    @Override
    public void setData(Object data, int position) {
        showNotice((m) data, position);
    }

    public UimManagerNoticeHolder(View itemView) {
        super(itemView);
    }

    public void showNotice(m uimGroup, int position) {
        String remark = uimGroup.a("remark").c();
        final String id = uimGroup.a("id").c();
        final int hasReceived = uimGroup.a("hasReceived").f();
        // The marker shows only when hasReceived is 0. Any other value hides it.
        if (hasReceived == 0)
            hasReceivedIv.setVisibility(View.VISIBLE);
        else
            hasReceivedIv.setVisibility(View.GONE);
        noticeName.setText(remark);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and flag are captured at bind time, so the page carries the values the
                // row was last bound with.
                EventBus.getDefault().post(new UimGroupPage(id, hasReceived));
            }
        });
    }
}
