/*
 * Shows one recharge record held as a Gson JsonObject: the mobile number, creation time, formatted
 * amount, a status label and color, and an account-type label. Rows with status 3 become clickable
 * and open MobileRechargeActivity with CashierData built from the same record. Every other row
 * drops any listener left over from an earlier bind. The keys status, mobile, createAt and amount
 * must be present, and id is also needed when a status-3 row is tapped; only accountType may be
 * missing.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.MobileRechargeActivity;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseHolder;

public class RechargeHistoryItemHolder extends BaseHolder {
    @BindView(R.id.foutName)
    TextView foutName;
    @BindView(R.id.foutTime)
    TextView foutTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.accountType)
    TextView accountTypeTv;

    @Override
    public void setData(Object data, int position) {
        bindRecharge((JsonObject) data,position);
    }

    public RechargeHistoryItemHolder(View itemView) {
        super(itemView);
    }

    public void bindRecharge(final JsonObject json, int position) {
        // The status is read once and decides the label, the text color and whether the row reacts
        // to taps.
        int statusCode = json.get("status").getAsInt();
        status.setText(getStatusText(statusCode));
        foutName.setText(json.get("mobile").getAsString());
        foutTime.setText(json.get("createAt").getAsString());
        // toString() passes the element's JSON text to formatMoney, for example 12.5 for a numeric
        // value.
        amount.setText(StringUtil.formatMoney(json.get("amount").toString()));
        // Only status 1 gets the theme blue; every other code, including unknown ones, is shown in
        // red.
        if (statusCode == 1){
            status.setTextColor(itemView.getResources().getColor(R.color.theme_blue_primary));
        }else {
            status.setTextColor(Color.RED);
        }

        // A missing accountType counts as 0, which, like any value outside 1 to 3, clears the
        // label.
        int accountType = json.get("accountType")!=null? json.get("accountType").getAsInt():0;
        switch (accountType) {
            case 1:
                accountTypeTv.setText("手机号码:");
                break;
            case 2:
                accountTypeTv.setText("QQ号码:");
                break;
            case 3:
                accountTypeTv.setText("微信号:");
                break;
            default:
                accountTypeTv.setText("");
                break;
        }

        // Only status 3, the unpaid label, gets a listener. The else branch clears it, so a
        // recycled row does not keep a click target from an earlier record.
        if (statusCode == 3){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CashierData cashierData = new CashierData();
                    // On click the amount is read with getAsString, and the token is taken from
                    // the stored user at that moment rather than at bind time.
                    cashierData.amount = json.get("amount").getAsString();
                    cashierData.mobile = json.get("mobile").getAsString();
                    cashierData.rechargeType = "3";
                    cashierData.token = new UserRepository().getUser().realmGet$token();
                    Intent mIntent = new Intent(itemView.getContext(), MobileRechargeActivity.class);
                    // The record id is read only when the row is tapped.
                    mIntent.putExtra("id",json.get("id").getAsString());
                    mIntent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA,cashierData);
                    itemView.getContext().startActivity(mIntent);
                }
            });
        }else {
            itemView.setOnClickListener(null);
        }
    }

    /**
     * Maps a status code to its label: 0 and 4 share the in-progress text, 3 gives unpaid, 2
     * failure and 1 success. Any other code gives an empty string.
     */
    public String getStatusText(int statusCode){
        if(statusCode == 4){
            return "处理中";
        }else if(statusCode == 3){
            return "未付款";
        }else if(statusCode == 2){
            return "充值失败";
        }else if(statusCode == 1) {
            return "充值成功";
        }else if(statusCode == 0){
            return "处理中";
        }else{
            return "";
        }
    }
    @Override
    protected void onRelease() {

    }

}
