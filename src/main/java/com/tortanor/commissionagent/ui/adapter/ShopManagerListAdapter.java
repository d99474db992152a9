/*
 * Shows a list of ShopManager items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the ShopManagerListHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.ShopManager;
import com.tortanor.commissionagent.ui.holder.ShopManagerListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class ShopManagerListAdapter extends DefaultAdapter<ShopManager> {

    public ShopManagerListAdapter(List<ShopManager> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<ShopManager> getHolder(View v, int viewType) {
        return new ShopManagerListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_shop_manager_item;
    }
}
