/*
 * Shows a fixed result screen chosen by the int "type" extra that start() puts on the intent.
 * initView supplies the layout, and initData reads the extra, fills the title, message and image,
 * and wires the single button to open a follow-up history screen and then finish this one. The
 * loading and message callbacks do nothing here, and no presenter or component is set up, so the
 * screen reacts only to that one button.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.order.ActivityView;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

/**
 * 0-余额充值，1-话费充值 2-微信提现 3-补换卡
 */
public class StatusActivity extends BaseActivity implements ActivityView {

    @BindView(R.id.msg)
    TextView msg;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.toPage)
    Button toPage;

    /**
     * Builds the only entry intent shown here; initData reads the same "type" key, and a missing
     * extra falls back to 0.
     */
    public static void start(Context context, int type) {
        Intent i = new Intent(context, StatusActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_status;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("type", 0);

        String title = null;
        String msgStr = null;
        int imgId = 0;

        // Values outside 0 to 3 match no case: the button keeps whatever text the layout gives it
        // and gets no listener, and the null title, null message and zero image id set below are
        // used as they are.
        switch (type) {
            case 0:
                title = "余额充值";
                msgStr = "充值成功";
                imgId = R.drawable.ico_add;
                toPage.setText("查看资金流水");
                toPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FoutActivity.class);
                        startActivity(intent);
                        // Finishing right after starting the next screen takes this result page
                        // off the back stack, so Back from the history screen does not return
                        // here.
                        killMyself();
                    }
                });
                break;
            case 1:
                title = "话费充值";
                msgStr = "充值成功";
                imgId = R.drawable.ico_add;
                toPage.setText("查看充值记录");
                toPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), RechargeHistoryActivity.class);
                        startActivity(intent);
                        killMyself();
                    }
                });
                break;
            case 2:
                title = "微信提现";
                msgStr = "提现成功";
                imgId = R.drawable.ico_add;
                toPage.setText("查看资金流水");
                toPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FoutActivity.class);
                        startActivity(intent);
                        killMyself();
                    }
                });
                break;
            case 3:
                title = "补换卡申请";
                msgStr = "提交成功";
                imgId = R.drawable.ico_add;
                toPage.setText("查看补换卡记录");
                toPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ExchangeCardHistoryActivity.class);
                        startActivity(intent);
                        killMyself();
                    }
                });
                break;
        }

        // setTitle is the inherited Activity method; title, image and message are applied once
        // after the switch, so each case only has to choose values.
        setTitle(title);
        img.setImageResource(imgId);
        msg.setText(msgStr);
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
        // Both the button handlers and any caller of the view interface close the screen through
        // this.
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
