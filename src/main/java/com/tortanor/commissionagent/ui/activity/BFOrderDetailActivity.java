/*
 * Shows one order whose trade id comes from the launching intent. launch stores the id under
 * "tradeId", and initData reads it back and asks OrderPresenter for the detail. The callback then
 * writes each field of the result into a fixed slot of the bound TextView list. The loading, error
 * and close hooks of ActivityView go to the dialog field and to finish().
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.view.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.BFOrderDetailData;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.holder.BFNumberHomeListHolder;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.List;

public class BFOrderDetailActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    public PromptDialog dialog;
    /**
     * The list keeps the order of these ids, so index i in initData means the i-th id here. For
     * example, bfDetailAddress is 0 and bfDetailTeleType is 14, and reordering the ids silently
     * moves text to the wrong views.
     */
    @BindViews({R.id.bfDetailAddress, R.id.bfDetailCity, R.id.bfDetailNameOrPhone, R.id.bfDetailOperator,
            R.id.bfDetailOrderAllPrice, R.id.bfDetailOrderDate, R.id.bfDetailOrderDesc, R.id.bfDetailOrderNumber,
            R.id.bfDetailOrderTitle, R.id.bfDetailPrice, R.id.bfDetailPhone, R.id.bfDetailExpressNo,
            R.id.bfDetailExpressName, R.id.bfDetailLowConsume, R.id.bfDetailTeleType})
    List<TextView> views;

    /**
     * The extra key must match the one read in initData; a missing extra reaches the presenter as
     * a null trade id.
     */
    public static void launch(BaseActivity activity, String tradeId){
        Intent intent = new Intent(activity, BFOrderDetailActivity.class);
        intent.putExtra("tradeId", tradeId);
        activity.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bf_order_detail;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity passed to CommonModule and injects into it.
        // initData relies on this injection having supplied mPresenter.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("订单详情");

        // All view updates happen in the callback, so the views keep their layout text until the
        // presenter delivers a result.
        mPresenter.queryBeautifulTradeDetail(getIntent().getStringExtra("tradeId"),
                new OrderPresenter.ResultCallback<BFOrderDetailData>() {
                    @Override
                    public void onResult(BFOrderDetailData data) {
                        // With no address, views 0 and 2 keep their layout text. The express
                        // number and express name views are hidden when null instead.
                        if(data.address != null) {
                            views.get(0).setText("详细地址   " + data.address.address + " " + data.address.detailAddress);
                            views.get(2).setText(data.address.acceptUser + "   " + data.address.phone);
                        }
                        views.get(1).setText("归属地   " + data.phoneCity);
                        // operator arrives as a decimal string and is turned into an int with
                        // Integer.parseInt before being mapped to a display name.
                        views.get(3).setText("制式  " + BFNumberHomeListHolder.operatorName(Integer.parseInt(data.operator)));
                        // data.price feeds two views: slot 4 shows it after a currency sign, and
                        // slot 9 shows it with a trailing unit. Both use StringUtil.formatMoney.
                        views.get(4).setText("￥" + StringUtil.formatMoney(data.price));
                        views.get(5).setText("下单时间：" + data.createAt);
                        views.get(6).setText(data.comboDesc);
                        views.get(7).setText("订单编号:" + data.orderNo);
                        views.get(8).setText(data.comboName);
                        views.get(9).setText("价格   " + StringUtil.formatMoney(data.price) + "元");
                        views.get(10).setText(data.phoneNum);
                        // Once a view is set to GONE here, nothing in this class makes it visible
                        // again.
                        if(data.expressNo != null)
                            views.get(11).setText("物流单号:   " + data.expressNo);
                        else
                            views.get(11).setVisibility(View.GONE);

                        if(data.expressName != null)
                            views.get(12).setText("配送方式:   " + data.expressName);
                        else
                            views.get(12).setVisibility(View.GONE);

                        views.get(13).setText("最低消费:   " + StringUtil.formatMoney(data.lowConsume) + "元");
                        views.get(14).setText("运营商:   " + data.teleType);
                    }
                });
    }

    @Override
    public void showLoading() {
        // These three hooks all use the dialog field; it must be assigned before the presenter
        // calls them.
        dialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        dialog.dismissImmediately();
    }

    @Override
    public void showError(@NonNull String message) {
        dialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        // Returns this activity so that showError can hand a BaseActivity to the dialog.
        return this;
    }
}
