/*
 * Shows one balance-change record: its amount in red or green by sign, a label for its numeric
 * type, and its time. bindItem picks the colour with isNegative, which checks only for a leading
 * minus sign in the amount string. typeLabel maps the type code to a fixed Chinese label and,
 * being static, needs no holder instance.
 */
package com.tortanor.commissionagent.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Fout;
import com.jess.arms.base.BaseHolder;

public class FoutItemHolder extends BaseHolder {

    @BindView(R.id.foutName)
    TextView foutName;
    @BindView(R.id.foutTime)
    TextView foutTime;
    @BindView(R.id.amount)
    TextView amount;

    @Override
    public void setData(Object data, int position) {
        bindItem((Fout) data, position);
    }

    public FoutItemHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(Fout data, int position) {
        // Negative amounts are shown in red and all others, including zero and amounts without a
        // sign, in green. The text is the raw amount with 元 appended, so "-12.50" shows as
        // -12.50元.
        if (isNegative(data)) {
            amount.setTextColor(Color.RED);
            amount.setText(data.amount + "元");
        } else {
            amount.setTextColor(Color.GREEN);
            amount.setText(data.amount + "元");
        }
        foutName.setText(typeLabel(data.type));
        foutTime.setText(data.createAt);
    }

    /**
     * Parses type as a decimal integer and returns its label; for example, "3" gives 返佣. Codes
     * without a case, such as 19, 20 or 32, return the empty string, and a null or non-numeric
     * type throws NumberFormatException from Integer.parseInt.
     */
    public static String typeLabel(String type) {
        String result = "";
        switch (Integer.parseInt(type)) {
            case 1:
                result = "余额充值";
                break;
            case 2:
                result = "业务开销";
                break;
            case 3:
                result = "返佣";
                break;
            case 4:
                result = "提现";
                break;
            case 5:
                result = "撤单";
                break;
            case 6:
                result = "提现失败";
                break;
            case 7:
                result = "话费充值";
                break;
            case 8:
                result = "平台返佣";
                break;
            case 9:
                result = "业务奖励";
                break;
            case 10:
                result = "平台扣款";
                break;
            case 11:
                result = "冲正";
                break;
            case 12:
                result = "奖励退回";
                break;
            case 13:
                result = "提现手续费";
                break;
            case 14:
                result = "提现手续费退回";
                break;
            case 15:
                result = "充值返佣";
                break;
            case 16:
                result = "推广业务佣金";
                break;
            case 17:
                result = "补换卡支付";
                break;
            case 18:
                result = "补换卡退单";
                break;
            case 21:
                result = "购物开销";
                break;
            case 22:
                result = "商品退单";
                break;
            case 23:
                result = "平台收支";
                break;
            case 24:
                result = "押金退还";
                break;
            case 25:
                result = "POS返佣";
                break;
            case 26:
                result = "回收款";
                break;
            case 27:
                result = "回收佣金";
                break;
            case 28:
                result = "碎屏险门店支付";
                break;
            case 29:
                result = "碎屏险门店分佣";
                break;
            case 30:
                result = "碎屏险退还保费";
                break;
            case 31:
                result = "支付退款";
                break;
            case 33:
                result = "保险支出";
                break;
            case 34:
                result = "保险退款";
                break;
            case 35:
                result = "退积分";
                break;
            case 36:
                result = "靓号支付";
                break;
            case 37:
                result = "靓号返佣";
                break;
            case 38:
                result = "靓号退钱";
                break;
            case 39:
                result = "撤甩单金额";
                break;
            case 40:
                result = "撤甩单金额退回";
                break;
        }
        return result;
    }

    /**
     * Only the first character matters: "-0" counts as negative, and a null amount throws
     * NullPointerException.
     */
    public boolean isNegative(Fout fout) {
        return fout.amount.startsWith("-");
    }

    @Override
    protected void onRelease() {

    }


}
