/*
 * Backs a view pager with a list of fragments that the caller supplies. The page count is the list
 * size, and each position returns the fragment at the same index.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list change what
     * the pager reports.
     */
    List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 makes the list throw IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
