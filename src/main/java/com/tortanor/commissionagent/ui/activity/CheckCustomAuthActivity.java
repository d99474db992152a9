/*
 * Reuses the ApplyCardActivity flow for a gift packet. It reads a GiftPacket from the "packgeInfo"
 * extra, asks the presenter for a pre-order, and uses the packet id as productId. It then shows a
 * two-page pager with the custom-auth page first and the business-detail page second.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.fragment.ApplyCard2Fragment;
import com.tortanor.commissionagent.ui.fragment.BusinessDetailFragment;
import com.tortanor.commissionagent.ui.fragment.CheckCustomAuthFragment;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckCustomAuthActivity extends ApplyCardActivity {
    public CheckCustomAuthFragment customAuthFragment = new CheckCustomAuthFragment();
    public GiftPacket giftPacket;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent i = getIntent();
        giftPacket = (GiftPacket) i.getSerializableExtra("packgeInfo");
        // After a recreation, the fragments already held by the fragment manager are reused in
        // place of the new instances. This keeps the pager and the restored fragments in step.
        if (savedInstanceState != null) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (!AppUtils.isListEmpty(fragmentList)) {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof ApplyCard2Fragment) {
                        customAuthFragment = (CheckCustomAuthFragment) fragment;
                    }
                    if (fragment instanceof BusinessDetailFragment) {
                        businessDetailFragment = (BusinessDetailFragment) fragment;
                    }
                }
            }
        }
        // mPresenter, productId, businessDetailFragment and viewPager are not declared here and
        // come from ApplyCardActivity.
        mPresenter.createPreOrder();
        // The extra is required. A missing packet makes this line throw NullPointerException.
        productId = giftPacket.id;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(customAuthFragment);
        fragments.add(businessDetailFragment);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // Page 0 is the custom-auth fragment, so the screen opens on it.
        viewPager.setCurrentItem(0);
    }

}
