/*
 * Adapts a list of HomeMenu entries for a home page service section, with
 * HomeTeleServiceItemHolder binding each row.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class HomeTeleServiceItemAdapter extends DefaultAdapter<HomeMenu> { //普通适配器

    public HomeTeleServiceItemAdapter(List<HomeMenu> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<HomeMenu> getHolder(View v, int viewType) {
        // viewType is ignored, so each row gets this holder.
        return new HomeTeleServiceItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // This is the same layout HomeAddServiceItemAdapter uses, so a change to it affects both
        // sections.
        return R.layout.ui_homepage_added_item;
    }

}
