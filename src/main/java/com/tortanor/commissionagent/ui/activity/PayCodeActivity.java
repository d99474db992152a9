/*
 * Shows a payment QR code and polls until the payment succeeds or the code expires. start() passes
 * a CashierData and the code string. initData picks the icon and hint from payType, shows the
 * amount, draws a 500 by 500 QR bitmap and starts queryPayStatus. Each poll sends the same
 * CashierData to OrderPresenter.checkPay: status 1 posts a PayResult on the EventBus and closes
 * the screen, and any other status schedules another poll. The loading and error hooks are empty,
 * so presenter calls to them have no visible effect.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.QrCodeHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import org.simple.eventbus.EventBus;

public class PayCodeActivity  extends BaseActivity<OrderPresenter> implements  ActivityView{

    /**
     * The extra keys "req" and "code" must match those that initData reads.
     */
    public static void start(BaseActivity activity, CashierData request, String payCode){
        Intent intent = new Intent(activity, PayCodeActivity.class);
        intent.putExtra("req", request);
        intent.putExtra("code", payCode);//二维码
        activity.startActivity(intent);
    }

    @BindView(R.id.imageCode)
    ImageView imageCode;
    @BindView(R.id.payIco)
    ImageView payIco;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.payHint)
    TextView payHint;

    UserRepository payDataHelper = new UserRepository();
    CashierData cashierData;
    String payCode;
    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_code_pay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("二维码支付");

        // The code reads payType from cashierData right away, so the "req" extra must be present.
        cashierData = (CashierData)getIntent().getSerializableExtra("req");
        payCode = getIntent().getStringExtra("code");

        // Only payType 5 selects the first icon and hint; every other value falls to the second
        // branch.
        if(cashierData.payType==5){
            payHint.setText("请使用支付宝扫一扫识别后确认支付");
            payIco.setImageResource(R.drawable.ico_zhifubao);
        }else{
            payIco.setImageResource(R.drawable.ico_weixin);
            payHint.setText("请使用微信扫一扫识别后确认支付");
        }

        price.setText(StringUtil.formatMoney(cashierData.total_fee) + "元");
        imageCode.setImageBitmap(QrCodeHelper.createQrCode(payCode , 500, 500));
        queryPayStatus();
    }

    // polls every 5 seconds, gives up after about 300 seconds
    int pollCount = 0;
    /**
     * Returns at once if the activity is finishing, so a retry that was already posted does
     * nothing after the user leaves.
     */
    private void queryPayStatus() {
        if (getActivity().isFinishing()) {
            return;
        }

        mPresenter.checkPay(new OrderPresenter.ResultCallback<Status>() {
            @Override
            public void onResult(Status result) {
                // Trace: pollCount goes from 0 to 60 and each non-paid result schedules one more
                // poll. At 61, 61 * 5 = 305 > 300, so the code expires. That is 62 checks, about
                // 305 seconds.
                if(result.status!=1){
                    if(pollCount==0||pollCount*5 <= 300){
                        pollCount++;
                        // new Handler() attaches to the calling thread's Looper, and the retry
                        // re-enters queryPayStatus after the delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPayStatus();
                            }
                        }, 5 * 1000);
                    }else{
                        showToast2("收款码已过期");
                        close();
                    }
                }else{
                    // The result is posted before close, so EventBus subscribers elsewhere learn
                    // of the payment even though this screen finishes.
                    EventBus.getDefault().post(new PayResult(0,"支付成功"));
                    close();
                }
            }
        }, cashierData);
    }

    /**
     * Leaving by back only finishes the screen; the finishing check in queryPayStatus then stops
     * the polling.
     */
    @OnClick(R.id.back)
    public void back(){
        close();
    }

    /**
     * Intentionally empty, like showError and dismissLoading below: this screen shows no loading
     * or error UI of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showError(@NonNull String message) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
