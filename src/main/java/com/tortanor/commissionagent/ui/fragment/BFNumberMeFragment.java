/*
 * A profile-style screen whose click handlers each open another activity: address management, the
 * order list filtered by one order status, two in-app web pages with fixed addresses and titles,
 * and contact service. Dagger wiring supplies a CommonPresenter with this fragment as its view,
 * but none of the view callbacks do anything, so the presenter has no visible effect here.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.activity.BFAddressManagerActivity;
import com.tortanor.commissionagent.ui.activity.BFContactServiceActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberOrderActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;

public class BFNumberMeFragment extends BaseFragment<CommonPresenter> implements CommonView {

    /**
     * Bound as optional, so it stays null when the layout lacks the view; nothing in this class
     * reads or writes it.
     */
    @Nullable
    @BindView(R.id.userName)
    TextView userName;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Passes this fragment into PresenterModule as the view and then fills this fragment's
        // injected fields from the built component.
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectBFNumberMeFragment(this);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root means the layout_ attributes on the layout's root element are not applied
        // against any parent.
        return inflater.inflate(R.layout.fragment_bf_number_me, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.addressManager)
    public void addressManager() {
        BFAddressManagerActivity.start(getBaseActivity());
    }

    @OnClick(R.id.noPay)
    public void noPay() {
        // Each order button passes a BFOrderListFragment.Type constant; its code later becomes the
        // request status, e.g. TYPE_NO_PAY carries code 1.
        BFNumberOrderActivity.start(getBaseActivity(), BFOrderListFragment.Type.TYPE_NO_PAY);
    }

    @OnClick(R.id.noSend)
    public void noSend() {
        BFNumberOrderActivity.start(getBaseActivity(), BFOrderListFragment.Type.TYPE_NO_SEND);
    }

    @OnClick(R.id.orderFinish)
    public void orderFinish() {
        BFNumberOrderActivity.start(getBaseActivity(), BFOrderListFragment.Type.TYPE_FINISH);
    }
    @OnClick(R.id.orderAll)
    public void orderAll() {
        BFNumberOrderActivity.start(getBaseActivity(), BFOrderListFragment.Type.TYPE_ALL);
    }


    @OnClick(R.id.bfBrokerage)
    public void bfBrokerage() {
        // This and the help-center handler differ only in the page id in the address and the title
        // shown.
        WeiAgentWebActivity.startWithTitle(getBaseActivity(),"http://www.help-portal.example/index.php?id=222364","佣金说明");
    }

    @OnClick(R.id.bfHelpCenter)
    public void bfHelpeCenter() {
        WeiAgentWebActivity.startWithTitle(getBaseActivity(),"http://www.help-portal.example/index.php?id=222365","帮助中心");
    }

    @OnClick(R.id.bfContactService)
    public void bfContactService() {
        BFContactServiceActivity.start(getBaseActivity());
    }

    /**
     * Loading, message and data callbacks are empty, so nothing the presenter reports appears on
     * this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Empty, so a presenter request to close the view leaves this screen open.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }
}
