/*
 * Adapts a list of HomeMenu entries for the home page's added-service section, with
 * HomeAddServiceItemHolder binding each row.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.ui.holder.HomeAddServiceItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class HomeAddServiceItemAdapter extends DefaultAdapter<HomeMenu> { //普通适配器

    public HomeAddServiceItemAdapter(List<HomeMenu> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<HomeMenu> getHolder(View v, int viewType) {
        // A holder is created for each inflated row; viewType is ignored.
        return new HomeAddServiceItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // HomeTeleServiceItemAdapter inflates this same layout, so both holders depend on its
        // views staying in place.
        return R.layout.ui_homepage_added_item;
    }

}
