/*
 * Reuses ApplyCardActivity's pager screen to show a single NetGroupFragment on page 0, with its
 * own layout and title. The fragment is stored in the inherited applyCardFragment field.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.fragment.NetGroupFragment;

import java.util.ArrayList;
import java.util.List;

public class NetGroupActivity extends ApplyCardActivity {

    /**
     * Puts productType into the intent extras; initData in this class does not read it.
     */
    public static void start(Context context, int productType) {
        Intent intent = new Intent(context, NetGroupActivity.class);
        intent.putExtra("productType", productType);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        // The fragment is assigned to the inherited applyCardFragment field as well as being
        // placed in the one-item pager list.
        applyCardFragment = new NetGroupFragment();
        fragments.add(applyCardFragment);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        setTitle("组网套餐");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_net_group;
    }


}
