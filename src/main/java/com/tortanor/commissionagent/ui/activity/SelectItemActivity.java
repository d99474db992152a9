/*
 * Displays a list of items that the caller passes in the "datas" intent extra, using a
 * SelectItemAdapter in a linear layout. The "isClose" extra is stored in a public field; it
 * defaults to true when absent. No injection is set up.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.adapter.SelectItemAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SelectItemActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Defaults to true and is overwritten from the intent during initData.
     */
    public boolean isClose = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_item;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The extra is cast to a raw ArrayList; if it is missing, the adapter receives a null
        // list.
        SelectItemAdapter adapter=new SelectItemAdapter((ArrayList)getIntent().getSerializableExtra("datas"));
        // Looks both views up again by id, replacing the references the binding already placed in
        // these fields for the same ids.
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        isClose=  getIntent().getBooleanExtra("isClose",true);


    }
}
