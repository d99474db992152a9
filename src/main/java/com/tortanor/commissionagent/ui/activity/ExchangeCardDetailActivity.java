/*
 * Shows one card replacement record, fetched by the id passed to start. initData asks
 * CommonPresenter.loadFillCardInfo for the record. The callback writes eight fields into the bound
 * TextViews by index and decodes the Base64 signature into signImg. Loading uses a PromptDialog,
 * and errors appear as toasts.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.ExchangeCard;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.Base64BitmapUtil;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.List;

/**
 * 补换卡详情
 */
public class ExchangeCardDetailActivity extends BaseActivity<CommonPresenter> implements ActivityView {

    /**
     * 打开页面
     */
    public static void start(BaseActivity activity, String id) {
        // The only extra is "id", which initData reads back.
        Intent intent = new Intent(activity, ExchangeCardDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * The list follows this annotation's order: index 0 name, 1 idNumber, 2 phone, 3 uim, 4 date,
     * 5 state, 6 loader, 7 amount. initData writes by these positions.
     */
    @BindViews({R.id.name, R.id.idNumber, R.id.phone, R.id.uim, R.id.date, R.id.state, R.id.loader, R.id.amount}) List<TextView> views;
    @BindView(R.id.signImg) ImageView signImg;
    public PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent
                .builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectExchangeCardDetailActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("补换卡详情");
        mPresenter.loadFillCardInfo(getIntent().getStringExtra("id"), new OrderPresenter.ResultCallback<ExchangeCard>() {
            @Override
            public void onSuccess(ExchangeCard result) {
                views.get(0).setText(result.name);
                views.get(1).setText(result.idcardCode);
                views.get(2).setText(result.phone);
                views.get(3).setText(result.uim);
                views.get(4).setText(result.createdAt);
                // status is turned into a String by appending "" before the status-label lookup.
                views.get(5).setText(AppUtils.getOrderStatusText(result.status + ""));
                views.get(6).setText(result.realname);
                // The amount is formatted by StringUtil.formatMoney and shown after a ￥ sign.
                views.get(7).setText("￥" + StringUtil.formatMoney(result.amount));
                String signBase64 = result.signImage;
                // Drops everything up to and including the first comma. For "abc,DEF", indexOf
                // gives 3 and the substring starts at 4, leaving "DEF". With no comma, indexOf is
                // -1, so substring(0) keeps the whole string.
                String waterBase64 = signBase64.substring(signBase64.indexOf(",") + 1, signBase64.length());
                Bitmap waterBitmap = Base64BitmapUtil.decodeBase64Bitmap(waterBase64);
                signImg.setImageBitmap(waterBitmap);
            }
        });
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showError(@NonNull String message) {
        // Errors go to a toast rather than to the dialog.
        showToast(message);
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exchange_card_detail;
    }
}
