/*
 * Lets an agent enter a main-card number, look up the packages that allow a secondary card to be
 * added, and then open the next screen based on how many packages come back. A TextWatcher enables
 * the OK button only while the trimmed input is exactly 11 characters, and it stores that text in
 * phoneNumber. onOk sends phoneNumber to OrderPresenter.queryByAddViceCard, and the callback opens
 * either the detail screen or the list screen. The ActivityView loading, error and close hooks
 * drive a PromptDialog that initData creates.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 副卡加装
 */
public final class DuplicateCardAddedActivity2 extends BaseActivity<OrderPresenter> implements ActivityView<View> {
    /**
     * Bound as a required view, so binding fails outright rather than leaving this null.
     */
    @BindView(R.id.ok)
    public Button ok;
    /**
     * Bound as optional, so it is null when the layout lacks this ID, and every use checks for
     * null first.
     */
    @BindView(R.id.hint)
    public TextView hint;
    /**
     * Optional like hint; initData and onResume both null-check it.
     */
    @BindView(R.id.phone)
    public EditText phone;
    private PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .initialize(appComponent)
                .commonModule(new CommonModule(this)).build()
                .inject(this);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_duplicate_card_added;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle("副卡加装");
        if (hint != null) {
            hint.setText("主卡号码");
        }
        if (phone != null) {
            phone.setHint("请输入主卡号码");
        }
        // Created here, so the loading and error hooks below do nothing if they run before
        // initData.
        promptDialog = new PromptDialog(this);
        if (phone != null) {
            phone.addTextChangedListener(phoneWatcher);
        }
        // Starts disabled; only the watcher enables it, once 11 characters are present.
        if (ok != null) {
            ok.setEnabled(false);
        }
    }


    @OnClick(R.id.ok)
    public final void onOk() {
        // With no injected presenter the click is ignored. The query uses the stored phoneNumber,
        // which the watcher writes only when the input was exactly 11 characters.
        if (mPresenter != null) {
            mPresenter.queryByAddViceCard(phoneNumber, new OrderPresenter.ListCallback<GiftPacket>() {
                @Override
                public final void onSuccess(List<GiftPacket> packets) {
                    if (!AppUtils.isListEmpty(packets)) {
                        // For several packages, each one is given the typed number in its phone
                        // field, because the list screen receives only the packets and no separate
                        // phone extra.
                        if (packets.size() > 1) {
                            for (int i = 0; i < packets.size(); i++) {
                                packets.get(i).phone = getPhoneNumber();
                            }

                            // Copied into an ArrayList because putExtra needs a Serializable
                            // value, and the callback's List type does not guarantee one.
                            ArrayList<GiftPacket> datas = new ArrayList<>(packets);
                            Intent inter = new Intent((Context) getBaseActivity(), DuplicateCardOrBroadAddedListActivity.class);
                            inter.putExtra("datas", (Serializable) datas);
                            startActivity(inter);
                        } else {
                            // For exactly one package, the package and the number go as separate
                            // extras. The key "packgeInfo" must keep this spelling, because
                            // DuplicateCardAddedDetailActivity reads that same key.
                            Intent intent = new Intent((Context) getBaseActivity(), DuplicateCardAddedDetailActivity.class);
                            intent.putExtra("packgeInfo", packets.get(0));
                            intent.putExtra("phone", getPhoneNumber());
                            startActivity(intent);
                        }
                    } else {
                        // When AppUtils.isListEmpty reports no packets, the warning dialog is
                        // shown and no screen is opened.
                        showError("未查询到套餐");
                    }

                }
            });
        }

    }

    @Override
    public void showLoading() {
        if (promptDialog != null) {
            promptDialog.showLoading(getString(R.string.loading));
        }
    }

    @Override
    public void dismissLoading() {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }

    @Override
    public void showError(String message) {
        if (promptDialog != null) {
            promptDialog.showWarnAlert(this, message);
        }
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public BaseActivity<?> getBaseActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the field on every return to this screen fires the watcher with an empty
        // string, which disables OK again. phoneNumber itself keeps its last 11-character value.
        if (phone != null) {
            phone.setText("");
        }
    }

    private String phoneNumber;
    private TextWatcher phoneWatcher;

    {
        // Built in an instance initializer, which runs at construction, so the watcher already
        // exists when initData attaches it.
        this.phoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // trim strips only leading and trailing whitespace. " 12345678901 " counts as 11
                // and is stored trimmed, while "123 45678901" counts as 12 and leaves OK disabled.
                if (s.toString().trim().length() == 11) {
                    if (ok != null) {
                        ok.setBackgroundResource(R.drawable.bt_shape_blue);
                    }
                    if (ok != null) {
                        ok.setEnabled(true);
                    }

                    setPhoneNumber(s.toString().trim());
                } else {
                    if (ok != null) {
                        ok.setBackgroundResource(R.drawable.bt_shape);
                    }
                    if (ok != null) {
                        ok.setEnabled(false);
                    }

                }
            }
        };
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The single shared launcher; the private constructor keeps it the only instance.
     */
    public static final DuplicateCardAddedActivity2.Launcher LAUNCHER = new DuplicateCardAddedActivity2.Launcher();


    public static final class Launcher {
        /**
         * Opens the screen with no extras. No FLAG_ACTIVITY_NEW_TASK is added, so the context
         * passed in should be an Activity.
         */
        public final void start(Context activity) {
            Intent intent = new Intent(activity, DuplicateCardAddedActivity2.class);
            activity.startActivity(intent);
        }

        private Launcher() {
        }

    }
}
