/*
 * Recharges the user's balance through the cashier flow inherited from CaShierActivity. initData
 * fills a CashierData with the token, recharge type "0" and a description. It also registers the
 * three payment options and selects WeChat by default. onSubmit checks the typed amount and sends
 * it to the presenter's payment method for the chosen payType. onPayResult handles the result
 * event: type 0 opens StatusActivity, posts MeRefresh and closes; any other type shows its
 * message.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.MeRefresh;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.presenter.CashierPresenter;
import com.tortanor.commissionagent.util.StringUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RechargeActivity extends CaShierActivity {


    /**
     * Holds the amount the user types. onSubmit reads it and trims it.
     */
    @BindView(R.id.priceEdit)
    EditText priceEdit;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_up;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((CashierPresenter) mPresenter).initCashier(null, null, promptDialog);
        // The cashier data is built here rather than taken from an intent. Only total_fee and
        // payType change afterwards.
        cashierData = new CashierData();
        cashierData.token = userManager.getUser().realmGet$token();
        cashierData.rechargeType = "0";
        cashierData.explain = "余额充值";

        // These three options make up the radio group. Clicking weixinPay below makes it the
        // starting choice.
        radioButtons.add(weixinPay);
        radioButtons.add(aliPay);
        radioButtons.add(yiPay);
        setTitle("充值");
        weixinPay.performClick();
        payKeyboard.setOnFinishInput(this);
        priceEdit = (EditText) findViewById(R.id.priceEdit);
    }

    @Override
    @OnClick(R.id.submit)
    public void onSubmit() {
        // Trimming means an input of only spaces is treated as empty.
        cashierData.total_fee = priceEdit.getText().toString().trim();

        if (StringUtil.isEmpty(cashierData.total_fee)) {
            showToast("请输入充值金额");
            return;
        }

        // A leading dot is always rejected, for example ".5". An exact "0" is rejected unless
        // payType is 0.
        if ((cashierData.payType != 0 && cashierData.total_fee.equals("0")) || cashierData.total_fee.startsWith(".")) {
            showToast("请输入正确的支付金额");
            return;
        }

        // The limit includes 10000 itself: "10000" passes, "10000.01" fails.
        if (Double.parseDouble(cashierData.total_fee) > 10000) {
            showToast("单次充值金额不能大于1万");
            return;
        }

        // payType 1 pays by Alipay and 2 by WeChat. Every other value falls through to YiPay.
        if (cashierData.payType == 1) {
            mPresenter.payByAliPay(cashierData);
        } else if (cashierData.payType == 2) {
            mPresenter.payByWeChat(cashierData);
        } else {
            mPresenter.payByYiPay(cashierData);
        }

    }

    /**
     * 监听支付结果
     */
    @Override
    @Subscriber(mode = ThreadMode.MAIN)
    public void onPayResult(PayResult result) {
        // The dialog is dismissed for every result, so a failure message is not hidden under a
        // loading dialog.
        promptDialog.dismissImmediately();
        int resultCode = result.type;
        if (resultCode == 0) {
            StatusActivity.start(RechargeActivity.this,0);
            // MeRefresh tells other screens that the balance changed. The recharge screen then
            // closes itself.
            EventBus.getDefault().post(new MeRefresh());
            closeActivity();
        } else {
            showToast(result.msg);
        }
    }

}
