/*
 * Shows one order in the order list with its product, creation time, phone number, minimum spend,
 * carrier and status label, and handles the actions for an unpaid order. For status 1 it shows
 * cancel and pay buttons and a countdown that runs until one hour after the order was created;
 * when the countdown ends, the order is marked cancelled locally. Cancelling through the dialog
 * calls the hosting activity's OrderPresenter and, if that succeeds, applies the same cancelled
 * state. Paying builds cashier data from the order and the stored user's token, starts the cashier
 * screen and closes the list activity. The holder keeps a single timer, which every bind cancels
 * first because rows are reused for other orders.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.BFOrderData;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.BFNumberOrderActivity;
import com.tortanor.commissionagent.ui.activity.BFOrderDetailActivity;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.DateUtil;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseHolder;

import java.util.Date;

public class BFOrderListHolder extends BaseHolder<BFOrderData>  {

    @BindView(R.id.bfOrderName)
    TextView bfOrderName;
    @BindView(R.id.bfOrderActivityTime)
    TextView bfOrderActivityTime;
    @BindView(R.id.bfOrderCancel)
    TextView bfOrderCancel;
    @BindView(R.id.bfOrderGoPay)
    TextView bfOrderGoPay;
    @BindView(R.id.bfOrderNumber)
    TextView bfOrderNumber;
    @BindView(R.id.bfOrderPayTime)
    TextView bfOrderPayTime;
    @BindView(R.id.bfOrderState)
    TextView bfOrderState;

    @BindView(R.id.bfPhoneNum)
    TextView phoneNum;
    @BindView(R.id.lowConsume)
    TextView lowConsume;
    @BindView(R.id.teleType)
    TextView teleType;

    /**
     * Holds at most one live countdown per holder, kept so that the next bind can stop the
     * countdown of the previously shown order.
     */
    private CountDownTimer countDownTimer;



    public BFOrderListHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(BFOrderData data, int position) {
        bind(data, position);
    }

    public void bind(final BFOrderData order, int position) {
       // Without this cancel, a recycled row would keep ticking for its old order and overwrite
       // the countdown text of the new order.
       if (countDownTimer != null) {
           countDownTimer.cancel();
           countDownTimer = null;
       }
       // The list must be hosted by the number-order activity; its presenter is cast to
       // OrderPresenter when an order is cancelled.
       final BFNumberOrderActivity activity = (BFNumberOrderActivity) itemView.getContext();
       bfOrderNumber.setText(order.id);
       bfOrderName.setText("产品名称: "+order.comboName);
       bfOrderPayTime.setText("订购时间: "+order.createAt);
       phoneNum.setText("手机号: "+order.phoneNum);
       lowConsume.setText("最低消费: "+ StringUtil.formatMoney(order.lowConsume)+"元");
       teleType.setText("运营商: "+order.teleType);

       // statusText switches on the string, so status must not be null; a code it does not know
       // gives an empty label.
       bfOrderState.setText(statusText(order.status));
       if(order.status.trim().equals("1")){
           bfOrderGoPay.setVisibility(View.VISIBLE);
           bfOrderCancel.setVisibility(View.VISIBLE);
           bfOrderActivityTime.setVisibility(View.VISIBLE);
           Date formatDate = new Date();
           Date orderDate = DateUtil.parseDateTime(order.createAt);
           // cost is the time elapsed since creation in milliseconds, so createAt must be in a
           // format that parseDateTime accepts.
           long cost = formatDate.getTime() - orderDate.getTime();
           // day holds the whole hours elapsed, by integer division. For example, 25 minutes gives
           // 1,500,000 / 3,600,000 = 0, so a countdown starts; at 60 minutes or more the result is
           // at least 1 and no timer is created.
           long day = cost / (60 * 60 * 1000);
           // unpaid orders count down to release within one hour of creation
           if (day < 1){
               // The timer runs for what is left of the hour and ticks once a second. For example,
               // 25 minutes elapsed leaves 2,100,000 ms, which is 35 minutes.
               countDownTimer = new CountDownTimer(1 * 60 * 60 * 1000 - cost, 1000) {
                   @Override
                   public void onTick(long l) {
                       // min is the whole minutes left and sec1 the seconds left over. For
                       // example, l = 2,100,500 gives min 35 and sec1 0, which is padded and shown
                       // as 00:35:00; the hour part is always written as 00.
                       long sec = l / 1000;
                       long min = sec / 60;
                       long sec1 = (l - min * 1000 * 60) / 1000;
                       if (sec1 < 10) {
                           bfOrderActivityTime.setText("号码释放倒计时：00:"+ min+":0" + sec1);
                       } else {
                           bfOrderActivityTime.setText("号码释放倒计时：00:"+ min+":"+ sec1);
                       }
                       SpannableStringBuilder builder1 = new SpannableStringBuilder(bfOrderActivityTime.getText().toString());
                       ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                       // The red span covers the last eight characters of the label, such as
                       // 00:35:00 in the example above.
                       builder1.setSpan(foregroundColorSpan, bfOrderActivityTime.getText().toString().length() - 8, bfOrderActivityTime.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                       bfOrderActivityTime.setText(builder1);
                   }

                   @Override
                   public void onFinish() {

                       // When the countdown ends, the order object itself is set to status 4, so
                       // binding the same item again shows the cancelled label with no actions,
                       // without another server request.
                       bfOrderActivityTime.setText("号码释放倒计时：00:00:00");
                       bfOrderCancel.setVisibility(View.GONE);
                       bfOrderGoPay.setVisibility(View.GONE);
                       bfOrderActivityTime.setVisibility(View.GONE);
                       order.status="4";
                       bfOrderState.setText(statusText(order.status));
                   }
               }.start();
           }
       }else {
           bfOrderCancel.setVisibility(View.GONE);
           bfOrderGoPay.setVisibility(View.GONE);
           bfOrderActivityTime.setVisibility(View.GONE);
       }

       // The listeners are set again on every bind, even when their buttons are hidden, so they
       // always act on the order currently shown.
       bfOrderCancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               PromptDialog promptDialog =new  PromptDialog(activity);
               // The cancel request runs only when the dialog is confirmed; if it succeeds, the
               // order object and the row switch to status 4 in the same way as an expired
               // countdown.
               promptDialog.showWarnAlert(activity,"确定要取消订单吗？", new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       ((OrderPresenter)activity.mPresenter).tradeToCancel(order.id, new OrderPresenter.ResultCallback<Boolean>() {
                           @Override
                           public void onResult(Boolean object) {
                               if(object){
                                   order.status="4";
                                   bfOrderState.setText(statusText(order.status));
                                   bfOrderCancel.setVisibility(View.GONE);
                                   bfOrderGoPay.setVisibility(View.GONE);
                                   bfOrderActivityTime.setVisibility(View.GONE);
                               }
                           }
                       });
                   }
               });
           }
       });

        bfOrderGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cashier receives the order id, recharge type 7 and the order price as
                // total_fee; the token is read from the stored user, so a user record must exist.
                CashierData cashierData =new CashierData();
                cashierData.tradeId = order.id;
                cashierData.rechargeType="7";
                cashierData.total_fee = order.price;
                cashierData.token = new UserRepository().getUser().realmGet$token();
                Intent intent = new Intent(activity, CaShierActivity.class);
                intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA,cashierData);
                activity.startActivity(intent);
                // The list activity is closed right after the cashier screen is started.
                activity.close();

            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BFOrderDetailActivity.launch(activity,order.id);
            }
        });

    }

    /**
     * Maps status codes 1 to 7 to their display labels; any other non-null code returns an empty
     * string, and a null code throws from the string switch.
     */
    public static String statusText(String status){
        String string =  "";
        switch (status) {
            case "1":
                string ="待支付";
                break;
            case "2":
                string = "待发货";
                break;
            case "3":
                string = "已完成";
                break;
            case "4":
                string = "已取消";
                break;
            case "5":
                string = "支付成功";
                break;
            case "6":
                string = "失败单";
                break;
            case "7":
                string = "撤单待确认";
                break;

        }
        return string;
    }




    @Override
    protected void onRelease() {

    }
}
