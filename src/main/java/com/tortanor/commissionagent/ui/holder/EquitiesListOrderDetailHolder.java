/*
 * Displays one EquityList without any interaction. bindDetail loads the image with Glide and sets
 * the name, start time and end time. It also sets the price, formatted by StringUtil.formatMoney
 * after a yuan sign. No listeners or state are kept between binds.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.EquityList;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseHolder;

public class EquitiesListOrderDetailHolder extends BaseHolder {
    @BindView(R.id.item_image)
    ImageView item_image;

    @BindView(R.id.equityName)
    TextView equityName;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.price)
    TextView price;

    @Override
    public void setData(Object data, int position) {
        // Casts directly, so any object other than an EquityList throws ClassCastException.
        bindDetail((EquityList) data, position);
    }

    public EquitiesListOrderDetailHolder(View itemView) {
        super(itemView);
    }

    public void bindDetail(EquityList data, int position) {
        Glide.with(itemView.getContext()).load(data.image).into(item_image);
        equityName.setText(data.equityName);
        startTime.setText(data.startTime);
        endTime.setText(data.endTime);
        price.setText("￥" + StringUtil.formatMoney(data.price));
    }

    @Override
    protected void onRelease() {

    }
}
