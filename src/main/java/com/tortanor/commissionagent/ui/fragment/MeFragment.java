/*
 * Shows the user's profile page: balance, name, account, real-name status, region, frozen funds,
 * the shop-manager entry and the invite code, all read from the User that UserRepository returns.
 * Each onResume calls onRefresh, which asks LoginPresenter to check the stored token. On success
 * it reruns initData, which rebinds every view from the repository again; on failure it logs the
 * user out. The click handlers open other activities, copy the invite code to the clipboard, or
 * branch on the real-name status. onRefresh needs mPresenter, so the Dagger injection in
 * setupFragmentComponent must happen first.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.tortanor.commissionagent.di.component.DaggerLoginComponent;
import com.tortanor.commissionagent.di.module.CommonPresenterModule;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.DistributorListActivity;
import com.tortanor.commissionagent.ui.activity.ExtendActivity;
import com.tortanor.commissionagent.ui.activity.FoutActivity;
import com.tortanor.commissionagent.ui.activity.GetMoneyActivity;
import com.tortanor.commissionagent.ui.activity.RealNameStatusActivity;
import com.tortanor.commissionagent.ui.activity.RechargeActivity;
import com.tortanor.commissionagent.ui.activity.SettingActivity;
import com.tortanor.commissionagent.ui.activity.ShopManagerActivity;
import com.tortanor.commissionagent.ui.activity.ShopReportActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements the pull-to-refresh listener so that one onRefresh serves both a user's pull and
 * onResume.
 */
public class MeFragment extends BaseFragment<LoginPresenter> implements com.jess.arms.mvp.c,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.balance) TextView balance;
    @BindView(R.id.userName) TextView userName;
    @BindView(R.id.account) TextView account;
    @BindView(R.id.realName) View realName;
    @BindView(R.id.realNameStatus) TextView realNameStatus;
    @BindView(R.id.refreshLayout) public SmartRefreshLayout refreshLayout;
    @BindView(R.id.frostHint) View frostHint;
    @BindView(R.id.frostReason) TextView frostReason;
    @BindView(R.id.priceFrost) TextView priceFrost;
    @BindView(R.id.shopManager) View shopManager;
    @BindView(R.id.shopManagerLine) View shopManagerLine;
    @BindView(R.id.meRegionName) TextView meRegionName;
    @BindView(R.id.inviteCodeLayout) View inviteCodeLayout;
    @BindView(R.id.inviteCode) TextView inviteCode;
    @BindView(R.id.copyInviteCode) TextView copyInviteCode;

    /**
     * Created anew on each initData run, so every successful refresh replaces the dialog that
     * realName uses.
     */
    PromptDialog promptDialog;

    /**
     * Injects mPresenter through CommonPresenterModule(this). a(h) uses mPresenter, so injection must happen
     * before the first refresh.
     */
    @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder().initialize(appComponent)
            .commonPresenterModule(new CommonPresenterModule(this))
            .build().inject(this);
    }

    @Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, null);
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        promptDialog = new PromptDialog(d());
        // The user is read from the repository on every call rather than kept in a field, so each
        // rerun picks up the current stored data.
        User mUser =  new UserRepository().getUser();
        String balanceStr = "\uffe5 " + StringUtil.formatMoney(mUser.realmGet$balance());
        balance.setText(balanceStr);
        userName.setText(mUser.realmGet$realname());
        account.setText("账号：" + mUser.realmGet$username());
        // Integer.parseInt requires the status string to hold an integer; the text set here can be
        // replaced just below.
        realNameStatus.setText(User.getRealNameStatusStr(Integer.parseInt(mUser.realmGet$realNameStatus())));
        try {
            // Overrides the status text when lackPhotoType is 1. Any exception, such as a null
            // userIdCard, is swallowed and the text from getRealNameStatusStr stays.
            if (mUser.realmGet$userIdCard().realmGet$lackPhotoType() == 1) {
                realNameStatus.setText("已实名（待完善）");
            }
        } catch (Exception e) {
        }

        try {
            // If region or its name cannot be read, the exception is swallowed and meRegionName
            // keeps its earlier text.
            meRegionName.setText(mUser.realmGet$parentRegionName() + " " + mUser.realmGet$region().realmGet$name());
        } catch (Exception e) {
        }
        // Status 5 is drawn in opaque red (ARGB 0xffff0000); every other status uses the blue
        // theme color.
        if (mUser.realmGet$realNameStatus().equals("5")) {
            realNameStatus.setTextColor(0xffff0000);
        } else {
            realNameStatus.setTextColor(getResources().getColor(R.color.color_blue_50b));
        }

        refreshLayout.setOnRefreshListener(this);

        // frozenCapital is parsed as a double: 0.00 hides the hint, while 12.5 shows the formatted
        // amount and the reason, or 暂无 when no reason is stored.
        if (Double.parseDouble(mUser.realmGet$frozenCapital()) > 0) {
            frostHint.setVisibility(View.VISIBLE);
            priceFrost.setText(StringUtil.formatMoney(mUser.realmGet$frozenCapital()));
            frostReason.setText("冻结原因：" + (StringUtil.isEmpty(mUser.realmGet$frozenReasons()) ? "暂无" : mUser.realmGet$frozenReasons()));
        } else {
            frostHint.setVisibility(View.GONE);
        }
        // Only type 3 shows the shop-manager row and its divider; initData never hides them again.
        if ("3".equals(mUser.realmGet$type())) {
            shopManager.setVisibility(View.VISIBLE);
            shopManagerLine.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(mUser.realmGet$inviteCode())) {
            inviteCodeLayout.setVisibility(View.VISIBLE);
            inviteCode.setText("推广码：" + mUser.realmGet$inviteCode());
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override public void setData(@Nullable Object data) {
    }

    /**
     * Routes on realNameStatus: 2 does nothing; 1, 4 and 5 open RealNameStatusActivity; 9 shows a
     * waiting notice in promptDialog; any other value opens BsRealNameActivity.
     */
    @OnClick(R.id.realName) public void realName() {
        User mUser =  new UserRepository().getUser();
        if (mUser.realmGet$realNameStatus().equals("2")){
            return;
        }
        if (mUser.realmGet$realNameStatus().equals("1") || "4".equals(mUser.realmGet$realNameStatus()) || "5".equals(mUser.realmGet$realNameStatus())) {
            Intent intent = new Intent(getActivity(), RealNameStatusActivity.class);
            getActivity().startActivity(intent);
        } else {
            if ("9".equals(mUser.realmGet$realNameStatus())) {
                promptDialog.showInfo("泛渠道审核中，请耐心等待！");
            }else {
                startActivity(new Intent(getActivity(), BsRealNameActivity.class));
            }
        }

    }

    @OnClick(R.id.copyInviteCode) public void copyInviteCode() {
        try {
            ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The code is taken from the repository at click time rather than from the inviteCode
            // view, whose text carries a prefix.
            ClipData myClip = ClipData.newPlainText("text", new UserRepository().getUser().realmGet$inviteCode());
            myClipboard.setPrimaryClip(myClip);
            showToast("已复制到剪贴板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.recharge) public void recharge() {
        Intent intent = new Intent(getActivity(), RechargeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.getMoney) public void getMoney() {
        Intent i = new Intent(getActivity(), GetMoneyActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.setting) public void setting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.extend) public void extend() {
        Intent i = new Intent(getActivity(), ExtendActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.fout) public void fout() {
        Intent i = new Intent(getActivity(), FoutActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.distributor) public void distributor() {
        Intent i = new Intent(getActivity(), DistributorListActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.shopManager) public void shopManager() {
        Intent i = new Intent(getActivity(), ShopManagerActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.shopStatement) public void shopStatement() {
        // Uses ShopReportActivity's own start helper with the host activity from d().
        ShopReportActivity.start(d());
    }

    @OnClick(R.id.uimManager) public void uimManager() {
        Intent i = new Intent(getActivity(), UimManagerActivity.class);
        startActivity(i);
    }

    @Override public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the page whenever the user returns from any activity
        // opened here.
        onRefresh(refreshLayout);
    }

    // Checks the token with the server and reloads the user data
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        mPresenter.checkToken(new UserRepository().getUser().realmGet$token(), null, new LoginPresenter.LoginCallback() {
            @Override public void onLoginFailed() {
                // refreshLayout here is the method parameter, which shadows the field. The check
                // protects against callbacks that arrive after the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing() || refreshLayout == null) return;
                refreshLayout.finishRefresh();
                AppUtils.logoutWithMessage(d(), "登录过期");
            }

            @Override public void onLoginSucceeded() {
                if (getActivity() == null || getActivity().isFinishing() || refreshLayout == null) return;
                refreshLayout.finishRefresh();
                // Reruns initData, which rebinds all views and replaces promptDialog.
                initData(null);
            }
        });
    }

    /**
     * These interface methods have empty bodies, so calls to them have no effect in this fragment.
     */
    @Override public void a(@NonNull String message) {

    }

    @Override public void a() {

    }

    @Override public void b() {

    }

    @Override public void c() {

    }

    /**
     * Casts the host activity; the result is null when the fragment is detached, and initData and
     * the refresh callbacks pass it on.
     */
    @Override public BaseActivity d() {
        return (BaseActivity) getActivity();
    }

}
