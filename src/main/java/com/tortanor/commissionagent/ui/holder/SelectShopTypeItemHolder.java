/*
 * Shows one shop type's name and marks the chosen one by background colour: gray when isSelect is
 * true, white otherwise. No click handling lives here, so whatever code changes isSelect must
 * rebind the row before the colour updates.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.ShopType;
import com.jess.arms.base.BaseHolder;

public class SelectShopTypeItemHolder extends BaseHolder {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.name)
    TextView name;

    @Override
    public void setData(Object data, int position) {
        showShopType((ShopType) data, position);
    }

    public SelectShopTypeItemHolder(View itemView) {
        super(itemView);
    }

    public void showShopType(ShopType item, int position) {
        name.setText(item.name);
        // Both branches set a colour, so a recycled row never keeps the previous item's highlight.
        if (item.isSelect) {
            rootView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray));
        } else {
            rootView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onRelease() {

    }
}
