/*
 * Shows a list of Telephone items. The base DefaultAdapter inflates the layout from getLayoutId
 * for each row and binds it through the SelectTelephoneHolder made by getHolder.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Telephone;
import com.tortanor.commissionagent.ui.holder.SelectTelephoneHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectTelephoneAdapter extends DefaultAdapter<Telephone> {

    public SelectTelephoneAdapter(List<Telephone> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Telephone> getHolder(View v, int viewType) {
        return new SelectTelephoneHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // A generic row layout that several other adapters in this package also use; viewType is
        // ignored.
        return R.layout.ui_item;
    }
}
