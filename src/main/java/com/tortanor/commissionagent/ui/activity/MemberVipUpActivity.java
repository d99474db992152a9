/*
 * Screen for two kinds of top-up: a phone recharge by amount, and a member package bought for a
 * chosen account. On start it loads the member options, selects the first and, after 200 ms, fills
 * the account slots and the package grid for it. Later option and package choices arrive as
 * main-thread EventBus events handled by initRechargeInput and submit(MemberComboVipData). Typing
 * in the phone field keeps phoneNumber set only while it holds 11 digits, and each valid number
 * triggers a lookup that sets the minimum amount and may prefill the arrears. Price tiles and
 * packages hand a CashierData to MobileRechargeActivity, while a typed amount goes through a CRM
 * trade, a payment page shown in a dialog, and status polling.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.view.ActivityView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.HasRechargeByCrmData;
import com.tortanor.commissionagent.model.entity.HasXJRechargeData;
import com.tortanor.commissionagent.model.entity.MemberComboVipData;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.tortanor.commissionagent.model.entity.QueryPayStatusData;
import com.tortanor.commissionagent.model.entity.RechargeOption;
import com.tortanor.commissionagent.model.entity.RechargePayByCrmData;
import com.tortanor.commissionagent.model.entity.RechargeTradeByCrmData;
import com.tortanor.commissionagent.model.entity.RechargeTradeByCrmReq;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.MemberVipAdapter;
import com.tortanor.commissionagent.ui.adapter.MemberVipComboAdapter;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.GeneralizeDialog;
import com.tortanor.commissionagent.ui.widget.PassWordView;
import com.tortanor.commissionagent.ui.widget.XjRechargeDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MemberVipUpActivity extends BaseActivity<OrderPresenter> implements ActivityView {
    /**
     * Member option currently selected; set by initRechargeInput and read by loadComboList for its
     * id filter.
     */
    MemberVipData memberVip;
    PromptDialog promptDialog;
    /**
     * Holds the phone digits without spaces, and only when there are exactly 11 of them; otherwise
     * null, which the price tiles and submit() treat as "no valid number".
     */
    String phoneNumber;
    boolean hasXjRecharge = false;
    /**
     * Set to false when a payment dialog opens and to true when it closes; pollPayStatus reads it
     * before each query so polling stops once the user closes the dialog.
     */
    boolean xjDialogDismissed = false;
    /**
     * Minimum typed amount taken from the last lookup in checkXjRecharge. It stays 0 until a
     * lookup returns, so until then any amount of at least 0 passes submit(). It is not reset when
     * the number becomes invalid.
     */
    float lowRecharge = 0;

    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.price)
    public EditText price;
    @BindView(R.id.numberArrearage)
    public TextView numberArrearage;
    @BindView(R.id.acctName)
    public TextView acctName;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.comboRecyclerView)
    public RecyclerView comboRecyclerView;
    @BindView(R.id.memberVipLayout)
    public LinearLayout memberVipLayout;
    @BindView(R.id.xjRechargeView)
    public View xjRechargeView;
    /**
     * Six price tiles filled in initViews; index i shows option i of the recharge option list, so
     * tile order must match the list order.
     */
    List<TextView> priceViews = new ArrayList<>();
    /**
     * The words phoneNumber and price are placeholders replaced by plain text substitution.
     * phoneNumber is replaced first and the inserted digits cannot contain "price", so the second
     * replace only hits the placeholder inside the markup.
     */
    final String confirmTemplate = "号码：<font color=\"#E56600\">phoneNumber</font>"
            + "<br><br>充值：<font color=\"#E56600\">price元</font>";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this)).build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        // The null filter asks for the full option list. The first entry is marked selected before
        // the adapter is built, so it is drawn highlighted on first layout.
        mPresenter.getMemberRechargeOptions(new OrderPresenter.ListCallback<MemberVipData>() {
            @Override
            public void onListResult(final List<MemberVipData> memberVips) {
                MemberVipAdapter memberVipAdapter = new MemberVipAdapter(memberVips);
                if (!AppUtils.isListEmpty(memberVips)) {
                    memberVipLayout.setVisibility(View.VISIBLE);
                    memberVips.get(0).isSelect = true;
                }
                recyclerView.setAdapter(memberVipAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                if (!AppUtils.isListEmpty(memberVips)) {
                    // Runs on the decor view's message queue 200 ms later, after the adapter above
                    // is set; initRechargeInput casts that adapter and would fail without it. An
                    // empty list skips this, so the account slots and combo grid stay unset.
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initRechargeInput(memberVips.get(0));
                        }
                    }, 200);
                }
            }
        }, null);
    }

    /**
     * Runs on the main thread both when called directly from initData and when a MemberVipData is
     * posted on the event bus. It needs recyclerView to already hold a DefaultAdapter of
     * MemberVipData.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void initRechargeInput(MemberVipData memberVip) {
        this.memberVip = memberVip;
        // Selection is matched by id rather than by reference, so an event carrying a copy of an
        // item still highlights the matching row and clears all the others.
        for (MemberVipData vipData : ((DefaultAdapter<MemberVipData>) recyclerView.getAdapter()).getData()) {
            if (vipData.id == memberVip.id) {
                vipData.isSelect = true;
            } else {
                vipData.isSelect = false;
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();

        hintTitle.setText(memberVip.name);
        // The three radios sit in separate layouts, so this listener makes them mutually
        // exclusive: checking one unchecks the other two. setOnCheckedChangeListener replaces any
        // earlier listener, so calling this again does not stack listeners.
        for (final RadioButton radio : memberAccountRadios) {
            radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        for (RadioButton other : memberAccountRadios) {
                            if (other != radio) {
                                other.setChecked(false);
                            }
                        }
                    }
                }
            });
        }
        // Tapping anywhere in slot i checks radio i, which in turn unchecks the others through the
        // listener above.
        for (int i = 0; i < memberAccountLayouts.size(); i++) {
            final int finalI = i;
            memberAccountLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memberAccountRadios.get(finalI).setChecked(true);
                }
            });
        }
        // Slot indexes map to account types as submit() reads them back: 0 is type 4, 1 is type 2,
        // 2 is type 1. For example, accountType 6 shows slots 0 and 1 and checks slot 1, so a
        // later submit sends type 2. Any value outside 1 to 7 leaves visibility and the checked
        // radio as they were.
        switch (memberVip.accountType) {
            case 1://手机号
                memberAccountLayouts.get(0).setVisibility(View.GONE);
                memberAccountLayouts.get(1).setVisibility(View.GONE);
                memberAccountLayouts.get(2).setVisibility(View.VISIBLE);
                memberAccountRadios.get(2).setChecked(true);
                break;
            case 2:
                memberAccountLayouts.get(0).setVisibility(View.GONE);
                memberAccountLayouts.get(2).setVisibility(View.GONE);
                memberAccountLayouts.get(1).setVisibility(View.VISIBLE);
                memberAccountRadios.get(1).setChecked(true);
                break;
            case 3://qq/手机号
                memberAccountLayouts.get(1).setVisibility(View.VISIBLE);
                memberAccountLayouts.get(2).setVisibility(View.VISIBLE);
                memberAccountLayouts.get(0).setVisibility(View.GONE);
                memberAccountRadios.get(2).setChecked(true);
                break;
            case 4:
                memberAccountLayouts.get(1).setVisibility(View.GONE);
                memberAccountLayouts.get(2).setVisibility(View.GONE);
                memberAccountLayouts.get(0).setVisibility(View.VISIBLE);
                memberAccountRadios.get(0).setChecked(true);
                break;
            case 5:
                memberAccountLayouts.get(1).setVisibility(View.GONE);
                memberAccountLayouts.get(0).setVisibility(View.VISIBLE);
                memberAccountLayouts.get(2).setVisibility(View.VISIBLE);
                memberAccountRadios.get(2).setChecked(true);
                break;
            case 6://qq/微信
                memberAccountLayouts.get(0).setVisibility(View.VISIBLE);
                memberAccountLayouts.get(1).setVisibility(View.VISIBLE);
                memberAccountLayouts.get(2).setVisibility(View.GONE);
                memberAccountRadios.get(1).setChecked(true);
                break;
            case 7://微信/qq/手机号
                memberAccountLayouts.get(0).setVisibility(View.VISIBLE);
                memberAccountLayouts.get(1).setVisibility(View.VISIBLE);
                memberAccountLayouts.get(2).setVisibility(View.VISIBLE);
                memberAccountRadios.get(2).setChecked(true);
                break;
        }

        // The package grid is reloaded for every selection, because it is filtered by the selected
        // option's id.
        loadComboList();
    }

    void loadComboList() {
        mPresenter.getMemberRechargeOptions(new OrderPresenter.ListCallback<MemberVipData>() {
            @Override
            public void onListResult(List<MemberVipData> list) {
                MemberVipComboAdapter adapter = new MemberVipComboAdapter(list);
                comboRecyclerView.setAdapter(adapter);
                // Three columns, with vertical scrolling turned off so the grid does not scroll on
                // its own.
                ArmsUtils.configRecyclerView(comboRecyclerView, new GridLayoutManager(getActivity(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }
        }, memberVip.id + "");
    }

    /**
     * The three lists are index-aligned: entry i of each belongs to the same account slot, which
     * initRechargeInput and submit() rely on.
     */
    @BindViews({R.id.memberAccount1, R.id.memberAccount2, R.id.memberAccount3})
    List<PassWordView> memberAccounts;
    @BindViews({R.id.memberAccountText1, R.id.memberAccountText2, R.id.memberAccountText3})
    List<TextView> memberAccountTexts;
    @BindViews({R.id.memberAccountLayout1, R.id.memberAccountLayout2, R.id.memberAccountLayout3})
    List<LinearLayout> memberAccountLayouts;
    @BindViews({R.id.memberAccountRadio1, R.id.memberAccountRadio2, R.id.memberAccountRadio3})
    List<RadioButton> memberAccountRadios;
    @BindView(R.id.hintTitle)
    TextView hintTitle;

    void initViews() {
        setTitle("话费充值");
        tvRight.setText("充值记录");
        tvRight.setVisibility(View.VISIBLE);
        // The one PromptDialog serves loading, messages and confirmations. It is created here, so
        // showLoading and showMessage must not run before initViews.
        promptDialog = new PromptDialog(this);
        phone.addTextChangedListener(phoneWatcher);

        // item1 and item2 each contain tv1 to tv3, which gives six tiles in reading order: row one
        // left to right, then row two.
        View priceView1 = findViewById(R.id.item1);
        View priceView2 = findViewById(R.id.item2);
        priceViews.add((TextView) priceView1.findViewById(R.id.tv1));
        priceViews.add((TextView) priceView1.findViewById(R.id.tv2));
        priceViews.add((TextView) priceView1.findViewById(R.id.tv3));
        priceViews.add((TextView) priceView2.findViewById(R.id.tv1));
        priceViews.add((TextView) priceView2.findViewById(R.id.tv2));
        priceViews.add((TextView) priceView2.findViewById(R.id.tv3));

        mPresenter.getRechargeOptions(new OrderPresenter.ListCallback<RechargeOption>() {
            @Override
            public void onListResult(List<RechargeOption> list) {
                for (int i = 0; i < priceViews.size(); i++) {
                    final TextView textView = priceViews.get(i);
                    // Indexes the options by tile position, so the returned list must hold at
                    // least six entries; any beyond six are not shown.
                    final RechargeOption option = list.get(i);
                    textView.setTextColor(getResources().getColor(R.color.gray99));
                    textView.setText(StringUtil.formatMoney(option.price) + "元");
                    textView.setBackgroundResource(R.drawable.bg_shape_gray_line);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // phoneNumber is non-null only for an 11-digit entry, so a partial
                            // number stops here before any dialog opens.
                            if (StringUtil.isEmpty(phoneNumber)) {
                                showMessage("请输入正确的手机号码");
                                return;
                            }
                            String confirm = confirmTemplate.replace("phoneNumber", phoneNumber)
                                    .replace("price", StringUtil.formatMoney(option.price));
                            promptDialog.showWarnAlert(getActivity(), confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CashierData cashierData = new CashierData();
                                    // The cashier gets option.amount while the tile and the
                                    // confirmation show option.price, so the two fields can
                                    // differ.
                                    cashierData.amount = option.amount;
                                    cashierData.mobile = phoneNumber;
                                    cashierData.token = new UserRepository().getUser().realmGet$token();
                                    cashierData.rechargeType = "3";
                                    Intent intent = new Intent(getActivity(), MobileRechargeActivity.class);
                                    intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, cashierData);
                                    startActivity(intent);
                                }
                            });
                            // The tile is highlighted as soon as the confirmation opens, whether
                            // or not the user confirms.
                            highlightOption(textView);
                        }
                    });
                }
            }
        });
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            // Calling setText below makes this watcher run again with the new text; the outer call
            // then goes on with its own local text.
            String text = s.toString().trim();
            // 13 characters allows 11 digits plus two spaces. Longer input is cut to 13 and the
            // method returns, leaving the nested call from setText to parse the cut text.
            if (text.length() > 13) {
                phone.setText(text.substring(0, 13));
                phone.setSelection(phone.getText().toString().length());
                return;
            }
            if (!StringUtil.isEmpty(text)) {
                // Counts the characters after the last space; with no space lastIndexOf gives -1,
                // so the whole length counts. For "1381234567", 10 - 0 > 5 and the length is at
                // most 11, so the text is reformatted. For "138 1234 5", 10 - 9 = 1, so it is kept
                // as typed.
                if (text.length() - (text.lastIndexOf(" ") + 1) > 5) {
                    if (text.length() <= 11) {
                        text = StringUtil.insertCardSpaces(s.toString());
                        phone.setText(text);
                        phone.setSelection(text.length());
                    }
                }
            }
            // Validation uses the text with spaces removed, so the length check below counts
            // digits only.
            phoneNumber = StringUtil.removeSpaces(text);
            if (phoneNumber.length() != 11) {
                phoneNumber = null;
            } else {
                // A lookup is sent every time the text settles on 11 digits, including repeated
                // edits that end on the same number.
                checkXjRecharge(phoneNumber);
            }
        }
    };

    void checkXjRecharge(final String accountMobile) {
        mPresenter.hasRechargeByCrm(accountMobile, new OrderPresenter.ResultCallback<HasRechargeByCrmData>() {
            @Override
            public void onResult(HasRechargeByCrmData resData) {
                hasXjRecharge = resData.hasRechargeByCrm;
                // Stored even when the number cannot take this recharge; submit() still compares
                // typed amounts against it.
                lowRecharge = resData.lowRecharge;
                if (hasXjRecharge) {
                    xjRechargeView.setVisibility(View.VISIBLE);
                    mPresenter.xjRecharge(accountMobile, new OrderPresenter.ResultCallback<HasXJRechargeData>() {
                        @Override
                        public void onResult(HasXJRechargeData resData) {
                            // A shouldPay of 0 still shows the arrears line, but the price field
                            // is prefilled only when shouldPay is above 0, as checked below.
                            if (resData.shouldPay >= 0) {
                                String numberArrearageStr = "该号码欠费：" + StringUtil.formatMoney("" + resData.shouldPay) + "元";
                                numberArrearage.setText(numberArrearageStr);
                                numberArrearage.setVisibility(View.VISIBLE);
                            } else {
                                numberArrearage.setVisibility(View.GONE);
                            }
                            if (!StringUtil.isEmpty(resData.acctName)) {
                                String acctNameStr = "姓名：" + resData.acctName;
                                acctName.setText(acctNameStr);
                                acctName.setVisibility(View.VISIBLE);
                            } else {
                                acctName.setVisibility(View.GONE);
                            }
                            if (resData.shouldPay > 0)
                                price.setText(StringUtil.formatMoney("" + resData.shouldPay));
                        }
                    });
                } else {
                    xjRechargeView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Handles a package choice posted on the event bus. The package is highlighted first, then the
     * checked account slot is validated and a confirmation dialog opens.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void submit(final MemberComboVipData data) {
        for (MemberVipData vipData : ((DefaultAdapter<MemberVipData>) comboRecyclerView.getAdapter()).getData()) {
            if (vipData.id == data.data.id) {
                vipData.isSelect = true;
            } else {
                vipData.isSelect = false;
            }
        }
        comboRecyclerView.getAdapter().notifyDataSetChanged();
        final CashierData cashierData = new CashierData();
        // Keeps the index of the last checked radio, or -1 if none is checked. The
        // mutual-exclusion listener normally leaves exactly one checked.
        int validSelect = -1;
        for (int i = 0; i < memberAccountRadios.size(); i++) {
            if (memberAccountRadios.get(i).isChecked()) validSelect = i;
        }
        final int selectIndex = validSelect;

        // Reads the account from the input in the checked slot; the slot lists are index-aligned,
        // so this is the field the user sees selected.
        final String accountText = memberAccounts.get(selectIndex).getText().toString().trim();
        if (StringUtil.isEmpty(accountText)) {
            showMessage("请输入账号信息");
            return;
        }
        String account = "";
        // Maps the slot back to the account type sent to the cashier, the reverse of the switch in
        // initRechargeInput. Only the phone slot checks length, and it requires exactly 11
        // characters.
        switch (selectIndex) {
            case 0:
                account = "微信账号";
                cashierData.accountType = 4;
                break;
            case 1:
                account = "QQ账号";
                cashierData.accountType = 2;
                break;
            case 2:
                account = "手机号";
                cashierData.accountType = 1;
                if (accountText.length() != 11) {
                    showMessage("请输入11位手机号码");
                    return;
                }
                break;
        }
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitleText("提示");
        commonDialog.setContentText("将为" + account + ": " + accountText + ", 充值会员，请确认账号是否正确");
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // Nothing is copied into cashierData until the user confirms; cancelling only
                // closes the dialog. Here the package price is sent as the amount, together with
                // its product code.
                cashierData.amount = data.data.price;
                cashierData.mobile = accountText;
                cashierData.productCode = data.data.productCode;
                cashierData.rechargeType = "3";
                cashierData.token = new UserRepository().getUser().realmGet$token();
                Intent intent = new Intent(getActivity(), MobileRechargeActivity.class);
                intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, cashierData);
                getActivity().startActivity(intent);
            }
        });
        commonDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();

    }


    /**
     * Only the tapped tile gets the blue text and border; all other tiles are reset to gray, so at
     * most one stays highlighted.
     */
    void highlightOption(View clicked) {
        for (TextView view1 : priceViews) {
            if (view1 == clicked) {
                view1.setTextColor(getResources().getColor(R.color.color_blue_50b));
                view1.setBackgroundResource(R.drawable.bg_shape_blue_line);
            } else {
                view1.setTextColor(getResources().getColor(R.color.gray99));
                view1.setBackgroundResource(R.drawable.bg_shape_gray_line);
            }
        }
    }

    @OnClick(R.id.tv_top_bar_right)
    public void rechargeHistory() {
        startActivity(new Intent(this, RechargeHistoryActivity.class));
    }

    @OnClick(R.id.claimBtn)
    public void generalizeGetMoney() {
        // Fetches QR content and shows it in a GeneralizeDialog; nothing is shown unless the
        // presenter calls back.
        mPresenter.getRechargeQr(new OrderPresenter.ResultCallback<String>() {
            @Override
            public void onResult(String qrContent) {
                new GeneralizeDialog(getActivity(), qrContent).show();
            }
        });
    }

    @OnClick(R.id.submit)
    public void submit() {
        float rechargeMoney;
        try {
            // Float.parseFloat rejects empty or non-numeric text with NumberFormatException, which
            // becomes the amount message.
            rechargeMoney = Float.parseFloat(price.getText().toString().trim());
        } catch (NumberFormatException e) {
            showMessage("请输入正确的充值金额");
            return;
        }
        // The amount is checked before the phone number, so a bad amount is reported first even
        // when the number is also missing.
        if (rechargeMoney < lowRecharge) {
            showMessage("最低充值金额为" + StringUtil.formatMoney("" + lowRecharge) + "元");
            return;
        }
        if (StringUtil.isEmpty(phoneNumber)) {
            showMessage("请输入正确的手机号码");
            return;
        }
        // The float is passed on as its string form, so a typed "50" becomes "50.0". formatMoney
        // is applied only to the text shown for confirmation; the raw string goes into the
        // request.
        confirmRecharge(rechargeMoney + "");
    }

    public void confirmRecharge(final String amount) {
        // The dialog uses the same template as the price tiles, but here the price is the typed
        // amount.
        String confirm = confirmTemplate.replace("phoneNumber", phoneNumber)
                .replace("price", StringUtil.formatMoney(amount));
        promptDialog.showWarnAlert(getActivity(), confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeTradeByCrmReq req = new RechargeTradeByCrmReq();
                req.amount = amount;
                req.mobile = phoneNumber;
                // Three steps in order: create a CRM trade, request payment for its id, then show
                // the returned HTML and poll that same trade id. A failure in any step ends the
                // chain, since the next call sits inside the previous callback.
                mPresenter.rechargeTradeByCrm(req, new OrderPresenter.ResultCallback<RechargeTradeByCrmData>() {
                    @Override
                    public void onResult(final RechargeTradeByCrmData resData) {
                        mPresenter.rechargePayByCrm(resData.id, new OrderPresenter.ResultCallback<RechargePayByCrmData>() {
                            @Override
                            public void onResult(RechargePayByCrmData pData) {
                                showXjRechargeDialog(pData.orderHtml, resData.id);
                            }
                        });
                    }
                });
            }
        });
    }

    void showXjRechargeDialog(String html, final String id) {
        // Reset before the new dialog opens, so a flag left true by an earlier dialog does not
        // stop polling at once.
        xjDialogDismissed = false;
        final XjRechargeDialog dialog = new XjRechargeDialog(getActivity(), html);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                xjDialogDismissed = true;
            }
        });
        dialog.show();
        // Starting with 50 gives up to 51 queries (times 50 down to 0) with 5 s between them,
        // about 250 s of waiting before giving up.
        pollPayStatus(id, 50, dialog);
    }

    // Checks the payment every 5 seconds until it is paid, the dialog is dismissed or no tries are left
    void pollPayStatus(final String id, final int times, final XjRechargeDialog dialog) {
        // Checked on each round, so closing the dialog stops the next query; a query already sent
        // still returns and is handled.
        if (xjDialogDismissed || !dialog.isShowing())
            return;
        mPresenter.queryPayStatus(id, new OrderPresenter.ResultCallback<BaseEntity<QueryPayStatusData>>() {
            @Override
            public void onResult(BaseEntity<QueryPayStatusData> resData) {
                // On payment, the typed amount is cleared so the same sum is not submitted again
                // by mistake.
                if (resData.data.hasPay == 1) {
                    showMessage("充值成功");
                    price.setText("");
                    dialog.dismiss();
                } else {
                    // Once the tries are used up, the server's message for the last query is shown
                    // and the dialog is closed, which also sets xjDialogDismissed.
                    if (times <= 0) {
                        showMessage(resData.message);
                        dialog.dismiss();
                        return;
                    }
                    // The new Handler uses the looper of the thread running this callback, and the
                    // next round is queued there 5000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollPayStatus(id, times - 1, dialog);
                        }
                    }, 5000);
                }
            }
        });
    }

    @BindView(R.id.tv_top_bar_right)
    public TextView tvRight;

    /**
     * Presenter callbacks and dialogs use this as their context, so it always returns the activity
     * itself.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_payment_phone2;
    }
}
