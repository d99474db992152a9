/*
 * Shows one selectable item card in a horizontal list and limits how many items of a group may be
 * checked. setData casts the item to EquityList and passes it to bindItem. bindItem fills the
 * name, remark, end time, image and price, then restores the check state and background from
 * data.isSelect. A tap on the row toggles the checkbox. The checkbox listener decides whether the
 * change stands by counting flagged siblings in the Equity given to the constructor and by
 * checking the item's end time.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Equity;
import com.tortanor.commissionagent.model.entity.EquityList;
import com.tortanor.commissionagent.util.DateUtil;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

import java.util.Date;

public class EquitiesItemListHolder extends BaseHolder {
    @BindView(R.id.item_name)
    TextView name;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.item_image)
    ImageView item_image;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.backgroundView)
    View backgroundView;

    /**
     * Group this holder's items belong to; its equityList is scanned for isSelect flags and its
     * selectNum is the cap on checked items.
     */
    Equity equity;

    @Override
    public void setData(Object data, int position) {
        bindItem((EquityList) data, position);
    }

    public EquitiesItemListHolder(Equity data, View itemView) {
        super(itemView);
        equity = data;
    }

    public void bindItem(final EquityList data, final int position) {

        name.setText(data.name);
        remark.setText(data.remark);
        endTime.setText(data.endTime);
        Glide.with(itemView.getContext()).load(data.image).into(item_image);
        price.setText("￥" + StringUtil.formatMoney(data.price));
        // Detaches the listener before restoring the state, because a recycled holder still
        // carries the previous item's listener, and setChecked would otherwise run it against that
        // item's data.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(data.isSelect);
        backgroundView.setBackgroundResource(data.isSelect ? R.drawable.bg_shape_white_line3_pass : R.drawable.bg_shape_white_line3);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap reaches the checkbox listener below, so the same cap and expiry checks
                // apply as for a direct tap on the box.
                checkbox.setChecked(!checkbox.isChecked());
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                BaseActivity baseActivity = ((BaseActivity) itemView.getContext());
                int checkNum = 0;
                // Counts siblings already flagged; while a box is being checked its own flag is
                // still false, so one is added below. Example: selectNum 2 with two flagged,
                // checking a third gives 3 > 2 and the box is reset with a toast.
                for (EquityList equityList : equity.equityList) {
                    if (equityList.isSelect) {
                        checkNum++;
                    }
                }
                if (isChecked) checkNum++;
                if (checkNum > equity.selectNum) {
                    baseActivity.showToast("超出最大选择数量");
                    checkbox.setChecked(false);
                    data.isSelect = false;
                } else {
                    //判断是否过期
                    if (DateUtil.compareDateTimes(DateUtil.formatDateTime(new Date()), data.endTime) > 0) {
                        baseActivity.showToast("此套餐已过期");
                        checkbox.setChecked(false);
                        data.isSelect = false;
                        return;
                    }
                    if (isChecked) {
                        data.isSelect = true;
                        backgroundView.setBackgroundResource(R.drawable.bg_shape_white_line3_pass);
                    } else {
                        data.isSelect = false;
                        backgroundView.setBackgroundResource(R.drawable.bg_shape_white_line3);
                    }
                }
            }
        });
    }

    @Override
    protected void onRelease() {

    }
}
