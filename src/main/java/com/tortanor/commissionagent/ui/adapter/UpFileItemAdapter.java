/*
 * Shows a list of UpFileData items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the UpFileItemHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.UpFileData;
import com.tortanor.commissionagent.ui.holder.UpFileItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class UpFileItemAdapter extends DefaultAdapter<UpFileData> {

    public UpFileItemAdapter(List<UpFileData> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<UpFileData> getHolder(View v, int viewType) {
        return new UpFileItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row uses this one layout.
        return R.layout.ui_up_file_item;
    }
}
