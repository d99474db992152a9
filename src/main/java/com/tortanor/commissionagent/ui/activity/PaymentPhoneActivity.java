/*
 * Phone top-up screen: the agent types a mobile number, picks one of up to six amount options,
 * confirms in a dialog, and then MobileRechargeActivity opens with a CashierData holding the
 * amount, number, user token and type "3". phoneWatcher formats the input and leaves phoneNumber
 * set only while the space-free text is exactly 11 characters long. The option clicks read that
 * field and stop with a prompt while it is empty. Options come from getRechargeOptions and fill
 * six fixed TextViews, and getMemberRechargeOptions fills a three-column grid of member VIP
 * entries. highlightOption shows the chosen option in blue and the others in gray.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.order.ActivityView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.tortanor.commissionagent.model.entity.RechargeOption;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.MemberVipAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class PaymentPhoneActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    @BindView(R.id.tv_top_bar_right)
    public TextView tvRight;

    @BindView(R.id.phone)
    public EditText phone;

    @BindView(R.id.hint)
    public TextView hint;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Created in initData. showLoading, hideLoading, showMessage and the option clicks all go
     * through it, so they rely on initData having run first.
     */
    PromptDialog promptDialog;
    /**
     * Entered number with its spaces removed, or null whenever that is not exactly 11 characters
     * long. Only phoneWatcher writes it, and the option clicks read it.
     */
    String phoneNumber;

    /**
     * The six option TextViews in display order: tv1 to tv3 of item1, then tv1 to tv3 of item2.
     * The view at index i shows recharge option i.
     */
    List<TextView> optionViews = new ArrayList<>();

    /**
     * Supplies the logged-in user whose token goes into CashierData when an order is confirmed.
     */
    UserRepository dataManager = new UserRepository();

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity through a component built with a CommonModule bound to it.
        DaggerActivityComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@android.support.annotation.Nullable Bundle savedInstanceState) {
        // The ids bound by the view binding and looked up in initData (item1, item2, tv1 to tv3)
        // must exist in this layout.
        return R.layout.activity_payment_phone;
    }

    @Override
    public void initData(@android.support.annotation.Nullable Bundle savedInstanceState) {
        setTitle("话费充值");
        tvRight.setText("充值记录");
        tvRight.setVisibility(View.VISIBLE);

        // Must exist before the presenter calls below, because their loading and message callbacks
        // use it.
        promptDialog = new PromptDialog(this);

        phone.addTextChangedListener(phoneWatcher);

        // item1 and item2 reuse the same child ids tv1 to tv3. Each child is therefore looked up
        // inside its own row to tell the two rows apart.
        View item1View = findViewById(R.id.item1);
        View item2View = findViewById(R.id.item2);
        optionViews.add(item1View.findViewById(R.id.tv1));
        optionViews.add(item1View.findViewById(R.id.tv2));
        optionViews.add(item1View.findViewById(R.id.tv3));
        optionViews.add(item2View.findViewById(R.id.tv1));
        optionViews.add(item2View.findViewById(R.id.tv2));
        optionViews.add(item2View.findViewById(R.id.tv3));

        // The option views get their text and click listeners only when this callback runs. Until
        // then they keep the layout's own content.
        mPresenter.getRechargeOptions(new OrderPresenter.ListCallback<RechargeOption>() {
            @Override
            public void onListResult(List<RechargeOption> list) {
                // Walks the six views and reads list.get(i) for each while the list has entries;
                // views past the end of the list are left unset. Entries past the sixth get no view.
                for (int i = 0; i < optionViews.size() && i < list.size(); i++) {
                    final TextView view = optionViews.get(i);
                    final RechargeOption option = list.get(i);
                    // Each filled option starts in the same gray look that highlightOption gives
                    // unselected options.
                    view.setTextColor(getResources().getColor(R.color.gray99));
                    // The label and the dialog show option.price, but the order built on confirm
                    // uses option.amount.
                    view.setText(StringUtil.formatMoney(option.price) + "元");
                    view.setBackgroundResource(R.drawable.bg_shape_gray_line);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // phoneNumber is null unless the watcher saw exactly 11 characters, so
                            // a partial number stops here with a prompt.
                            if (StringUtil.isEmpty(phoneNumber)) {
                                showMessage("请输入正确的手机号码");
                                return;
                            }
                            // Replaces the literal word phoneNumber with the digits and the word
                            // price with the formatted amount, keeping the template's 元 suffix and
                            // colour markup around them.
                            String msg = phoneTemplate;
                            msg = msg.replace("phoneNumber", phoneNumber);
                            msg = msg.replace("price", StringUtil.formatMoney(option.price));
                            // The CashierData is built and the next screen opened only when this
                            // listener, passed to showWarnAlert, fires.
                            promptDialog.showWarnAlert(PaymentPhoneActivity.this, msg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CashierData data = new CashierData();
                                    data.amount = option.amount;
                                    data.mobile = phoneNumber;
                                    data.token = dataManager.getUser().token;
                                    // Fixed recharge type code for this phone top-up flow, sent as
                                    // a string.
                                    data.rechargeType = "3";

                                    Intent i = new Intent(getActivity(), MobileRechargeActivity.class);
                                    // The data goes in under CaShierActivity's extra key.
                                    i.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, data);
                                    startActivity(i);
                                }
                            });
                            // Runs right after the dialog is shown, so the tapped option turns
                            // blue whether or not the order is confirmed.
                            highlightOption(view);
                        }
                    });
                }
            }
        });

        // The adapter and grid are set only when this callback delivers the list. The second
        // argument is passed as null.
        mPresenter.getMemberRechargeOptions(new OrderPresenter.ListCallback<MemberVipData>() {
            @Override
            public void onListResult(List<MemberVipData> list) {

                recyclerView.setAdapter(new MemberVipAdapter(list));
                // Three columns with vertical scrolling turned off, so the grid does not scroll on
                // its own.
                com.jess.arms.utils.ArmsUtils.configRecyclerView(recyclerView, new android.support.v7.widget.GridLayoutManager(getActivity(), 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }
        }, null);
    }

    /**
     * Compares each of the six views with the tapped one by reference. The match gets blue text
     * and a blue border, and every other view is reset to gray, so at most one option is
     * highlighted. Views the options callback never filled are also set to the gray look here.
     */
    void highlightOption(View view) {
        for (TextView tv : optionViews) {
            if (tv == view) {
                tv.setTextColor(getResources().getColor(R.color.color_blue_50b));
                tv.setBackgroundResource(R.drawable.bg_shape_blue_line);
            } else {
                tv.setTextColor(getResources().getColor(R.color.gray99));
                tv.setBackgroundResource(R.drawable.bg_shape_gray_line);
            }
        }
    }

    /**
     * HTML snippet whose literal words phoneNumber and price are swapped out in the option click.
     * Renaming them here without changing those replace calls would leave the raw words in the
     * dialog.
     */
    final String phoneTemplate = "号码：<font color=\"#E56600\">phoneNumber</font><br><br>充值：<font color=\"#E56600\">price元</font>";

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            // Over 13 trimmed characters (spaces count): the text is cut to the first 13 and the
            // cursor moved to the end. setText runs this watcher again on the shorter text, which
            // does the rest, so this pass returns.
            if (text.length() > 13) {
                phone.setText(text.substring(0, 13));
                phone.setSelection(phone.getText().toString().length());
                return;
            }
            // Reformats only when the text is at most 11 characters and the run after the last
            // space is longer than 5. Example: "138001" has no space, so lastIndexOf gives -1, the
            // run is 6 - 0 = 6, and the text is reformatted. The nested call made by setText skips
            // reformatting once that run is 5 or less.
            if (!StringUtil.isEmpty(text) && text.length() - (text.lastIndexOf(" ") + 1) > 5 && text.length() <= 11) {
                // Formats the untrimmed text s rather than text.
                text = StringUtil.insertCardSpaces(s.toString());
                phone.setText(text);
                phone.setSelection(text.length());
            }
            // The length check uses the result of removeSpaces. Anything other than 11 characters,
            // empty included, clears the number, and the option clicks then refuse to proceed.
            phoneNumber = StringUtil.removeSpaces(text);
            if (phoneNumber.length() != 11) {
                phoneNumber = null;
            }
        }
    };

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
        // The option clicks use this to report a missing or incomplete number.
        promptDialog.showWarnAlert(this, message);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The top-bar right button, labelled in initData, opens RechargeHistoryActivity.
     */
    @OnClick(R.id.tv_top_bar_right)
    public void rechargeHistory() {
        startActivity(new Intent(this, RechargeHistoryActivity.class));
    }
}
