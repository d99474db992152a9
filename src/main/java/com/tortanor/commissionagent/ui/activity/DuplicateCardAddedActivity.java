/*
 * Looks up add-on plans for a secondary card from a primary-card number. A TextWatcher enables the
 * OK button only while the trimmed input has 11 characters, and it records that number. onOk sends
 * the number to OrderPresenter.queryByAddViceCard and branches on the result: no plan shows a
 * message, one plan opens the detail screen, and several plans open a list screen. onResume clears
 * the input, which disables the button again.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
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
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 副卡加装
 */
public class DuplicateCardAddedActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    /**
     * Not injected; initData creates the dialog itself, so loading and messages work only after
     * initData has run.
     */
    PromptDialog promptDialog;

    @Nullable
    @BindView(R.id.phone)
    public EditText phone;
    @Nullable
    @BindView(R.id.hint)
    public TextView hint;
    @BindView(R.id.ok)
    public Button ok;

    /**
     * Holds the last input that had exactly 11 characters. Any other input disables OK but leaves
     * this value as it was.
     */
    String phoneNumber;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).commonModule(new CommonModule(this)).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("副卡加装");
        // The shared layout's label and hint are set to ask for the primary-card number.
        hint.setText("主卡号码");
        phone.setHint("请输入主卡号码");

        promptDialog = new PromptDialog(this);
        phone.addTextChangedListener(phoneWatcher);
        // OK starts disabled because the watcher runs only on later text changes.
        ok.setEnabled(false);
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the length is checked, after trimming. Eleven characters of any kind enable the
            // button, and 10 or 12 characters disable it.
            if (editable.toString().trim().length() == 11){
                ok.setBackgroundResource(R.drawable.bt_shape_blue);
                ok.setEnabled(true);
                phoneNumber = editable.toString().trim();
            } else {
                ok.setBackgroundResource(R.drawable.bt_shape);
                ok.setEnabled(false);
            }
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_duplicate_card_added;
    }

    @OnClick(R.id.ok)
    public void onOk() {
        mPresenter.queryByAddViceCard(phoneNumber, new OrderPresenter.ListCallback<GiftPacket>() {
            @Override
            public void onListResult(List<GiftPacket> result) {
                // An empty or null result shows a message and opens no screen.
                if (AppUtils.isListEmpty(result)) {
                    showMessage("未查询到套餐");
                    return;
                }

                if (result.size() > 1) {
                    for (int i = 0; i < result.size(); i++) {
                        // Each packet carries the phone number itself, because the list screen
                        // receives only the packets.
                        result.get(i).phone = phoneNumber;
                    }
                    // The result is copied into an ArrayList so that the Intent extra gets a
                    // concrete list type that putExtra accepts.
                    ArrayList<GiftPacket> packetList = new ArrayList<>(result);

                    Intent intent = new Intent(getActivity(), DuplicateCardOrBroadAddedListActivity.class);
                    intent.putExtra("datas", packetList);

                    startActivity(intent);
                    return;
                }

                Intent intent = new Intent(getActivity(), DuplicateCardAddedDetailActivity.class);
                // With exactly one plan the list is skipped; the packet and the phone number are
                // passed as separate extras.
                intent.putExtra("packgeInfo", result.get(0));
                intent.putExtra("phone", phoneNumber);

                startActivity(intent);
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

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the text fires phoneWatcher, which disables OK. Returning from a result screen
        // therefore requires the number to be entered again. The null check covers the @Nullable
        // binding.
        if (phone != null) phone.setText("");
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
