/*
 * Runs the cashier screen for a mobile top-up on top of CaShierActivity. initData reads a
 * CashierData from the intent, shows its amount, preselects balance payment and fills in tradeId.
 * tradeId comes either from a new recharge order created through orderPresenter or from an "id"
 * extra. pay hands the data to mPresenter, and a success is routed into onPayResult, which also
 * receives PayResult events on the main thread through the event bus.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.pay.PayCallback;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.util.StringUtil;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MobileRechargeActivity extends CaShierActivity {

    /**
     * Time of the first PayResult handled; used to drop a repeat delivered within 500 ms, then
     * reset to 0.
     */
    long lastPayTime = 0;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.initCashier(null, null, promptDialog);

        radioButtons.add(balancePay);
        radioButtons.add(weixinPay);
        radioButtons.add(aliPay);
        radioButtons.add(yiPay);
        radioButtons.add(wxCodePay);
        radioButtons.add(aliCodePay);

        balance.setText("（可用余额￥" + StringUtil.formatMoney(userManager.getUser().realmGet$balance()) + "）");

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(View.FOCUS_DOWN);
            }
        }, 300);

        setTitle("收银台");

        // Without cashier data nothing can be paid, so the screen shows a toast, closes and
        // returns before any of it is used.
        cashierData = (CashierData) getIntent().getSerializableExtra(EXTRA_CASHIER_DATA);

        if (cashierData == null) {
            showToast("必要参数为空");
            closeActivity();
            return;
        }

        // cashierData.amount must be a numeric string; Double.parseDouble throws on anything else,
        // including null.
        price.setText("￥" + StringUtil.formatDecimal(Double.parseDouble(cashierData.amount)) + "元");

        cashierData.total_fee = cashierData.amount;
        cashierData.explain = "充值";

        // performClick selects balance payment as the default method.
        balancePay.performClick();

        payKeyboard.setOnFinishInput(this);

        String id = getIntent().getStringExtra("id");

        // With no "id" extra a recharge order is created first, and tradeId stays unset until its
        // callback stores status.id; with an id, that existing trade is reused directly.
        if (StringUtil.isEmpty(id)) {

            orderPresenter.rechargeMobile(cashierData, promptDialog, new OrderPresenter.ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    cashierData.tradeId = status.id + "";
                }
            });
        } else {
            cashierData.tradeId = id;
        }

    }

    @Subscriber(mode = ThreadMode.MAIN)
    @Override
    public void onPayResult(PayResult payResult) {
        promptDialog.dismissImmediately();

        //防止事件多次处理
        if (lastPayTime == 0)
            lastPayTime = System.currentTimeMillis();
        else if (System.currentTimeMillis() - lastPayTime < 500) {
            // Example: a result at t=1000 sets lastPayTime=1000 and is handled; a repeat at t=1200
            // is 200 ms later, so it is dropped and the timer resets to 0; the next result counts
            // as a first one again.
            lastPayTime = 0;
            return;
        }

        // Type 0 means success: open StatusActivity with 1 and close this screen; any other type
        // only shows the message.
        if (payResult.type == 0) {
            StatusActivity.start(this, 1);
            closeActivity();
        } else {
            showToast(payResult.msg);
        }
    }

    @Override
    public void pay() {
        mPresenter.payWithCallback(cashierData, new PayCallback() {
            @Override
            public void onPaySuccess(PayResult result) {
                // checkToken runs on both outcomes; only success synthesizes a PayResult(0, null)
                // for onPayResult, so a failure leaves the screen open.
                orderPresenter.checkToken();
                onPayResult(new PayResult(0, null));
            }

            @Override
            public void onPayFailure(PayResult result) {
                orderPresenter.checkToken();
            }
        });
    }


}
