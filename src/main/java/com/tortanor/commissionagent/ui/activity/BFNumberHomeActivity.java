/*
 * Hosts two pages in a pager, with two text buttons to switch between them. initData builds the
 * fragment list once: page 0 is BFNumberHomeFragment and page 1 is BFNumberMeFragment. onBfNumber
 * and onBfMe hard-code those positions. Each button moves the pager and swaps the two text
 * colours, so the active one shows color_yellow_8200 and the other normaltextblack.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.fragment.BFNumberHomeFragment;
import com.tortanor.commissionagent.ui.fragment.BFNumberMeFragment;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class BFNumberHomeActivity extends BaseActivity<OrderPresenter> implements ActivityView {


    public PromptDialog promptDialog;
    public CommonPresenter commonPresenter;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bf_number)
    TextView mBFNumber;
    @BindView(R.id.bf_me)
    TextView mBFMe;

    public static void start(Context context) {
        Intent intent = new Intent(context, BFNumberHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("靓号优选");
        // The order of this list fixes the page positions the click handlers use.
        List<Fragment> list = new ArrayList<>();
        list.add(new BFNumberHomeFragment());
        list.add(new BFNumberMeFragment());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), list));
        // initData sets no button colours; they change only when one of the buttons is tapped.
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.bf_number)
    public void onBfNumber() {
        // Position 0 must remain BFNumberHomeFragment, or the highlight and the page would
        // disagree.
        viewPager.setCurrentItem(0);

        mBFNumber.setTextColor(getResources().getColor(R.color.color_yellow_8200));
        mBFMe.setTextColor(getResources().getColor(R.color.normaltextblack));
    }

    @OnClick(R.id.bf_me)
    public void onBfMe() {
        // Position 1 is BFNumberMeFragment; the colours mirror onBfNumber.
        viewPager.setCurrentItem(1);

        mBFNumber.setTextColor(getResources().getColor(R.color.normaltextblack));
        mBFMe.setTextColor(getResources().getColor(R.color.color_yellow_8200));
    }

    @Override
    public void close() {
        finish();
    }


    /**
     * Loading and messages do nothing on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bf_number_home;
    }
}
