/*
 * Binds one DistributeData order into a list row and wires the row's action controls to dialogs
 * and to the OrderPresenter of the hosting DistributeOrderActivity. bindData works in three steps:
 * it picks which controls show from localId, fills the text views, and then attaches click
 * listeners. Each listener captures the same data object and a single PromptDialog created for
 * this bind. Some of these listeners set data.status to 3 in place, so later clicks and rebinds of
 * the same object see the change. The row's context must be a DistributeOrderActivity whose
 * mPresenter is an OrderPresenter; otherwise the casts throw ClassCastException.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.DistributeData;
import com.tortanor.commissionagent.pay.bestpay.BestPayClient;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.BroadBandProductActivity;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.widget.DistributeBackReasonDialog;
import com.tortanor.commissionagent.ui.widget.DistributeOrderRemarkDialog;
import com.tortanor.commissionagent.ui.widget.DistributeOrderRepeatDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButton;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButtonListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.c.f;

/**
 * DistributeOrderPageListHolder_ViewBinding fills the view fields below through ButterKnife. They
 * are null before binding and after unbind, so they can only be used between the two.
 */
public class DistributeOrderPageListHolder extends BaseHolder {
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.orderPhoneNumber)
    TextView orderPhoneNumber;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.idCardNumber)
    TextView idCardNumber;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.orderContent)
    TextView orderContent;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.receiptRemark)
    TextView receiptRemark;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.quitOrder)
    Button quitOrder;
    @BindView(R.id.mapNavigation)
    ImageView mapNavigation;
    @BindView(R.id.callPhone)
    ImageView callPhone;
    @BindView(R.id.remarkOrder)
    ImageView remarkOrder;
    @BindView(R.id.repeat)
    ImageView repeat;
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.orderType)
    TextView orderType;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.receiptScheduledTime)
    TextView receiptScheduledTime;

    public DistributeOrderPageListHolder(View itemView) {
        super(itemView);
    }

    /**
     * BaseHolder's entry point casts the item to DistributeData, so any other item type throws
     * ClassCastException here.
     */
    @Override
    public void setData(Object data, int position) {
        bindData((DistributeData) data, position);
    }

    public void bindData(final DistributeData data, int position) {
        // Only localId 1 shows the action controls. In the other case the icons become INVISIBLE
        // and keep their space, while the bottom bar and buttons become GONE and collapse. Both
        // branches set every control because holders are reused, and a recycled row would
        // otherwise keep the previous order's visibility.
        if(data.localId != 1){
            callPhone.setVisibility(View.INVISIBLE);
            mapNavigation.setVisibility(View.INVISIBLE);
            repeat.setVisibility(View.INVISIBLE);
            remarkOrder.setVisibility(View.INVISIBLE);
            repeat.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            quitOrder.setVisibility(View.GONE);
        }else{
            callPhone.setVisibility(View.VISIBLE);
            mapNavigation.setVisibility(View.VISIBLE);
            repeat.setVisibility(View.VISIBLE);
            remarkOrder.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            quitOrder.setVisibility(View.VISIBLE);
        }

        // Casting the context assumes the row is hosted by DistributeOrderActivity. The navigation
        // sheet and the business-choice sheet of this row share the one PromptDialog made here.
        final DistributeOrderActivity activity = ((DistributeOrderActivity) itemView.getContext());
        final PromptDialog promptDialog = new PromptDialog(activity);
        // Each label is joined directly to the field, so a null field shows as the text null after
        // its label.
        userName.setText("客户姓名：" + data.customName);
        orderNumber.setText(data.tradeNo);
        orderPhoneNumber.setText("套餐说明：" + data.comboInstructions);
        phone.setText("联系电话：" + data.reservationPhone);
        idCardNumber.setText("身份证号码：" + data.idCardCode);
        address.setText("联系地址：" + data.contactAddress);
        comment.setText("系统备注：" + data.remark);
        receiptRemark.setText("我的备注：" + data.receiptRemark);
        orderContent.setText(data.comboInstructions);
        orderTime.setText(data.createdAt);

        // The scheduled-time line shows only when statu equals the string 2. Calling equals on the
        // literal means a null statu simply hides the line.
        if("2".equals(data.statu)){  // 留单
            receiptScheduledTime.setVisibility(View.VISIBLE);
            receiptScheduledTime.setText("留单时间："+ data.receiptScheduledTime);
        }else{
            receiptScheduledTime.setVisibility(View.GONE);
        }
        // The status label text comes from BestPayClient.orderStatusText, using the numeric status
        // field.
        orderType.setText(BestPayClient.orderStatusText(data.status));

        // The navigation sheet offers two map choices. Each passes latitude and longitude as
        // strings made with + "". The cancel button has a null listener.
        mapNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptButton cancelBtn = new PromptButton("取消", null);
                cancelBtn.setTextColor(Color.parseColor("#0076ff"));
                cancelBtn.setTextSize(12);
                PromptButton chargeBtn = new PromptButton("高德地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        AppUtils.navigateByAmap(activity, data.latitude + "", data.longitude + "");
                    }
                });
                PromptButton salesBtn = new PromptButton("百度地图", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        AppUtils.navigateByBaidu(activity, data.latitude + "", data.longitude + "");
                    }
                });
                promptDialog.showAlertSheet("选择导航软件", true, cancelBtn, chargeBtn, salesBtn);
            }
        });

        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing inside the inner listener runs until the user confirms the warning
                // alert, whose text includes the reservation phone.
                promptDialog.showWarnAlert(activity, "你将要拨打电话："+ data.reservationPhone +", 确认要拨出吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from dialing is shown to the user, and the contact
                        // report below is then not sent.
                        try {
                            f.a(activity, data.reservationPhone);
                        } catch (Exception e) {
                            Toast.makeText(activity, "拨号失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The contact report is sent only while status is not 3, and status is
                        // then set to 3 locally. For example, a row with status 1 reports on the
                        // first confirmed call but not on the second, until the row is bound with
                        // new data.
                        if (data.status != 3) {
                            //联系客户
                            ((OrderPresenter) activity.mPresenter).contactCustomerByPhone(data.id + "", data.reservationPhone);
                            data.status = 3;
                        }
                    }
                });

            }
        });

        // The remark dialog returns two strings, which are sent to stayTrade together with the
        // order id as a decimal string.
        remarkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistributeOrderRemarkDialog dialog = new DistributeOrderRemarkDialog(activity);
                dialog.setListener(new DistributeOrderRemarkDialog.OnRemarkConfirmListener() {
                    @Override
                    public void onRemarkConfirm(String remark, String receiptRemark) {
                        ((OrderPresenter) activity.mPresenter).stayTrade(data.id + "", remark, receiptRemark);
                    }
                });
                dialog.show();
            }
        });

        // The transfer dialog supplies a contact phone, which goes to transferTrade together with
        // the order id.
        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistributeOrderRepeatDialog dialog = new DistributeOrderRepeatDialog(activity);
                dialog.setCallback(new DistributeOrderRepeatDialog.TransferCallback() {
                    @Override
                    public void onTransfer(String contractPhone) {
                        ((OrderPresenter) activity.mPresenter).transferTrade(data.id + "", contractPhone);
                    }
                });
                dialog.show();
            }
        });

        // status becomes 3 before the presenter request is made, whatever the outcome. The
        // business-choice sheet is built inside the listener handed to the presenter, so it
        // appears only if the presenter invokes that listener.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击办理
                data.status = 3;
                ((OrderPresenter) activity.mPresenter).contactCustomerWithListener(data.id + "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptButton cancelBtn = new PromptButton("取消", null);
                        cancelBtn.setTextColor(Color.parseColor("#0076ff"));
                        cancelBtn.setTextSize(12);
                        PromptButton chargeBtn = new PromptButton("开卡业务", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // Both choices start their screen with the same two extras from
                                // this row, pdTradeNo and cableStaffCode. Only the target activity
                                // differs.
                                Intent intent = new Intent(activity, ProductActivity.class);
                                intent.putExtra("pdTradeNo", data.tradeNo);
                                intent.putExtra("cableStaffCode", data.cableStaffCode);
                                activity.startActivity(intent);
                            }
                        });
                        PromptButton salesBtn = new PromptButton("宽带业务", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                Intent intent = new Intent(activity, BroadBandProductActivity.class);
                                intent.putExtra("pdTradeNo", data.tradeNo);
                                intent.putExtra("cableStaffCode", data.cableStaffCode);
                                activity.startActivity(intent);
                            }
                        });
                        promptDialog.showAlertSheet("选择办理业务", true, cancelBtn, chargeBtn, salesBtn);
                    }
                });
            }
        });

        // The back-reason dialog yields one reason string, which backTrade receives together with
        // the order id.
        quitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistributeBackReasonDialog dialog = new DistributeBackReasonDialog(activity);
                dialog.setListener(new DistributeBackReasonDialog.OnReasonConfirmListener() {
                    @Override
                    public void onReasonConfirm(String reason) {
                        ((OrderPresenter) activity.mPresenter).backTrade(data.id + "", reason);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Nothing needs releasing here. Each bind replaces the click listeners through
     * setOnClickListener.
     */
    @Override
    protected void onRelease() {
    }
}
