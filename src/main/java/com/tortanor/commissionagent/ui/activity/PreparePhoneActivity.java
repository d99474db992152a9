/*
 * Prepaid-card lookup by phone number. The OK button stays disabled until the field holds exactly
 * 11 characters after trimming, and a tap asks the presenter for the packages tied to that number.
 * With more than one package, ProductPrepareCardActivity opens with the whole list, each entry
 * tagged with the number. With exactly one, PrepareCardActivity opens with that package and the
 * number as separate extras, and with none a message is shown.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.order.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class PreparePhoneActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    @BindView(R.id.phone)
    public EditText phone;


    @BindView(R.id.ok)
    public Button ok;

    PromptDialog promptDialog;
    /**
     * Last accepted 11-character value. It is not cleared when the text later changes, so the
     * disabled button is what keeps onOk from running with it.
     */
    String phoneNumber;

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        return R.layout.activity_prepare_phone;
    }

    @Override
    public void initData(@android.support.annotation.Nullable Bundle savedInstanceState) {
        setTitle("预付费卡");

        promptDialog = new PromptDialog(this);

        phone.addTextChangedListener(phoneWatcher);

        // Starts disabled, since the watcher has not yet seen any input.
        ok.setEnabled(false);
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString().trim();
            // The length counts every character between the trimmed ends, inner spaces included.
            // For example, "138 0013 80" is 3+1+4+1+2 = 11 characters and enables the button.
            if (content.length() == 11) {
                ok.setBackgroundResource(R.drawable.bt_shape_blue);
                ok.setEnabled(true);
                phoneNumber = s.toString().trim();
            } else {
                ok.setBackgroundResource(R.drawable.bt_shape);
                ok.setEnabled(false);
            }
        }
    };

    @OnClick(R.id.ok)
    public void onOk() {
        // The list returned for phoneNumber decides which screen opens next.
        mPresenter.getPrefabricatedCard(phoneNumber, new OrderPresenter.ListCallback<GiftPacket>() {
            @Override
            public void onListResult(List<GiftPacket> data) {
                if (!AppUtils.isListEmpty(data)) {
                    // Each package is tagged with the number because this path passes no separate
                    // phone extra.
                    if (data.size() > 1) {//套餐列表
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).phone = phoneNumber;
                        }
                        // Copied into an ArrayList so the list can be put into the Intent as a
                        // Serializable extra under "datas".
                        ArrayList<GiftPacket> datas = new ArrayList(data);

                        Intent intent = new Intent(getActivity(), ProductPrepareCardActivity.class);
                        intent.putExtra("datas", datas);
                        startActivity(intent);
                    } else {//唯一套餐
                        // The keys "packgeInfo" and "phone" must match those
                        // PrepareCardActivity.initData reads, or that page closes at once.
                        Intent intent = new Intent(getActivity(), PrepareCardActivity.class);
                        intent.putExtra("packgeInfo", data.get(0));
                        intent.putExtra("phone", phoneNumber);
                        startActivity(intent);
                    }
                } else {
                    // Shown when AppUtils.isListEmpty reports that no package came back.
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
    public void close() {
        finish();
    }

}
