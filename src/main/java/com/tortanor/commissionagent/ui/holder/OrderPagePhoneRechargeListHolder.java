/*
 * Fills one phone-recharge order row from a raw Gson JsonObject and keeps the action buttons
 * hidden. Missing logoUrl, name or accountType keys are skipped. A missing id, status, createAt,
 * amount or mobile key throws inside the try block, which prints the error and ends the bind
 * partway, leaving later views as an earlier bind set them.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseHolder;

public class OrderPagePhoneRechargeListHolder extends BaseHolder {
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.orderIco)
    ImageView orderIco;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.orderDate)
    TextView orderDate;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.goPay)
    TextView goPay;
    @BindView(R.id.btnLayout)
    View btnLayout;

    public OrderPagePhoneRechargeListHolder(View view) {
        super(view);
    }

    @Override
    public void setData(Object data, int position) {
        bindRecharge((JsonObject) data, position);
    }

    public void bindRecharge(JsonObject data, int position) {
        try {
            // Hidden first, before any field can fail, so the buttons stay hidden even when the
            // JSON is incomplete.
            btnLayout.setVisibility(View.GONE);
            if (data.get("logoUrl") != null) {
                Glide.with(itemView.getContext()).load(data.get("logoUrl").getAsString()).into(image);
            }
            Glide.with(itemView.getContext()).load(R.drawable.ico_phone_recharge).into(orderIco);

            orderNo.setText("订单编号：" + data.get("id").getAsString());
            // Reads status as an int; the label comes from getStatusText below.
            orderStatus.setText(getStatusText(data.get("status").getAsInt()));
            if (data.get("name") != null) {
                productName.setText(data.get("name").getAsString());
            }
            orderDate.setText(data.get("createAt").getAsString());
            price.setText("￥" + StringUtil.formatMoney(data.get("amount").getAsString()));

            // Defaults to 0 when the key is absent. Account types other than 1, 2 and 3 match no
            // case, so the phone text keeps its earlier value.
            int accountType = 0;
            if (data.get("accountType") != null) {
                accountType = data.get("accountType").getAsInt();
            }
            String mobile = data.get("mobile").getAsString();
            if (StringUtil.isEmpty(mobile)) mobile = "";
            switch (accountType) {
                case 1:
                    phone.setText("手机号码:" + mobile);
                    break;
                case 2:
                    phone.setText("QQ号码:" + mobile);
                    break;
                case 3:
                    phone.setText("微信号:" + mobile);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 0 and 4 give the same in-progress label, 1 and 2 give success and failure, and 3 gives
     * unpaid. Any other code gives an empty string.
     */
    public String getStatusText(int status) {
        if (status == 4) {
            return "处理中";
        } else if (status == 3) {
            return "未付款";
        } else if (status == 2) {
            return "充值失败";
        } else if (status == 1) {
            return "充值成功";
        } else if (status == 0) {
            return "处理中";
        }
        return "";
    }

    @Override
    protected void onRelease() {

    }
}
