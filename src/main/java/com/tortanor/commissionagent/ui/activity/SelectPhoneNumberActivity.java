/*
 * Lets the user pick a phone number from a paged list that can be filtered. One PhoneNumberReq
 * holds every filter (keyword, number segment, nice-number pattern, prepaid range) plus the token,
 * product id and page index. Each filter sheet or search writes into that request and then calls
 * autoRefresh, which runs onRefresh to reset to page 1 and reload. Load-more moves the same
 * request to the next page. The three option lists are filled in initData before the first
 * refresh, and showOptionSheet turns any of them into a sheet of buttons that report the chosen
 * Option.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.PhoneNumberReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.mvp.contract.CommonView;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectPhoneNumberAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButton;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButtonListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPhoneNumberActivity extends BaseActivity<CommonPresenter> implements CommonView,OnLoadMoreListener,OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEdit)
    EditText searchEdit;

    @BindView(R.id.niceNumberText)
    TextView niceNumberText;
    @BindView(R.id.preStoreText)
    TextView preStoreText;


    @BindView(R.id.numberSegmentText)
    TextView numberSegmentText;


    public OrderPresenter orderPresenter;

    /**
     * Shared by refresh, load-more and every filter. A filter stays set until it is changed, so a
     * new selection combines with the ones made earlier.
     */
    PhoneNumberReq phoneNumberReq = new PhoneNumberReq();
    SelectPhoneNumberAdapter adapter = new SelectPhoneNumberAdapter(new ArrayList<>());
    /**
     * The option lists are filled once in initData, and each list's first entry has a null value.
     */
    List<Option> preStoreOptions = new ArrayList<>();
    List<Option> niceNumberOptions = new ArrayList<>();

    List<Option> numberSegmentOptions = new ArrayList<>();


    PromptDialog promptDialog;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent
                .builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectPhoneNumberActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_phone_number;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setTitle("\u9009\u62e9\u53f7\u7801");

        // Registers this activity for both gestures; the autoRefresh calls below reach onRefresh
        // through this listener.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Links the adapter, refresh layout and dialog to the presenter before the first load is
        // started at the end of this method.
        mPresenter.bindList(adapter,refreshLayout,promptDialog);
        // The first entry's null value clears the segment filter; every other value equals its
        // label and is sent as prenumber.
        numberSegmentOptions.add(new Option(null,"\u4e0d\u9650"));
        numberSegmentOptions.add(new Option("199","199"));
        numberSegmentOptions.add(new Option("189","189"));
        numberSegmentOptions.add(new Option("181","181"));
        numberSegmentOptions.add(new Option("180","180"));
        numberSegmentOptions.add(new Option("177","177"));
        numberSegmentOptions.add(new Option("173","173"));
        numberSegmentOptions.add(new Option("153","153"));
        numberSegmentOptions.add(new Option("133","133"));
        numberSegmentOptions.add(new Option("191","191"));

        niceNumberOptions.add(new Option(null,"\u4e0d\u9650"));
        // Each value string is copied unchanged into the beautiful field, so only one pattern is
        // active at a time.
        niceNumberOptions.add(new Option("512","\u4e0d\u542b4"));
        niceNumberOptions.add(new Option("256","AA"));
        niceNumberOptions.add(new Option("128","ABC"));
        niceNumberOptions.add(new Option("64","ABAB"));
        niceNumberOptions.add(new Option("32","AABB"));
        niceNumberOptions.add(new Option("16","AAA"));
        niceNumberOptions.add(new Option("8","ABCD"));
        niceNumberOptions.add(new Option("4","ABCDE"));
        niceNumberOptions.add(new Option("2","AAAA"));
        niceNumberOptions.add(new Option("1","AAAAA"));

        preStoreOptions.add(new Option(null,"\u4e0d\u9650"));
        // Ranges use the "min-max" form that preStoreView splits on the dash; "800" has no dash
        // and becomes a lower bound only.
        preStoreOptions.add(new Option("0-0","0\u5143"));
        preStoreOptions.add(new Option("1-200","1-200\u5143"));
        preStoreOptions.add(new Option("200-500","200-500\u5143"));
        preStoreOptions.add(new Option("500-800","500-800\u5143"));
        preStoreOptions.add(new Option("800","800\u5143\u4ee5\u4e0a"));
        // Starts the first load through onRefresh once the listeners and option lists are in
        // place.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // An empty box clears the keyword. A non-empty box keeps the keyword saved by the last
        // search tap, which may differ from the current text.
        if (StringUtil.isEmpty(searchEdit.getText().toString().trim())) {
            phoneNumberReq.keyword = "";
        }
        // The token and product id are read again on every refresh; getUser has to return a user
        // here, or the next line fails.
        User user = mPresenter.userStore.getUser();
        phoneNumberReq.token = user.realmGet$token();
        phoneNumberReq.productId = getIntent().getStringExtra("productId");
        // A refresh always goes back to page 1 and passes false; onLoadMore then requests 2, 3 and
        // so on, passing true.
        phoneNumberReq.indexNO = 1;
        mPresenter.loadPhoneNumbersWithLoading(false,phoneNumberReq);

    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the load, so the first load-more after a refresh asks for page 2.
        phoneNumberReq.indexNO++;
        mPresenter.loadPhoneNumbersWithLoading(true,phoneNumberReq);
    }


    @OnClick(R.id.niceNumberView)
    public void niceNumberView() {
        showOptionSheet(niceNumberOptions, new OptionCallback() {
            @Override
            public void onOptionSelected(Option option) {
                niceNumberText.setText(option.label);
                // Stores the chosen value (null for the first entry) and reloads from page 1 with
                // the other filters kept.
                phoneNumberReq.beautiful = option.value;
                refreshLayout.autoRefresh();
            }
        }, "\u9009\u62e9\u9753\u53f7");
    }
    @OnClick(R.id.preStoreView)
    public void preStoreView() {
        showOptionSheet(preStoreOptions, new OptionCallback() {
            @Override
            public void onOptionSelected(Option option) {
                preStoreText.setText(option.label);
                // Example: "1-200" splits into min "1" and max "200", and "0-0" gives "0" for
                // both. A null value or "800" goes to the else branch, which clears both bounds
                // and then sets only the minimum to "800", leaving the maximum open.
                if (option.value != null && !option.value.equals("-1") && option.value.contains("-")) {
                   String [] datas = option.value.split("-");
                    phoneNumberReq.minprePrice =datas[0];
                    phoneNumberReq.maxprePrice =datas[1];
                } else {
                phoneNumberReq.minprePrice =null;
                phoneNumberReq.maxprePrice =null;
                    try {
                        if("800".equals(option.value)){
                            phoneNumberReq.minprePrice =option.value;
                        }
                    } catch (Exception e) {
                    }
                }
                refreshLayout.autoRefresh();
            }
        }, "\u9009\u62e9\u9884\u5b58\u53f7\u7801");
    }


    @OnClick(R.id.numberSegmentView)
    public void numberSegmentView() {
        showOptionSheet(numberSegmentOptions, new OptionCallback() {
            @Override
            public void onOptionSelected(Option option) {
                numberSegmentText.setText(option.label);
                // Receives the segment digits, or null for the first entry, which removes the
                // filter.
                phoneNumberReq.prenumber =option.value;
                refreshLayout.autoRefresh();
            }
        }, "\u9009\u62e9\u53f7\u6bb5");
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

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void closeActivity() {
        finish();
    }


    @OnClick(R.id.search)
    public void search() {
        String keyword = searchEdit.getText().toString().trim();
        // Tapping search with an empty box sends nothing; the old keyword stays in the request
        // until the next onRefresh clears it.
        if (StringUtil.isEmpty(keyword)) {
        } else {
            phoneNumberReq.keyword=keyword;
            refreshLayout.autoRefresh();
        }


    }

    /**
     * Creates one button per option, in list order and with text size 14, and shows them together
     * in a titled sheet from promptDialog.
     */
    public void showOptionSheet(List<Option> options, OptionCallback callback, String title) {
        List<PromptButton> buttonList = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            PromptButton button = new PromptButton(options.get(i).label, null);
            button.setTextSize(14);
            buttonList.add(button);

            // Copies the loop index into an effectively final local so that each listener reports
            // its own option.
            int index = i;
            button.setListener(new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    Option option = options.get(index);
                    callback.onOptionSelected(option);
                }
            });
        }
        // The dialog takes an array, so the list is copied into one of exactly the same size.
        PromptButton[] buttons = new PromptButton[buttonList.size()];
        buttonList.toArray(buttons);
        promptDialog.showAlertSheet(title, true, buttons);
    }

    /**
     * value is what goes into the request, where null means no filter; label is the text shown on
     * the button and in the filter's text view.
     */
    class Option {
        public Option(String value, String label) {
            this.value = value;
            this.label = label;
        }
        public String value;
        public String label;
    }

    /**
     * Called with the Option whose button was tapped.
     */
    interface OptionCallback {
        public void onOptionSelected(Option option);
    }
}
