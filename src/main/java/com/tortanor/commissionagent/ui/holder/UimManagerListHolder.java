/*
 * Shows one UIM card entry from a raw JsonObject: the code with the phone in brackets, and a
 * status badge whose text and background both come from the status field. The JSON must carry
 * code, phone and status keys. A missing key makes get return null, and the call on that null
 * throws.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseHolder;

public class UimManagerListHolder extends BaseHolder {
    @BindView(R.id.uim)
    TextView uim;
    @BindView(R.id.hasAllowDistribute)
    TextView hasAllowDistribute;

    @Override
    public void setData(Object data, int position) {
        showUimManager((JsonObject) data, position);
    }

    public UimManagerListHolder(View itemView) {
        super(itemView);
    }

    public void showUimManager(JsonObject uimBean, int position) {
        String str1 = uimBean.get("code").getAsString() + "(" + uimBean.get("phone").getAsString() + ")";
        uim.setText(str1);
        int status = uimBean.get("status").getAsInt();
        // Only status 1 gets the blue background; every other value, unknown ones included, gets
        // gray.
        if(status == 1) {
            hasAllowDistribute.setBackgroundResource(R.drawable.bg_shape_blue);
        } else {
            hasAllowDistribute.setBackgroundResource(R.drawable.bg_shape_gray);
        }
        //0：已作废   1：在库   2：已售 3：丢卡
        switch (status) {
            case 0:
                hasAllowDistribute.setText("已作废");
                break;
            case 1:
                hasAllowDistribute.setText("在库");
                break;
            case 2:
                hasAllowDistribute.setText("已售");
                break;
            case 3:
                hasAllowDistribute.setText("已丢卡");
                break;
            // A status outside 0 to 3 leaves the badge text as it was.
            default: break;
        }
    }

}
