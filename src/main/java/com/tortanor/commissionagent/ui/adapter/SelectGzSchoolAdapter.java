/*
 * Shows a list of BroadBandLevel items. The base DefaultAdapter inflates the layout from
 * getLayoutId for each row and binds it through the SelectGzSchoolHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.ui.holder.SelectGzSchoolHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectGzSchoolAdapter extends DefaultAdapter<BroadBandLevel> {

    public SelectGzSchoolAdapter(List<BroadBandLevel> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<BroadBandLevel> getHolder(View v, int viewType) {
        return new SelectGzSchoolHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // A generic row layout that several other adapters in this package also use; viewType is
        // ignored.
        return R.layout.ui_item;
    }
}
