/*
 * Lists phone numbers the user can pick from, in one of two modes chosen by the "type" argument:
 * type 1 loads group numbers through groupPhoneNumberReq, and any other type loads ordinary
 * numbers through phoneNumberReq. Filter sheets, the pop window and the search box write their
 * choices into the request objects and then call refreshLayout.autoRefresh(), which leads to
 * onRefresh resetting the page index to 1 and asking the presenter to load. onLoadMore raises the
 * same index by one to get the next page. initData hands the adapter and refresh layout to the
 * presenter, so it must run before any load.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.GroupPhoneNumberReq;
import com.tortanor.commissionagent.model.entity.PhoneHead;
import com.tortanor.commissionagent.model.entity.PhoneNumberReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectPhoneNumberAdapter;
import com.tortanor.commissionagent.ui.widget.PopWindowSelectGroupNumber;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButton;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButtonListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPhoneNumberFragment extends BaseFragment<CommonPresenter> implements CommonView,
        PopWindowSelectGroupNumber.OnSearchListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Both requests are replaced with new instances in initData, so only state set from then on
     * reaches the presenter.
     */
    PhoneNumberReq phoneNumberReq = new PhoneNumberReq();
    GroupPhoneNumberReq groupPhoneNumberReq = new GroupPhoneNumberReq();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.niceNumberText)
    TextView niceNumberText;
    @BindView(R.id.preStoreText)
    TextView preStoreText;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.numberSegmentText)
    TextView numberSegmentText;

    /**
     * Starts empty and is handed to the presenter with the refresh layout in initData.
     */
    SelectPhoneNumberAdapter adapter = new SelectPhoneNumberAdapter(new ArrayList<>());
    PromptDialog promptDialog;
    /**
     * Each list holds FilterOption entries in display order. At first the leading entry of each
     * list has a null value, which clears that filter. numberSegmentOptions can be rebuilt by the
     * phone-head callback in initData.
     */
    List<FilterOption> preStoreOptions = new ArrayList<>();
    List<FilterOption> niceNumberOptions = new ArrayList<>();
    List<FilterOption> numberSegmentOptions = new ArrayList<>();
    PopWindowSelectGroupNumber groupNumberPopWindow;
    /**
     * Read when the fragment is created, and its token seeds both requests in initData. onRefresh
     * and refreshGroupNumbers read the token again from the presenter's userStore.
     */
    User currentUser = new UserRepository().getUser();
    @BindView(R.id.numberHint)
    TextView numberHint;
    @BindView(R.id.numberSegmentView)
    View numberSegmentView;
    /**
     * Read from the "type" argument in initData; 1 selects group-number mode and any other value
     * selects ordinary mode.
     */
    int phoneType;
    /**
     * Stores the mode in the arguments bundle under "type", where initData reads it back.
     */
    public static SelectPhoneNumberFragment newInstance(int type) {
        SelectPhoneNumberFragment fragment = new SelectPhoneNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectPhoneNumberFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        return inflater.inflate(R.layout.fragment_select_phone_number, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The list, listeners and pop window are all set up before the first autoRefresh below,
        // because that refresh reaches onRefresh and the presenter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mPresenter.bindListViews(adapter, refreshLayout, promptDialog);
        groupNumberPopWindow = new PopWindowSelectGroupNumber(getBaseActivity());
        groupNumberPopWindow.setSearchListener(this);
        // Type 1 searches group numbers filtered by their ending digits
        phoneType = getArguments().getInt("type");
        if (phoneType == 1) {
            numberHint.setText("尾号-");
        }
        else {
            numberHint.setText("靓号-");
        }
        // Each new request carries the token of the user read at creation, and the refresh methods
        // overwrite it with a fresh read.
        phoneNumberReq = new PhoneNumberReq();
        groupPhoneNumberReq = new GroupPhoneNumberReq();
        phoneNumberReq.token = currentUser.realmGet$token();
        groupPhoneNumberReq.token = currentUser.realmGet$token();
        // In ordinary mode these segments stay as written. In group mode the phone-head callback
        // may replace them.
        numberSegmentOptions.add(new FilterOption(null, "不限"));
        numberSegmentOptions.add(new FilterOption("199", "199"));
        numberSegmentOptions.add(new FilterOption("189", "189"));
        numberSegmentOptions.add(new FilterOption("181", "181"));
        numberSegmentOptions.add(new FilterOption("180", "180"));
        numberSegmentOptions.add(new FilterOption("177", "177"));
        numberSegmentOptions.add(new FilterOption("173", "173"));
        numberSegmentOptions.add(new FilterOption("153", "153"));
        numberSegmentOptions.add(new FilterOption("133", "133"));

        // Each value is copied as is into phoneNumberReq.beautiful, and only ordinary mode shows
        // this sheet.
        niceNumberOptions.add(new FilterOption(null, "不限"));
        niceNumberOptions.add(new FilterOption("512", "不含4"));
        niceNumberOptions.add(new FilterOption("256", "AA"));
        niceNumberOptions.add(new FilterOption("128", "ABC"));
        niceNumberOptions.add(new FilterOption("64", "ABAB"));
        niceNumberOptions.add(new FilterOption("32", "AABB"));
        niceNumberOptions.add(new FilterOption("16", "AAA"));
        niceNumberOptions.add(new FilterOption("8", "ABCD"));
        niceNumberOptions.add(new FilterOption("4", "ABCDE"));
        niceNumberOptions.add(new FilterOption("2", "AAAA"));
        niceNumberOptions.add(new FilterOption("1", "AAAAA"));
        // These values are split on "-" in preStoreView into the minimum and maximum price fields.
        preStoreOptions.add(new FilterOption(null, "不限"));
        preStoreOptions.add(new FilterOption("0-0", "0元"));
        preStoreOptions.add(new FilterOption("1-200", "1-200元"));
        preStoreOptions.add(new FilterOption("200-500", "200-500元"));
        preStoreOptions.add(new FilterOption("500-800", "500-800元"));
        preStoreOptions.add(new FilterOption("800", "800元以上"));

        // Loads the first page with the filters set so far. In group mode a default segment from
        // the phone heads can start a second refresh.
        refreshLayout.autoRefresh();
        if (phoneType == 1) {
            mPresenter.loadPhoneHeads(new OrderPresenter.ResultCallback<PhoneHead>() {
                @Override
                public void onResult(PhoneHead phoneHead) {
                    // The list is cleared before the result is checked, so an empty phoneHeads
                    // list leaves the segment sheet with no entries.
                    numberSegmentOptions.clear();
                    if (!AppUtils.isListEmpty(phoneHead.phoneHeads)) {
                        // The "取消" entry leads the rebuilt list. numberSegmentView ignores a pick
                        // with this value, so choosing it leaves the current filter unchanged.
                        numberSegmentOptions.add(new FilterOption("取消", "取消"));
                        for (String phone : phoneHead.phoneHeads) {
                            numberSegmentOptions.add(new FilterOption(phone, phone));
                        }
                        // A default head is shown, set on both requests and loaded at once. For
                        // example, a default of "199" is sent as prenumber and preNumber in the
                        // next refresh.
                        if (!StringUtil.isEmpty(phoneHead.defaultHead)) {
                            numberSegmentText.setText(phoneHead.defaultHead);
                            phoneNumberReq.prenumber = phoneHead.defaultHead;
                            groupPhoneNumberReq.preNumber = phoneHead.defaultHead;
                            refreshLayout.autoRefresh();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raises the page index of the request for the current mode and passes true, where
        // onRefresh passes false. After a refresh sets indexNO to 1, the first load-more asks for
        // page 2.
        if (phoneType == 1) {
            groupPhoneNumberReq.indexNO++;
            mPresenter.loadGroupPhoneNumbersWithLoading(true, groupPhoneNumberReq);
        }
        else {
            phoneNumberReq.indexNO++;
            mPresenter.loadPhoneNumbersWithLoading(true, phoneNumberReq);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (phoneType == 1) {
            refreshGroupNumbers(refreshLayout);
        }
        else {
            // An empty search box clears keyword. Otherwise keyword keeps the value last set by
            // search(), even if the box text has changed since then without search being pressed.
            String searchString = searchEdit.getText().toString().trim();
            if (StringUtil.isEmpty(searchString)) {
                phoneNumberReq.keyword = "";
            }
            // The token and productId are read again on every refresh, productId from the host
            // activity's intent extra "productId".
            User user = mPresenter.userStore.getUser();
            phoneNumberReq.token = user.realmGet$token();
            phoneNumberReq.productId = getBaseActivity().getIntent().getStringExtra("productId");
            phoneNumberReq.indexNO = 1;
            mPresenter.loadPhoneNumbersWithLoading(false, phoneNumberReq);
        }
    }

    /**
     * The group-mode counterpart of the ordinary branch of onRefresh. It handles the token, page
     * and productId the same way and clears exactNumber when the search box is empty.
     */
    public void refreshGroupNumbers(@NonNull RefreshLayout refreshLayout) {
        User user = mPresenter.userStore.getUser();
        groupPhoneNumberReq.token = user.realmGet$token();
        groupPhoneNumberReq.indexNO = 1;
        if (StringUtil.isEmpty(searchEdit.getText().toString().trim())) {
            groupPhoneNumberReq.exactNumber = "";
        }
        groupPhoneNumberReq.productId = getBaseActivity().getIntent().getStringExtra("productId");
        mPresenter.loadGroupPhoneNumbersWithLoading(false, groupPhoneNumberReq);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void killMyself() {
        // Finishes the whole host activity, not only this fragment.
        this.getActivity().finish();
    }

    @OnClick(R.id.niceNumberView)
    public void niceNumberView(View view) {
        // Group mode opens the end-number pop window anchored at numberSegmentView, and its result
        // arrives in onSearch. Ordinary mode opens the nice-number sheet instead.
        if (phoneType == 1) {
            groupNumberPopWindow.showDimmed(numberSegmentView);

        }
        else {
            showOptionSheet(niceNumberOptions, new OptionSelectListener() {
                @Override
                public void onOptionSelected(FilterOption option) {
                    niceNumberText.setText(option.label);
                    // Only phoneNumberReq gets this pick, so it affects ordinary mode alone. The
                    // leading entry's null value clears it.
                    phoneNumberReq.beautiful = option.value;
                    refreshLayout.autoRefresh();
                }
            }, "选择靓号");
        }
    }

    @OnClick(R.id.preStoreView)
    public void preStoreView() {
        showOptionSheet(preStoreOptions, new OptionSelectListener() {
            @Override
            public void onOptionSelected(FilterOption option) {
                preStoreText.setText(option.label);
                // Option values are "min-max" price ranges or a lone minimum; null or "-1" clears the range
                if (option.value == null || option.value.equals("-1")) {
                    phoneNumberReq.minprePrice = null;
                    phoneNumberReq.maxprePrice = null;
                    groupPhoneNumberReq.minPrePrice = null;
                    groupPhoneNumberReq.maxPrePrice = null;
                }
                else {
                    // A value without a dash gives one entry, a minimum with no maximum.
                    String[] priceArray = option.value.split("-");
                    // For example, "1-200" splits into "1" and "200", and "0-0" into "0" and "0".
                    // Both requests get the same bounds, so either mode uses them.
                    phoneNumberReq.minprePrice = priceArray[0];
                    phoneNumberReq.maxprePrice = priceArray.length > 1 ? priceArray[1] : null;
                    groupPhoneNumberReq.minPrePrice = priceArray[0];
                    groupPhoneNumberReq.maxPrePrice = priceArray.length > 1 ? priceArray[1] : null;
                }
                refreshLayout.autoRefresh();
            }
        }, "选择预留套餐");

    }

    @OnClick(R.id.numberSegmentView)
    public void numberSegmentView() {
        showOptionSheet(numberSegmentOptions, new OptionSelectListener() {
            @Override
            public void onOptionSelected(FilterOption option) {
                // A null value from the original no-limit entry passes this check and clears the
                // prefix. Only a "取消" value is ignored.
                if (option.value == null || !option.value.equals("取消")) {
                    numberSegmentText.setText(option.label);
                    phoneNumberReq.prenumber = option.value;
                    groupPhoneNumberReq.preNumber = option.value;
                    refreshLayout.autoRefresh();
                }
            }
        }, "选择号段");
    }

    @OnClick(R.id.search)
    public void search() {
        String searchKey = searchEdit.getText().toString().trim();
        // An empty box does nothing here; old search text is cleared from the requests at the next
        // refresh, which checks the box. The same text goes to keyword for ordinary mode and to
        // exactNumber for group mode.
        if (!StringUtil.isEmpty(searchKey)) {
            phoneNumberReq.keyword = searchKey;
            groupPhoneNumberReq.exactNumber = searchKey;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSearch(String endNumberString) {
        if (phoneType == 1) {
            try {
                if (StringUtil.isEmpty(endNumberString)) {
                    niceNumberText.setText("不限");
                }
                else {
                    niceNumberText.setText(endNumberString);
                }
                groupPhoneNumberReq.endNumber = endNumberString;
                refreshLayout.autoRefresh();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one button per option, in list order, labelled with the option's label, and shows
     * them in promptDialog under the given title. Each listener keeps only the index and looks the
     * option up at click time, so it reads the list as it is then.
     */
    public void showOptionSheet(List<FilterOption> options, OptionSelectListener listener, String title) {
        List<PromptButton> buttonList = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            String name = options.get(i).label;
            PromptButton promptButton = new PromptButton(name, null);
            promptButton.setTextSize(14);
            buttonList.add(promptButton);
            final int index = i;
            promptButton.setListener(new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    FilterOption option = options.get(index);
                    listener.onOptionSelected(option);
                }
            });
        }
        // toArray fills the presized array and keeps the option order.
        PromptButton buttons[] = new PromptButton[buttonList.size()];
        buttonList.toArray(buttons);
        promptDialog.showAlertSheet(title, true, buttons);
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Assumes the host is a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        return (BaseActivity)getActivity();
    }

    /**
     * Receives the option whose button was clicked in showOptionSheet.
     */
    interface OptionSelectListener {
        void onOptionSelected(FilterOption option);
    }
    /**
     * Pairs the value written into a request with the label shown on the button and the filter
     * text. A null value stands for no filter.
     */
    class FilterOption {
        public FilterOption(String value, String label) {
            this.value = value;
            this.label = label;
        }
        public String value;
        public String label;
    }
}
