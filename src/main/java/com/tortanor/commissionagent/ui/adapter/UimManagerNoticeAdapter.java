/*
 * Shows raw Gson JsonObject rows with no typed entity. The base DefaultAdapter inflates the layout
 * from getLayoutId and hands each row to the UimManagerNoticeHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.holder.UimManagerNoticeHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class UimManagerNoticeAdapter extends DefaultAdapter<com.google.gson.JsonObject> {

    public UimManagerNoticeAdapter(List<com.google.gson.JsonObject> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<com.google.gson.JsonObject> getHolder(View v, int viewType) {
        return new UimManagerNoticeHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row shares this one layout and the same kind of holder.
        return R.layout.ui_uim_manager_notice_item;
    }
}
