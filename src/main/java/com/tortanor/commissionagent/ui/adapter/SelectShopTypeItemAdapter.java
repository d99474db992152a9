/*
 * Shows a list of ShopType items. The base DefaultAdapter inflates the layout from getLayoutId for
 * each row and binds it through the SelectShopTypeItemHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.ShopType;
import com.tortanor.commissionagent.ui.holder.SelectShopTypeItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectShopTypeItemAdapter extends DefaultAdapter<ShopType> {

    public SelectShopTypeItemAdapter(List<ShopType> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<ShopType> getHolder(View v, int viewType) {
        return new SelectShopTypeItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_select_shop_type_item;
    }
}
