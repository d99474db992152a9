/*
 * Shows the card replacement management screen: it inflates activity_exchange_card and sets the
 * title, with no component setup and no data loading of its own.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

/**
 * 补换卡记录
 */
public class ExchangeCardHistoryActivity extends BaseActivity {

    /**
     * Builds no Dagger component, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("补换卡管理");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exchange_card;
    }

}
