/*
 * Lets the user enter a mobile or landline number and look up the broadband add-on packages for
 * it. The text watcher keeps OK disabled until the trimmed input has at least six characters, and
 * records that number; the action sheet from selectQueryType switches queryType between "2" and
 * "4". onOk sends both values to the injected OrderPresenter and, depending on how many GiftPacket
 * results come back, opens a selection list, the single-package screen or a warning.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.order.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButton;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButtonListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TelephoneBandwidthAddedActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    @BindView(R.id.ok)
    public Button ok;

    @BindView(R.id.hint)
    public TextView hint;

    @BindView(R.id.phone)
    public EditText phone;

    /**
     * Last trimmed input of length six or more; it is not cleared when the input gets shorter, but
     * OK is disabled then.
     */
    String phoneNumber;
    /**
     * Starts as "2", the value the mobile-number option sets, which matches the initial
     * mobile-number hint.
     */
    String queryType = "2";

    /**
     * Created in initData; showLoading, hideLoading and showMessage all use it, so they depend on
     * initData having run.
     */
    PromptDialog promptDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, TelephoneBandwidthAddedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bandwidth_card_added;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .initialize(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("宽带加装");
        hint.setText("手机号码（点击切换）");
        promptDialog = new PromptDialog(this);
        phone.addTextChangedListener(phoneTextWatcher);
        ok.setEnabled(false);
    }

    /**
     * Built as a field initializer, so it already exists when initData registers it on the phone
     * input.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: "  12345 " trims to five characters and disables OK; "123456" enables it
            // and stores "123456".
            if (s.toString().trim().length() >= 6) {
                ok.setBackgroundResource(R.drawable.bt_shape_blue);
                ok.setEnabled(true);
                phoneNumber = s.toString().trim();
            } else {
                ok.setBackgroundResource(R.drawable.bt_shape);
                ok.setEnabled(false);
            }
        }
    };

    @OnClick(R.id.selectQueryType)
    public void selectQueryType() {
        List<PromptButton> promptButtonList = new ArrayList<>();

        // Cancel has no listener, so choosing it leaves queryType and the hints as they were.
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#0076ff"));
        cancle.setTextSize(12.0f);
        promptButtonList.add(cancle);

        // This local phone hides the EditText field of the same name, which is why the listeners
        // below reach the field through TelephoneBandwidthAddedActivity.this.
        PromptButton phone = new PromptButton("手机号码", null);
        PromptButton cfone = new PromptButton("固话号码", null);
        promptButtonList.add(phone);
        promptButtonList.add(cfone);

        phone.setListener(new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                queryType = "2";
                hint.setText("手机号码");
                TelephoneBandwidthAddedActivity.this.phone.setHint("请输入手机号码");
            }
        });

        cfone.setListener(new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                queryType = "4";
                hint.setText("固话号码");
                TelephoneBandwidthAddedActivity.this.phone.setHint("请输入固话号码");
            }
        });

        PromptButton[] buttons = new PromptButton[promptButtonList.size()];
        promptButtonList.toArray(buttons);

        // A new dialog is made for each sheet; this local hides the promptDialog field, which
        // stays with loading and warnings.
        PromptDialog promptDialog = new PromptDialog(getActivity());
        promptDialog.showAlertSheet("请选择查询类型", true, buttons);
    }

    @OnClick(R.id.ok)
    public void onOk() {
        mPresenter.queryByAddBroadband(phoneNumber, queryType, new OrderPresenter.ListCallback<GiftPacket>() {
            @Override
            public void onListResult(List<GiftPacket> data) {
                if (!AppUtils.isListEmpty(data)) {
                    // Several packages: each one gets the queried number, and the list, copied
                    // into an ArrayList for the intent extra, goes to the selection screen with
                    // isAddType 1.
                    if (data.size() > 1) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).phone = phoneNumber;
                        }

                        ArrayList<GiftPacket> arrayList = new ArrayList(data);
                        Intent intent = new Intent(getActivity(), DuplicateCardOrBroadAddedListActivity.class);
                        intent.putExtra("datas", arrayList);
                        intent.putExtra("isAddType",1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), NetGroupActivity.class);
                        intent.putExtra("productType", 5);
                        intent.putExtra("giftPacket", data.get(0));
                        getActivity().startActivity(intent);
                    }
                } else {
                    // When AppUtils.isListEmpty reports no packages, a warning dialog is shown
                    // through showMessage.
                    showMessage("未查询到套餐");
                }
            }
        });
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
    public void showMessage(@NonNull String message) {
        promptDialog.showWarnAlert(this, message);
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
