/*
 * Shows one card-replacement order in a list and routes taps to the detail or payment screens.
 * bindCard hides the button row and the price, then fills the order number, phone, fixed icons and
 * title, and maps the numeric status to text through AppUtils. Tapping the row opens
 * ExchangeCardDetailActivity with the order id. When status is 5, the button row reappears with
 * only the pay button usable, which builds a CashierData and opens CaShierActivity. The row's
 * context is cast to BaseActivity, so the list must sit inside such an activity.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.ExchangeCard;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.ExchangeCardDetailActivity;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

public class ExchangeCardListHolder extends BaseHolder {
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

    @Override
    public void setData(Object data, int position) {
        bindCard((ExchangeCard) data, position);
    }

    public ExchangeCardListHolder(View itemView) {
        super(itemView);
    }

    public void bindCard(final ExchangeCard data, int position) {
        // Resets visibility before the status branch so a recycled row does not keep the buttons
        // of an earlier status-5 order.
        btnLayout.setVisibility(View.GONE);
        price.setVisibility(View.GONE);
        phone.setText("主卡号码:" + data.phone);
        Glide.with(itemView.getContext()).load(R.drawable.icon_buhuanka_menu).into(image);
        Glide.with(itemView.getContext()).load(R.drawable.ico_buhuanka).into(orderIco);
        orderNo.setText("订单编号：" + data.id);
        productName.setText("补换卡业务");
        orderDate.setText(data.createdAt);
        // The status is concatenated into a String before the lookup; status 5, for example, is
        // passed as "5".
        orderStatus.setText(AppUtils.getOrderStatusText("" + data.status));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(itemView.getContext(), ExchangeCardDetailActivity.class);
                intent.putExtra("id", data.id);
                itemView.getContext().startActivity(intent);
            }
        });
        final BaseActivity baseActivity = (BaseActivity) itemView.getContext();
        // Status 5: order created but not yet paid
        if (data.status == 5) {
            btnLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE hides the cancel button but keeps its space in the button
            // row.
            cancelOrder.setVisibility(View.INVISIBLE);
            goPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CashierData cashierData = new CashierData();
                    cashierData.total_fee = data.amount;
                    // rechargeType and explain are fixed values for this order kind, while tradeId
                    // and total_fee carry this order's id and amount.
                    cashierData.rechargeType = "8";
                    cashierData.tradeId = data.id;
                    cashierData.explain = "补换卡";
                    Intent intent = new Intent(itemView.getContext(), CaShierActivity.class);
                    intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, cashierData);
                    baseActivity.startActivity(intent);
                }
            });
        } else {
            btnLayout.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onRelease() {

    }
}
