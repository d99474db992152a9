/*
 * Shows one UIM group notice from a JsonObject and uses its remark as the title. The hasReceived
 * image is visible only while hasReceived is 0. Tapping the row posts a UimGroupPage, built from
 * the notice's id and hasReceived value, on the EventBus.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.UimGroupPage;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class UimManagerNoticeHolder extends BaseHolder {
    @BindView(R.id.noticeName)
    TextView noticeName;
    @BindView(R.id.hasReceived)
    ImageView hasReceivedIv;


    @Override
    public void setData(Object data, int position) {
        showNotice((JsonObject) data, position);
    }

    public UimManagerNoticeHolder(View itemView) {
        super(itemView);
    }

    public void showNotice(JsonObject uimGroup, int position) {
        String remark = uimGroup.get("remark").getAsString();
        // id and hasReceived are final so the click listener can capture them. A tap therefore
        // posts the values read at bind time, even if the JsonObject changes later.
        final String id = uimGroup.get("id").getAsString();
        final int hasReceived = uimGroup.get("hasReceived").getAsInt();
        if (hasReceived == 0)
            hasReceivedIv.setVisibility(View.VISIBLE);
        else
            hasReceivedIv.setVisibility(View.GONE);
        noticeName.setText(remark);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UimGroupPage(id, hasReceived));
            }
        });
    }
}
