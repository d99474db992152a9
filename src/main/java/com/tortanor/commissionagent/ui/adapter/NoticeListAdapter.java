/*
 * Adapts a list of raw Gson JsonObject entries, with NoticeItemHolder reading each object's fields
 * by key to fill a row.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.holder.NoticeItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class NoticeListAdapter extends DefaultAdapter<JsonObject> {

    public NoticeListAdapter(List<JsonObject> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<JsonObject> getHolder(View v, int viewType) {
        // The items are untyped JSON, so the holder alone decides which keys a row needs.
        return new NoticeItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // All rows use this single layout.
        return R.layout.ui_item;
    }

}
