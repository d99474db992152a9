/*
 * Shows the phone-recharge tab as a single page: initData puts one
 * OrderPagePhoneRechargeListFragment into a NoScrollViewPager through the child fragment manager
 * and selects it. The HomeView loading and message callbacks do nothing here; finishActivity and
 * getBaseActivity act on the host activity.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.view.HomeView;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class OrderPagePhoneRechargeFragment extends BaseFragment<HomePresenter> implements HomeView {
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_phone_recharge_page, null);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //init viewpager

        List<Fragment> fragments = new ArrayList<>();
        // Only one page is added, so 0 is the only valid position for setCurrentItem.
        fragments.add(new OrderPagePhoneRechargeListFragment());
        // Using the child fragment manager makes the nested list page belong to this fragment
        // rather than to the activity.
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(),fragments));
        viewPager.setCurrentItem(0);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and getActivity
        // returns null while the fragment is not attached.
        return ((BaseActivity)getActivity());
    }

}
