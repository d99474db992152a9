/*
 * Fills one phone-number listing row with the formatted number, price, network type, city, minimum
 * spend and carrier, and opens the number's detail screen on tap. After the plain text is set, the
 * number and price are read back from their views and set again with colour spans. The span
 * offsets therefore depend on the exact text the first pass produced.
 */
package com.tortanor.commissionagent.ui.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BFNumberData;
import com.tortanor.commissionagent.ui.activity.BFNumberDetailActivity;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseHolder;

public class BFNumberHomeListHolder extends BaseHolder<BFNumberData>  {
    @BindView(R.id.mobileNumber)
    TextView mobileNumber;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.lowConsume)
    TextView lowConsume;
    @BindView(R.id.teleType)
    TextView teleType;


    public BFNumberHomeListHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(BFNumberData data, int position) {
        bind(data, position);
    }

    public void bind(final BFNumberData number, int position) {


        // The spaced text produced here is what the blue span below works on; that span covers
        // characters 9 to 12, so the spaced number must be at least 13 characters long.
        mobileNumber.setText(StringUtil.insertCardSpaces(number.mobileNumber));
        price.setText("售价：" + StringUtil.formatMoney(number.price)+"元");
        // The operator code goes through operatorName, so a code other than 1, 2 or 3 shows
        // nothing after the label.
        operator.setText("制式：" +operatorName(number.operator));
        province.setText("归属地：" + number.city);
        lowConsume.setText("最低消费: " + StringUtil.formatMoney(number.lowConsume)+"元");
        teleType.setText("运营商: " + number.teleType);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BFNumberDetailActivity.start(itemView.getContext(),number);

            }
        });


        SpannableStringBuilder builder1 = new SpannableStringBuilder(mobileNumber.getText().toString());
        SpannableStringBuilder builder2 = new SpannableStringBuilder(price.getText().toString());

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.BLUE);


        // highlight the tail of the number in blue and the amount in red
        builder1.setSpan(foregroundColorSpan2,9,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mobileNumber.setText(builder1);
        // The red span starts after the three-character label and stops one character before the
        // end, leaving out the trailing currency character. For example, an amount of 12.00 gives
        // a 9-character text, and the span from 3 to 8 covers exactly 12.00.
        builder2.setSpan(foregroundColorSpan,3,price.getText().toString().length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(builder2);
    }

    /**
     * Maps the numeric network code to a display name; any code outside 1 to 3 returns the empty
     * string rather than failing.
     */
    public static String operatorName(int operator){
        String name="";
        switch (operator){
            case 1:
                name="中国电信";
                break;
            case 2:
                name="中国联通";
                break;
            case 3:
                name="中国移动";
                break;
        }
        return name;
    }

}
