/*
 * Shows the result screen for a submitted order, using the CashierData that start() hands over
 * under the "req" extra. initData sets the title, reads that data and asks the injected
 * CommonPresenter for banners, then shows the first image in adView when any arrive. Each of the
 * three click handlers finishes the screen and picks the next one from cashierData.rechargeType
 * and tradeId, on some paths posting OrderPageSearch and MainPage events first.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.AdImage;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.MainPage;
import com.tortanor.commissionagent.model.entity.OrderPageSearch;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.List;

import org.simple.eventbus.EventBus;

public class StatusAdActivity extends BaseActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.adView)
    ImageView adView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * toHome and toOrder read rechargeType and tradeId from this, so it must be filled from the
     * "req" extra before either button is tapped.
     */
    CashierData cashierData;

    /**
     * Null until the presenter reports a non-empty list; adView() checks it before reading the
     * first entry's url.
     */
    private List<AdImage> adList;

    public static void start(BaseActivity activity, CashierData cashierData) {
        Intent intent = new Intent(activity, StatusAdActivity.class);
        intent.putExtra("req", cashierData);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectStatusAdActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_status_ad;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("订单提交");

        cashierData = (CashierData) getIntent().getSerializableExtra("req");

        mPresenter.loadBanners(new OrderPresenter.ListCallback<AdImage>() {
            @Override
            public void onListResult(List<AdImage> data) {
                // Returns early for a null or empty list, or when the activity is already
                // finishing, so a closing screen gets no view updates.
                if (data == null || data.size() <= 0 || isFinishing()) {
                    return ;
                }

                try {
                    adView.setVisibility(View.VISIBLE);
                    adList = data;
                    Glide.with(getActivity())
                            .load(data.get(0).imager)
                            .apply(AppUtils.getTransformedRequestOptions())
                            .into(adView);
                    // Scrolls back to the top 100 ms after the banner is made visible; the null
                    // check skips the scroll if unbind has cleared scrollView in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(scrollView == null){
                                return;
                            }
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "4");
    }

    @OnClick(R.id.toHome)
    public void toHome() {
        // Type "7" only closes this screen, with no refresh events and no jump to MainActivity.
        if(cashierData.rechargeType.equals("7")){
            killMyself();
            return ;
        }

        EventBus.getDefault().post(new OrderPageSearch("refresh"));
        EventBus.getDefault().post(new MainPage(1));
        Intent homeIntent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task instead of stacking another one on top.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        killMyself();
    }

    @OnClick(R.id.adView)
    public void adView() {
        if (adList != null && adList.size() > 0) {
            String url = adList.get(0).url;
            // startsWith("http") also admits https links; any other url opens nothing, but the
            // screen still finishes below.
            if(url.startsWith("http")){
                WeiAgentWebActivity.startWithUrl2(this, adList.get(0).url);
            }
        }
        killMyself();
    }

    @OnClick(R.id.toOrder)
    public void toOrder() {
        // Type "7" opens BFOrderDetailActivity and type "8" opens ExchangeCardDetailActivity, both
        // by tradeId and without refresh events; every other type falls through to the tradeId
        // check.
        if(cashierData.rechargeType.equals("7")){
            BFOrderDetailActivity.launch(getActivity(), cashierData.tradeId);
            killMyself();
            return ;
        }
        if(cashierData.rechargeType.equals("8")){
            //补换卡申请
            ExchangeCardDetailActivity.start(getActivity(), cashierData.tradeId);
            killMyself();
            return ;
        }

        String tradeId = cashierData.tradeId;
        // With an empty trade id there is no detail to open, so both events are posted and the
        // user goes back home; with an id, only the order list refresh is posted before
        // OrderDetailActivity opens.
        if (StringUtil.isEmpty(tradeId)) {
            EventBus.getDefault().post(new OrderPageSearch("refresh"));
            EventBus.getDefault().post(new MainPage(1));
            Intent homeIntent = new Intent(this, MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
        } else {
            EventBus.getDefault().post(new OrderPageSearch("refresh"));
            OrderDetailActivity.start(getActivity(), tradeId);
        }
        killMyself();
    }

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
    public void killMyself() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
