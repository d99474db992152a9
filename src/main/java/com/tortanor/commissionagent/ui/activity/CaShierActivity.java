/*
 * Checkout screen. It reads a CashierData from the intent, shows the price and the stored balance,
 * and lets the user choose a payment method with radio buttons that each set cashierData.payType.
 * On submit, the code dispatches by payType. Balance payment (8) opens a password keyboard,
 * validates the password through OrderPresenter to get a payToken, and then calls payWithCallback.
 * Codes 1, 2 and 3 go to CashierPresenter's pay methods. Code payments (5, 6) fetch payment info
 * and open PayCodeActivity. Results come back through PayCallback, an EventBus PayResult
 * subscriber or onActivityResult. All of these paths share the mutable cashierData.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.cashier.CashierView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerCaShierComponent;
import com.tortanor.commissionagent.di.module.OrderModule;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.MeRefresh;
import com.tortanor.commissionagent.model.entity.OrderPage;
import com.tortanor.commissionagent.model.entity.Pay;
import com.tortanor.commissionagent.model.entity.PayTokenStatus;
import com.tortanor.commissionagent.pay.PayCallback;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.presenter.CashierPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.paykeyboard.OnFinishInputListener;
import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 收银台
 */
public class CaShierActivity extends BaseActivity<CashierPresenter> implements CashierView, OnFinishInputListener {
    /**
     * The caller must put a serializable CashierData under this key. Without it, initData closes
     * the screen.
     */
    public static String EXTRA_CASHIER_DATA = "cashier data";

    @BindView(R.id.submit)
    @Nullable
    Button submit;
    @BindView(R.id.yiPay)
    @Nullable
    RadioButton yiPay;
    @BindView(R.id.weixinPay)
    @Nullable
    RadioButton weixinPay;
    @BindView(R.id.wxCodePay)
    @Nullable
    RadioButton wxCodePay;
    @BindView(R.id.aliCodePay)
    @Nullable
    RadioButton aliCodePay;
    @BindView(R.id.aliPay)
    @Nullable
    RadioButton aliPay;
    @BindView(R.id.balancePay)
    @Nullable
    RadioButton balancePay;
    @BindView(R.id.balance)
    @Nullable
    TextView balance;
    @BindView(R.id.price)
    @Nullable
    TextView price;
    @BindView(R.id.scrollview)
    @Nullable
    ScrollView scrollview;
    PromptDialog promptDialog;
    CashierData cashierData = null;
    /**
     * Payment radio buttons, kept mutually exclusive by checkRadioButton. The list is filled in
     * initData.
     */
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Supplies the stored user's balance, pay-password flag and token. onSubmit replaces it with a
     * new instance before reading.
     */
    UserRepository userManager = new UserRepository();
    PasswordPopupWindow payKeyboard;
    /**
     * A second presenter next to mPresenter. It handles the order status check, password
     * validation and checkToken after payment.
     */
    OrderPresenter orderPresenter;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the cashier component with an OrderModule for this view and injects the fields.
        DaggerCaShierComponent.builder().initialize(appComponent).orderModule(new OrderModule(this)).build().injectCaShierActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((CashierPresenter) mPresenter).initCashier(null, null, promptDialog);
        // The order of the list does not matter, because checkRadioButton matches buttons by view
        // id.
        radioButtons.add(balancePay);
        radioButtons.add(weixinPay);
        radioButtons.add(aliPay);
        radioButtons.add(yiPay);
        radioButtons.add(wxCodePay);
        radioButtons.add(aliCodePay);
        // Posts a MeRefresh event on the default EventBus. The balance text below is read straight
        // from the stored user.
        EventBus.getDefault().post(new MeRefresh());
        balance.setText("（可用余额￥" + StringUtil.formatMoney(userManager.getUser().realmGet$balance()) + "）");
        setTitle("收银台");
        // Posting to the decor view with a 300 ms delay runs the scroll after layout. The null
        // check covers the optional scrollview binding.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != scrollview) {
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }, 300);

        // If the extra is missing, the screen shows a toast and finishes before anything
        // dereferences cashierData.
        cashierData = (CashierData) getIntent().getSerializableExtra(EXTRA_CASHIER_DATA);
        if (null == cashierData) {
            showToast("必要参数为空");
            closeActivity();
            return;
        }
        // 检测订单
        if (null == cashierData.rechargeType || !cashierData.rechargeType.equals("7") && !cashierData.rechargeType.equals("8")) {
            orderPresenter.getTradeDetailsRaw(cashierData.tradeId, new OrderPresenter.ResultCallback<BaseEntity<OrderPage>>() {
                @Override
                public void onResult(BaseEntity<OrderPage> orderPageBaseEntity) {
                    // Any status other than 1 counts as a failed lookup. Otherwise the order's own
                    // status must be 5, or the unpaid order is treated as expired and the screen
                    // closes.
                    if (orderPageBaseEntity.status != 1) {
                        showToast2(orderPageBaseEntity.message);
                        finish();
                        return;
                    }
                    if (orderPageBaseEntity.data.status != 5) {
                        showToast2("当前未付款订单已失效，请刷新后再试");
                        finish();
                    }
                }
            });
        }
        // total_fee must parse as a double. A non-numeric value throws NumberFormatException here.
        price.setText("￥" + StringUtil.formatDecimal(Double.parseDouble(cashierData.total_fee)) + "元");
        // The programmatic click runs the bound balancePay handler, so payType defaults to 8.
        balancePay.performClick();
        payKeyboard.setOnFinishInput(this);
        // A total of zero or less submits at once. With payType 8, a fee of "0" and a balance of
        // at least 0 take the no-password branch in onSubmit and call pay() directly.
        if (Double.parseDouble(cashierData.total_fee) <= 0) {
            onSubmit();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void closeActivity() {
        this.finish();
    }

    @OnClick(R.id.submit)
    public void onSubmit() {
        // Recreates the repository and reads the balance again before deciding.
        userManager = new UserRepository();
        double minPrice = Double.parseDouble(cashierData.total_fee);
        double userMoney = Double.parseDouble(userManager.getUser().realmGet$balance());
        // If refreshing the balance text fails, the error is ignored and payment continues.
        try {
            balance.setText("（可用余额￥" + StringUtil.formatMoney("" + userMoney) + "）");
        } catch (Exception e) {
            // ignore
        }
        // Every method except balance rejects a zero amount. For example, total 0 with payType 2
        // only shows a toast.
        if (cashierData.payType != 8 && cashierData.total_fee != null && minPrice <= 0) {
            showToast("支付金额为0，请选用余额支付");
            return;
        }
        // Balance payment first rejects an amount above the balance; for example, balance 50.0 and
        // fee 80.0 gives the insufficient-funds toast. A zero amount then pays without a password.
        // Otherwise a pay password is required.
        if (cashierData.payType == 8) {
            if (userMoney < minPrice) {
                showToast("余额不足");
                return;
            }
            if (minPrice <= 0) {
                cashierData.appid = "balance";
                pay();
                return;
            }
            // Boolean.parseBoolean returns true only for "true", ignoring case. Any other value,
            // including null, opens the set-password dialog.
            boolean g = Boolean.parseBoolean(userManager.getUser().realmGet$hasPayPassword());
            if (!g) {
                showSetPayPwdDialog();
            } else {
                // Clears any earlier entry and shows the keyboard at the bottom of layoutContent.
                // Finishing the input calls onInputFinished.
                payKeyboard.clearPassword();
                payKeyboard.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                payKeyboard.setAmountAndBalance(cashierData.total_fee, userManager.getUser().realmGet$balance());
            }
            return;
        }
        // payType 2 pays through WeChat, 1 through AliPay, 3 through yiPay, and 5 or 6 through a
        // payment code. Any other value does nothing.
        if (cashierData.payType == 2) {
            mPresenter.payByWeChat(cashierData);
        } else if (cashierData.payType == 1) {
            mPresenter.payByAliPay(cashierData);
        } else if (cashierData.payType == 3) {
            mPresenter.payByYiPay(cashierData);
        } else if (cashierData.payType == 5 || cashierData.payType == 6) {
            ((CashierPresenter) mPresenter).fetchPayInfo(cashierData, new OrderPresenter.ResultCallback<Pay<String>>() {
                @Override
                public void onResult(Pay<String> data) {
                    // The returned id is stored as rechargeId before cashierData and the code go
                    // to PayCodeActivity.
                    cashierData.rechargeId = data.id;
                    PayCodeActivity.start(getActivity(), cashierData, data.code);
                }
            });

        }
    }

    @OnClick(R.id.weixinPay)
    public void weixinPay() {
        cashierData.payType = 2;
        checkRadioButton(R.id.weixinPay);
    }

    @OnClick(R.id.aliPay)
    public void aliPay() {
        cashierData.payType = 1;
        checkRadioButton(R.id.aliPay);
    }

    @OnClick(R.id.balancePay)
    public void balancePay() {
        cashierData.payType = 8;
        checkRadioButton(R.id.balancePay);
    }

    @OnClick(R.id.yiPay)
    public void yiPay() {
        cashierData.payType = 3;
        checkRadioButton(R.id.yiPay);
    }

    @Optional
    @OnClick(R.id.wxCodePay)
    public void wxCodePay() {
        cashierData.payType = 6;
        checkRadioButton(R.id.wxCodePay);
    }

    @Optional
    @OnClick(R.id.aliCodePay)
    public void aliCodePay() {
        cashierData.payType = 5;
        checkRadioButton(R.id.aliCodePay);
    }

    /**
     * Checks only the button whose id matches and unchecks every other button in the list.
     */
    void checkRadioButton(int id) {
        for (RadioButton r : radioButtons) {
            if (r.getId() == id) {
                r.setChecked(true);
            } else {
                r.setChecked(false);
            }
        }
    }

    @Override
    public void onInputFinished(String password) {
        payKeyboard.dismiss();
        cashierData.pwd = password;
        cashierData.appid = "balance";
        CashierData passwordData = new CashierData();
        passwordData.token = new UserRepository().getUser().realmGet$token();
        passwordData.pwd = password;
        orderPresenter.validatePayPassword(passwordData, promptDialog, new OrderPresenter.ResultCallback<PayTokenStatus>() {
            @Override
            public void onResult(PayTokenStatus data) {
                cashierData.payToken = data.data;
                pay();
            }
        });
    }

    /**
     * Both success and failure call orderPresenter.checkToken. On success with targetInvoker 1,
     * pay() posts the PayResult and MeRefresh and finishes; on other successes it posts MeRefresh
     * and calls showPayStatus.
     */
    public void pay() {
        mPresenter.payWithCallback(cashierData, new PayCallback() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                orderPresenter.checkToken();
                if (cashierData.targetInvoker == 1) {
                    EventBus.getDefault().post(payResult);
                    EventBus.getDefault().post(new MeRefresh());
                    finish();
                    return;
                }
                EventBus.getDefault().post(new MeRefresh());
                showPayStatus("订单提交成功");
            }

            @Override
            public void onPayFailure(PayResult payResult) {
                orderPresenter.checkToken();
            }
        });
    }

    /**
     * Runs on the main thread and dismisses the loader first. With targetInvoker 1 the screen
     * finishes. Otherwise only type 0 leads to showPayStatus, and any other type leaves the screen
     * open.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onPayResult(PayResult result) {
        promptDialog.dismissImmediately();
        if (cashierData.targetInvoker == 1) {
            EventBus.getDefault().post(new MeRefresh());
            finish();
            return;
        }
        if (result.type == 0) {
            showPayStatus(result.msg);
        }
    }

    /**
     * With targetInvoker 1 the screen posts MeRefresh and finishes. Otherwise it opens
     * StatusAdActivity with cashierData before finishing.
     */
    public void showPayStatus(String msg) {
        if (cashierData.targetInvoker == 1) {
            EventBus.getDefault().post(new MeRefresh());
            finish();
        } else {
            StatusAdActivity.start(getActivity(), cashierData);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideLoading();
        if (resultCode == Activity.RESULT_OK) {
            onPayResult(new PayResult(0, "支付成功"));
        } else {
            onPayResult(new PayResult(-1, "支付失败"));
        }
    }


    /**
     * Confirm opens SetPayPwdActivity and cancel only dismisses. Either way the checkout stays
     * open, so the user can submit again.
     */
    protected void showSetPayPwdDialog() {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitleText("提示");
        dialog.setContentText("余额支付中必须支付密码，为了您的资金安全，请设置支付密码");
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), SetPayPwdActivity.class);
                getActivity().startActivity(intent);
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout has to provide the ids that the binding looks up as required.
        return R.layout.activity_cashier;
    }

}
