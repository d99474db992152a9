/*
 * Shows a list of EquityList rows that all belong to one Equity. It overrides holder creation to
 * inflate and auto-size each row itself. It also installs a click listener that forwards the
 * clicked item to the adapter's item listener.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Equity;
import com.tortanor.commissionagent.model.entity.EquityList;
import com.tortanor.commissionagent.ui.holder.EquitiesItemListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 功能描述：权益自定义详情单项列表
 */

public class EquitiesItemListAdapter extends DefaultAdapter<EquityList> {

    /**
     * The single Equity given at construction. Every holder from getHolder receives it, so all
     * rows share it.
     */
    Equity equity;

    public EquitiesItemListAdapter(Equity equity, List<EquityList> infos) {
        super(infos);
        this.equity = equity;
    }

    @Override
    public BaseHolder<EquityList> onCreateViewHolder(ViewGroup parent, final int position) {
        final int layoutId = getLayoutId(position);
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        // Applies AutoLayout screen scaling to the inflated row before the holder wraps it.
        AutoUtils.autoSize(v);
        // mHolder is a base-class field, and each created holder overwrites it.
        mHolder = getHolder(v, position);
        mHolder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View v, int position2) {
                if (mOnItemClickListener != null) {
                    // Clicks are dropped while the list is empty. The item itself is picked by
                    // position2, the index reported by the holder.
                    if (mInfos.size() > 0) {
                        mOnItemClickListener.onItemClick(v, position, mInfos.get(position2), position2);
                    }
                }
            }
        });
        return mHolder;
    }

    @Override
    public BaseHolder<EquityList> getHolder(View v, int viewType) {
        // All holders get the same Equity instance, so a change to it shows in every row.
        return new EquitiesItemListHolder(equity, v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ui_equities_item;
    }
}
