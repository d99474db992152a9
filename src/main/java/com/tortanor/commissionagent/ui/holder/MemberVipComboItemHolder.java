/*
 * Displays one membership package as a selectable card showing its name, a struck-through original
 * price and the current price. The card is blue-filled or outlined depending on the selection
 * flag. bindComboData fills the views and sets a click listener that posts a MemberComboVipData
 * wrapping the item on the default EventBus. The holder itself never changes isSelect; it only
 * reflects it.
 */
package com.tortanor.commissionagent.ui.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.MemberComboVipData;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import org.simple.eventbus.EventBus;

/**
 * 会员款式item
 */
public class MemberVipComboItemHolder extends BaseHolder {

    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.item_bg)
    LinearLayout item_bg;

    private AppComponent appComponent;               //用于获取图片加载类
    private ImageLoader imageLoader;            //图片加载类

    /**
     * data must be a MemberVipData or the cast fails.
     */
    @Override
    public void setData(Object data, int position) {
        bindComboData((MemberVipData) data, position);
    }


    public MemberVipComboItemHolder(View itemView) {
        super(itemView);
        appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();

    }

    /**
     * 加载数据到条目
     *
     * @param vipData  会员数据
     * @param position 条目的位置
     */
    public void bindComboData(final MemberVipData vipData, int position) {

        // Applies AutoLayout sizing to the item view on each bind, before any content is set.
        AutoUtils.autoSize(itemView);

        item_name.setText(vipData.name);
        // setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so the next line switches it back on.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.getPaint().setAntiAlias(true);
        originalPrice.setText("原价:" + StringUtil.formatMoney(vipData.amount) + "元");
        price.setText("现价:" + StringUtil.formatMoney(vipData.price) + "元");

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a MemberComboVipData wrapper rather than the bare MemberVipData, unlike
                // MemberVipItemHolder, so subscribers distinguish the two lists by event type.
                EventBus.getDefault().post(new MemberComboVipData(vipData));
            }
        });

        // Both branches set the background and the name and price colors, so a recycled view never
        // keeps the previous item's styling; originalPrice keeps its layout color in either state.
        if (vipData.isSelect) {
            item_bg.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_shape_blue));

            item_name.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            price.setTextColor(itemView.getContext().getResources().getColor(R.color.white));

        } else {
            item_bg.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_shape_blue_line));
            item_name.setTextColor(itemView.getContext().getResources().getColor(R.color.color_blue_50b));
            price.setTextColor(itemView.getContext().getResources().getColor(R.color.color_blue_50b));
        }
    }
}
