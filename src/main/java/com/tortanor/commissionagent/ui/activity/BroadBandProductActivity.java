/*
 * Lists broadband products in a one-column grid, using the recycler view, refresh layout and
 * presenter of ProductActivity but a gift-packet adapter. Each refresh reloads the whole list
 * through the presenter, and load-more is turned off.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.tortanor.commissionagent.ui.adapter.HomeGiftPacketItemAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class BroadBandProductActivity extends ProductActivity {

    /**
     * Starts empty; reloadGiftPackets receives it together with the dialog and refresh layout so
     * it can fill it.
     */
    HomeGiftPacketItemAdapter adapter2 = new HomeGiftPacketItemAdapter(new ArrayList<>());

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("宽带");
        // A GridLayoutManager with span count 1 places one item per row.
        ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter2);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, so the first load takes the same path as a manual pull.
        // Load-more is disabled right after, so the registered onLoadMore never has work to do.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.reloadGiftPackets(promptDialog, adapter2, refreshLayout);
    }
}
