/*
 * Sets up the card replacement screen on the ApplyCardActivity base. It builds a pager holding
 * ExchangeCardFragment and businessDetailFragment, opens it on the form, and then makes a request
 * through the presenter.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tortanor.commissionagent.ui.fragment.ExchangeCardFragment;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 补换卡
 */
public class ExchangeCardActivity extends ApplyCardActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Stored in the inherited applyCardFragment field and also added to the list, so both
        // refer to one instance.
        applyCardFragment = new ExchangeCardFragment();
        fragmentList.add(applyCardFragment);
        fragmentList.add(businessDetailFragment);
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentListPagerAdapter);
        // Index 0 is the replacement form and index 1 is the business detail page.
        viewPager.setCurrentItem(0);
        // The pre-order (as ApplyCardActivity.initData opens it) is asked for only after the pager
        // is set up.
        mPresenter.createPreOrder();
    }

}
