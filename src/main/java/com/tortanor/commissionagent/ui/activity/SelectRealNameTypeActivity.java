/*
 * Lets the user choose between two verification screens. Tapping the realNameB view opens
 * BsRealNameActivity, and tapping realNameC opens RealNameActivity.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

@Deprecated
public class SelectRealNameTypeActivity extends BaseActivity {

    @BindView(R.id.realNameB)
    View realNameB;

    @BindView(R.id.realNameC)
    View realNameC;

    /**
     * Each handler starts the next screen and leaves this one on the back stack, so pressing back
     * returns here.
     */
    @OnClick(R.id.realNameB)
    public void realNameB() {
        Intent intent = new Intent(this, BsRealNameActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.realNameC)
    public void realNameC() {
        Intent intent = new Intent(this, RealNameActivity.class);
        startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_releame_type;
    }

    /**
     * Nothing is injected here, unlike the sibling select screens, which build a
     * DaggerAppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("选择认证类型");
    }
}
