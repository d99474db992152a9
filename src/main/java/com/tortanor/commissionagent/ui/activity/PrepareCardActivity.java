/*
 * Prepaid-card version of ApplyCardActivity: it takes the package and phone number that
 * PreparePhoneActivity sends, sets productId from the package, and makes a PrepareCardFragment the
 * first page. It then asks the presenter to create a pre-order. This initData does not call
 * super.initData.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.fragment.PrepareCardFragment;

import java.util.ArrayList;
import java.util.List;

public class PrepareCardActivity extends ApplyCardActivity {

    public GiftPacket giftPacket;
    public String phoneNumber;

    @Override
    public void initData(@android.support.annotation.Nullable Bundle savedInstanceState) {
        giftPacket = (GiftPacket) getIntent().getSerializableExtra("packgeInfo");
        phoneNumber = getIntent().getStringExtra("phone");
        // Both extras are required. If either is missing, the page shows a toast and closes before
        // productId or the pager are touched.
        if (giftPacket == null || phoneNumber == null) {
            showToast("预登陆卡套餐异常");
            closePage();
            return;
        }
        productId = giftPacket.id;

        applyCardFragment = new PrepareCardFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(applyCardFragment);
        fragments.add(businessDetailFragment);
        // Two pages: the prepaid application form at index 0, then the inherited business detail
        // fragment.
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));

        viewPager.setCurrentItem(0);
        mPresenter.createPreOrder();
    }
}
