/*
 * Shows one group by name above a horizontal nested RecyclerView of its items. On every bind,
 * bindEquity gives the nested list a new LinearLayoutManager and a new EquitiesItemListAdapter
 * built from the Equity and its equityList, so a recycled row never reuses the adapter of an
 * earlier group.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Equity;
import com.tortanor.commissionagent.ui.adapter.EquitiesItemListAdapter;
import com.jess.arms.base.BaseHolder;

public class EquitiesListHolder extends BaseHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public void setData(Object data, int position) {
        bindEquity((Equity) data, position);

    }


    public EquitiesListHolder(View itemView) {
        super(itemView);
    }

    public void bindEquity(final Equity data, final int position) {
        // Sets visibility on every bind so a recycled row never stays in an earlier visibility
        // state.
        itemView.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new EquitiesItemListAdapter(data, data.equityList));
        name.setText(data.name);
    }

    @Override
    protected void onRelease() {

    }
}
