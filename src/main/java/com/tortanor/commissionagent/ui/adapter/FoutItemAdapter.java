/*
 * Adapts a list of Fout entries, with FoutItemHolder filling each row built from a single item
 * layout.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Fout;
import com.tortanor.commissionagent.ui.holder.FoutItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class FoutItemAdapter extends DefaultAdapter<Fout> {

    public FoutItemAdapter(List<Fout> infos) {
        // The given list is handed to the base adapter, which keeps it as the rows' data.
        super(infos);
    }

    @Override
    public BaseHolder<Fout> getHolder(View v, int viewType) {
        return new FoutItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {

        // All rows share this layout whatever viewType is.
        return R.layout.ui_fout_item;
    }

}
