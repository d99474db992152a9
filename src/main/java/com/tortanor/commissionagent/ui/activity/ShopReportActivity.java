/*
 * Shows a store report with two panels of four earnings text views, an overall total, and period
 * tabs. Dagger injects the OrderPresenter used as mPresenter, and every load method depends on it.
 * Each load passes a callback that writes the result into bound TextViews. initData loads both
 * panels with offset "0" and the total once, and any later tab change reloads both panels with
 * that tab's offset. Two buttons open other activities.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.contract.ActivityView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

public class ShopReportActivity extends BaseActivity<OrderPresenter> implements ActivityView {
    PromptDialog loadingDialog;
    UserRepository userStore = new UserRepository();

    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.telecomEarnings)
    TextView telecomEarnings;
    @BindView(R.id.addendServiceEarnings)
    TextView addendServiceEarnings;
    @BindView(R.id.telecomNum)
    TextView telecomNum;
    @BindView(R.id.addendServiceNum)
    TextView addendServiceNum;
    @BindView(R.id.exTelecomEarnings)
    TextView exTelecomEarnings;
    @BindView(R.id.exAddendServiceEarnings)
    TextView exAddendServiceEarnings;
    @BindView(R.id.exTelecomNum)
    TextView exTelecomNum;
    @BindView(R.id.exAddendServiceNum)
    TextView exAddendServiceNum;
    @BindView(R.id.allEarnings)
    TextView allEarnings;
    @BindView(R.id.toolbar_tab)
    TabLayout tabLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity component with a CommonModule for this activity and injects it. This
        // supplies mPresenter, which the load methods call.
        DaggerActivityComponent.builder()
                .initialize(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("门店报表");
        userStore.getUser();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Position 0, and any position not listed, keeps 0. For example, tab 2 gives 7 and
                // sends the string "7", while tab 1 gives "-1".
                int tem = 0;
                switch (position) {
                    case 1:
                        //yesterday
                        tem = -1;
                        break;
                    case 2:
                        //近七天
                        tem = 7;
                        break;
                    case 3:
                        //近一月
                        tem = 30;
                        break;
                    default:
                        break;
                }

                // The offset is sent as a decimal string. Both panels reload on each tab change.
                // Tapping the current tab again only reaches onTabReselected, which is empty, so
                // nothing reloads.
                loadTelecomEarnings(tem + "");
                loadExTelecomEarnings(tem + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The first load uses "0", the same value as tab 0, because no tab-selected event fires
        // for the initial tab.
        loadTelecomEarnings("0");
        loadExTelecomEarnings("0");

        // The total is loaded only here, so changing tabs never refreshes it.
        loadAllEarnings();
    }

    /**
     * Requests profit for the given offset. The callback copies name, amount, time and type into
     * the first panel's four views in that order.
     */
    public void loadTelecomEarnings(String offset) {
        mPresenter.getUserProfit(offset, new OrderPresenter.ResultCallback<UserEarnings>() {
            @Override
            public void onResult(UserEarnings earnings) {
                telecomEarnings.setText(earnings.name);
                addendServiceEarnings.setText(earnings.amount);
                telecomNum.setText(earnings.time);
                addendServiceNum.setText(earnings.type);
            }
        });
    }

    /**
     * Same as loadTelecomEarnings but calls getExtensionProfit and fills the four ex-prefixed
     * views.
     */
    public void loadExTelecomEarnings(String offset) {
        mPresenter.getExtensionProfit(offset, new OrderPresenter.ResultCallback<UserEarnings>() {
            @Override
            public void onResult(UserEarnings earnings) {
                exTelecomEarnings.setText(earnings.name);
                exAddendServiceEarnings.setText(earnings.amount);
                exTelecomNum.setText(earnings.time);
                exAddendServiceNum.setText(earnings.type);
            }
        });

    }

    public void loadAllEarnings() {
        mPresenter.getCountProfit(new OrderPresenter.ResultCallback<String>() {
            @Override
            public void onResult(String data) {
                // The returned string goes between a currency sign and a unit suffix; for example,
                // "12.5" is shown as "￥12.5元".
                allEarnings.setText("￥" + data + "元");
            }
        });

    }

    @OnClick(R.id.earningsHistory)
    public void earningsHistory() {
        startActivity(new Intent(this, FoutActivity.class));
    }

    @OnClick(R.id.promotion)
    public void promotion() {
        startActivity(new Intent(this, ExtendActivity.class));
    }

    @Override
    public void a() {

    }

    @Override
    public void a(@NonNull String msg) {

    }

    /**
     * c is the only non-empty one of these ActivityView methods here; it closes this activity.
     */
    @Override
    public void c() {
        finish();
    }

    @Override
    public void b() {

    }

    /**
     * Lets any BaseActivity open this screen without building the Intent itself.
     */
    public static void start(BaseActivity that) {
        that.startActivity(new Intent(that, ShopReportActivity.class));
    }

    /**
     * Returns this activity.
     */
    @Override
    public BaseActivity d() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shop_statement;
    }
}
