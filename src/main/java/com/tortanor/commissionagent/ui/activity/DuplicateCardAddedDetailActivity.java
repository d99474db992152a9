/*
 * Opens the secondary-card form for the single package chosen on the previous screen, on the
 * ApplyCardActivity base. initData reads the package and the main-card number from the intent and
 * uses the package id as productId. It then fills a two-page pager with the form fragment and
 * businessDetailFragment.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.fragment.DuplicateCardAddedFragment;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DuplicateCardAddedDetailActivity extends ApplyCardActivity {

    public String phoneNumber;
    public GiftPacket packageInfo;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The key spelling "packgeInfo" matches the one DuplicateCardAddedActivity2 writes.
        packageInfo = (GiftPacket) getIntent().getSerializableExtra("packgeInfo");
        phoneNumber = getIntent().getStringExtra("phone");
        // If either extra is missing, a toast is shown, the page closes, and the pager is never
        // set up.
        if (packageInfo == null || phoneNumber == null) {
            showToast("副卡加装套餐异常");
            closePage();
            return;
        }
        productId = packageInfo.id;
        applyCardFragment = new DuplicateCardAddedFragment();

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(applyCardFragment);
        fragmentList.add(businessDetailFragment);
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentListPagerAdapter);
        // Page 0 is the form.
        viewPager.setCurrentItem(0);
    }
}
