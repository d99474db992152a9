/*
 * Takes a phone number, asks OrderPresenter for whole-house WiFi packages, and opens the next
 * screen based on how many packages come back. Dagger injects the presenter in
 * setupActivityComponent. initData then attaches phoneWatcher, which turns the ok button on only
 * while the trimmed input is non-empty and stores that input in inputPhone. onOk sends inputPhone
 * to queryWholeHouseWifi. An empty result shows a warning. Several packages go to a list screen
 * with isAddType 2. A single package goes to NetGroupActivity with productType 5 and the
 * isAllHouseWifi flag. Loading and warnings go through one PromptDialog created in initData.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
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
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllHouseWiFiAddedActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    /**
     * Starts the screen with no extras; everything it needs is typed in by the user.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, AllHouseWiFiAddedActivity.class));
    }

    PromptDialog loadingDialog;
    @BindView(R.id.ok)//确定
    public Button ok;
    @BindView(R.id.hint)
    public TextView hint;
    @BindView(R.id.phone)
    public EditText phone;

    /**
     * Holds the last non-blank trimmed input. It is not cleared when the field is emptied, but ok
     * is disabled then, so the button cannot send the old value.
     */
    String inputPhone;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("全屋WiFi加装");
        loadingDialog = new PromptDialog(this);
        phone.addTextChangedListener(phoneWatcher);
        // The field starts empty and the watcher only runs on a change, so the button has to start
        // disabled here.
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
            // Trimming decides both the check and the stored value: "  138 " enables ok and stores
            // "138", while "   " trims to length 0 and disables ok.
            if (s.toString().trim().length() >= 1) {
                ok.setBackgroundResource(R.drawable.bt_shape_blue);
                ok.setEnabled(true);
                inputPhone = s.toString().trim();
            } else {
                ok.setBackgroundResource(R.drawable.bt_shape);
                ok.setEnabled(false);
            }
        }
    };


    /**
     * 查询全屋WiFi
     */
    @OnClick(R.id.ok)
    public void onOk() {
        // The callback runs with the presenter's list, and onOk only decides where to navigate.
        mPresenter.queryWholeHouseWifi(inputPhone, new OrderPresenter.ListCallback<GiftPacket>() {

            @Override
            public void onListResult(List<GiftPacket> result) {

                // Covers both a null list and an empty one, per AppUtils.isListEmpty, and stops
                // before any indexing.
                if (AppUtils.isListEmpty(result)) {
                    showMessage("未查询到套餐");
                    return;
                }
                // With two or more packages, every one gets the typed phone, because the list
                // screen receives them as data and not the number separately.
                if (result.size() > 1) {
                    int i = 0;
                    while (i < result.size()) {
                        result.get(i).phone = inputPhone;
                        i++;
                    }

                    // Copying into an ArrayList guarantees a Serializable list for the cast below,
                    // whatever list type the presenter returned.
                    List<GiftPacket> datas = new ArrayList<>(result);

                    Intent it = new Intent(getActivity(), DuplicateCardOrBroadAddedListActivity.class);
                    // The value 2 tells the shared list screen that this is the whole-house WiFi
                    // flow.
                    it.putExtra("isAddType", 2);//2-全屋WiFi
                    it.putExtra("datas", (Serializable) datas);
                    startActivity(it);
                } else {
                    // Exactly one package, since the cases above exclude null, empty and more than
                    // one, so index 0 is safe.
                    result.get(0).phone = inputPhone;
                    Intent it = new Intent(getActivity(), NetGroupActivity.class);
                    it.putExtra("productType", 5);
                    it.putExtra("giftPacket", result.get(0));
                    it.putExtra("isAllHouseWifi", true);
                    getActivity().startActivity(it);
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_duplicate_wifi_added;
    }

    @Override
    public void showLoading() {
        loadingDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String msg) {
        // Warnings reuse the same dialog object as the loading indicator.
        loadingDialog.showWarnAlert(this, msg);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
