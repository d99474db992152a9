/*
 * Drives a phone-number search screen: a two-column result list loaded page by page, and a
 * collapsible filter panel whose values are gathered into one BFNumberReq. The location,
 * number-rule and network-type pickers open SelectItemActivity, and the chosen item comes back as
 * a BroadBandLevel event whose meaning depends on pickerMode. search() and reset() write the
 * filters into request and then call autoRefresh, which leads to onRefresh and a first-page query;
 * onLoadMore reuses the same request for the next page. initData borrows the presenter and prompt
 * dialog from the host activity, and every click and refresh handler depends on them.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.HomeView;
import com.tortanor.commissionagent.model.entity.AllCityData;
import com.tortanor.commissionagent.model.entity.BFHomePageRefreash;
import com.tortanor.commissionagent.model.entity.BFNumberReq;
import com.tortanor.commissionagent.model.entity.BFNumberSearchType;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.BFNumberHomeActivity;
import com.tortanor.commissionagent.ui.activity.SelectItemActivity;
import com.tortanor.commissionagent.ui.adapter.BFNumberHomeListAdapter;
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

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BFNumberHomeFragment extends BaseFragment<OrderPresenter> implements HomeView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) public SmartRefreshLayout refreshLayout;

    @BindView(R.id.numberAffiliation) public TextView numberAffiliation;
    @BindView(R.id.numberRule) public TextView numberRule;
    @BindView(R.id.netWorkType) public TextView netWorkType;

    @BindView(R.id.numberSectionBottom) public EditText numberSectionBottom;
    @BindView(R.id.numberSectionTop) public EditText numberSectionTop;
    @BindView(R.id.numberSectionCenter) public EditText numberSectionCenter;

    @BindView(R.id.startPrice) public EditText startPrice;
    @BindView(R.id.endPrice) public EditText endPrice;

    @BindView(R.id.startLowConsume) public EditText startLowConsume;
    @BindView(R.id.endLowConsume) public EditText endLowConsume;

    @BindView(R.id.searchView) public LinearLayout searchView;
    @BindView(R.id.searchTopView) public LinearLayout searchTopView;

    /**
     * The order here fixes each view's position in notNums. That position is the digit search()
     * appends to request.notNum, so view notNumN sends N.
     */
    @BindViews({R.id.notNum0,R.id.notNum1,R.id.notNum2,R.id.notNum3,R.id.notNum4,R.id.notNum5,R.id.notNum6,R.id.notNum7,R.id.notNum8,R.id.notNum9})
    public List<TextView> notNums;
    /**
     * One entry per excluded-digit view, in the same order as notNums; rebuilt in initData and
     * read by search() to build request.notNum.
     */
    public List<NotNumItem> notNumItems = new ArrayList<>();

    /**
     * Pairs an excluded-digit view with its toggle state, so the selection can be read back
     * without inspecting the view's background.
     */
    class NotNumItem{
        public boolean selected;
        public TextView view;
    }

    PromptDialog promptDialog;

    /**
     * Static, so a city list fetched once is shared by later instances of this fragment; as a soft
     * reference the list may be dropped under memory pressure, in which case get() returns null
     * and numberAffiliation() fetches it again.
     */
    static SoftReference<List<AllCityData>> cachedCities;
    BFNumberHomeListAdapter adapter = new BFNumberHomeListAdapter(new ArrayList<>());
    /**
     * Filter state sent with every query; it is kept across pages so onLoadMore asks for the next
     * page of the same search.
     */
    BFNumberReq request = new BFNumberReq();

    BFNumberHomeActivity activity;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bf_number_home, null);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Provinces and cities in one list: entries with a null parentId are offered as provinces, and
     * cities are matched to a province when their parentId equals that province's code.
     */
    List<AllCityData> cityList;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cast requires the host to be BFNumberHomeActivity; the dialog and presenter are
        // taken from it because setupFragmentComponent injects nothing.
        activity = (BFNumberHomeActivity) getBaseActivity();
        this.promptDialog = activity.promptDialog;
        this.mPresenter = activity.mPresenter;
        if (cachedCities != null) {
            cityList = cachedCities.get();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        mPresenter.initNumberList(adapter, refreshLayout, promptDialog);

        // Cleared first so a repeated initData call on the same instance does not keep items that
        // point at old views.
        notNumItems.clear();
        for (int i = 0; i < notNums.size(); i++) {
            TextView notNum = notNums.get(i);
            NotNumItem notNumItem = new NotNumItem();
            notNumItem.selected = false;
            notNumItem.view = notNum;
            notNumItems.add(notNumItem);
            // Copied into a final local so each listener toggles its own item.
            final int index = i;
            notNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag and swaps between the same two drawables reset() uses, so the
                    // background always matches the flag.
                    if (notNumItems.get(index).selected) {
                        notNumItems.get(index).selected = false;
                        notNumItems.get(index).view.setBackground(getResources().getDrawable(R.drawable.bt_shape_input));
                    } else {
                        notNumItems.get(index).selected = true;
                        notNumItems.get(index).view.setBackground(getResources().getDrawable(R.drawable.bg_shape_blue_line));
                    }
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showWarning(@NonNull String message) {
        promptDialog.showWarnAlert(getBaseActivity(), message);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void closePage() {
        this.getActivity().finish();
    }

    /**
     * Loads only when the list is empty, so returning from a picker screen keeps the current
     * results and page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter.getInfos().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Advances the page on the shared request; the true flag here, against false from onRefresh,
     * is what tells the presenter which of the two calls this is.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        request.indexNO++;
        mPresenter.queryPhoneNumList(true,request);
    }

    /**
     * Goes back to page 1 and re-reads the token from the stored user before each first-page
     * query; onLoadMore reuses that token.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        User user = mPresenter.userStore.getUser();
        request.token = user.realmGet$token();
        request.indexNO = 1;
        mPresenter.queryPhoneNumList(false,request);
    }

    /**
     * Offers only entries with no parentId. If the cached list is missing or empty, it is fetched
     * first and saved in both cityList and cachedCities; both paths set pickerMode to 1 before
     * opening the picker, so the returned event is read as a province.
     */
    @OnClick(R.id.numberAffiliation)
    public void numberAffiliation() {
        if (!AppUtils.isListEmpty(cityList)) {
            List<BroadBandLevel> _cityList = new ArrayList<>();
            for (AllCityData city : cityList) {
                if (city.parentId == null) {
                    _cityList.add(new BroadBandLevel("" + city.id, city.name, BFNumberHomeFragment.class));
                }
            }
            pickerMode = 1;
            Intent intent = new Intent(getBaseActivity(), SelectItemActivity.class);
            intent.putExtra("datas", new ArrayList<>(_cityList));
            startActivity(intent);
        } else {
            activity.commonPresenter.queryAllCities(new OrderPresenter.ListCallback<AllCityData>() {
                @Override
                public void onListResult(List<AllCityData> list) {
                    cityList = list;
                    cachedCities = new SoftReference<>(list);
                    List<BroadBandLevel> _cityList = new ArrayList<>();
                    for (AllCityData city : list) {
                        if (city.parentId == null) {
                            _cityList.add(new BroadBandLevel("" + city.id, city.name, BFNumberHomeFragment.class));
                        }
                    }

                    pickerMode = 1;
                    Intent intent = new Intent(getBaseActivity(), SelectItemActivity.class);
                    intent.putExtra("datas", new ArrayList<>(_cityList));
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.numberRule)
    public void numberRule() {
        // Rule entries carry a null code; only their display name is used, becoming
        // request.feature when mode 3 returns.
        mPresenter.querySearchTypes(new OrderPresenter.ListCallback<BFNumberSearchType>() {
            @Override
            public void onListResult(List<BFNumberSearchType> list) {
                List<BroadBandLevel> levels = new ArrayList<>();
                for (BFNumberSearchType t : list) {
                    levels.add(new BroadBandLevel(null, t.feather, BFNumberHomeFragment.class));
                }
                pickerMode = 3;
                Intent intent = new Intent(getBaseActivity(), SelectItemActivity.class);
                intent.putExtra("datas", new ArrayList<>(levels));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.netWorkType)
    public void netWorkType() {
        // A fixed list of three operators with codes 1, 2 and 3; the chosen code becomes
        // request.operator.
        List<BroadBandLevel> _cityList = new ArrayList<>();
        _cityList.add(new BroadBandLevel("1", "中国电信", BFNumberHomeFragment.class));
        _cityList.add(new BroadBandLevel("2", "中国联通", BFNumberHomeFragment.class));
        _cityList.add(new BroadBandLevel("3", "中国移动", BFNumberHomeFragment.class));

        pickerMode = 4;
        Intent intent = new Intent(getBaseActivity(), SelectItemActivity.class);
        intent.putExtra("datas", new ArrayList<>(_cityList));
        startActivity(intent);
    }

    // What the next selection result is for: 1 province, 2 city, 3 number rule, 4 network type
    int pickerMode;
    /**
     * Kept from the mode-1 step so the mode-2 step can write both codes and the combined label.
     */
    BroadBandLevel selectedProvince;
    BroadBandLevel selectedCity;

    /**
     * Picker results arrive by event bus on the main thread. Items built here are tagged with
     * BFNumberHomeFragment.class, so the first check drops events meant for other screens.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BroadBandLevel broadBandLevel) {
        if (broadBandLevel.clazz != BFNumberHomeFragment.class) {
            return;
        }
        // Province chosen: lists the cities whose parentId equals its code, switches to mode 2 and
        // opens the picker again. cityList is set by this point, because both places that set mode
        // 1 do so only after cityList has been filled.
        if (pickerMode == 1) {
            selectedProvince = broadBandLevel;
            List<BroadBandLevel> _cityList = new ArrayList<>();
            for (AllCityData city : cityList) {
                if (city.parentId == null || !city.parentId.equals(broadBandLevel.code)) {
                    continue;
                }
                _cityList.add(new BroadBandLevel("" + city.id, city.name, BFNumberHomeFragment.class));
            }
            pickerMode = 2;
            Intent intent = new Intent(getBaseActivity(), SelectItemActivity.class);
            intent.putExtra("datas", new ArrayList<>(_cityList));
            startActivity(intent);
        } else if (pickerMode == 2) {
            selectedCity = broadBandLevel;
            request.provinceCode = selectedProvince.code;
            request.cityCode = selectedCity.code;
            numberAffiliation.setText(selectedProvince.name + "-" + selectedCity.name);
        } else if (pickerMode == 3) {
            request.feature = broadBandLevel.name;
            numberRule.setText(broadBandLevel.name);
        } else if (pickerMode == 4) {
            request.operator = broadBandLevel.code;
            netWorkType.setText(broadBandLevel.name);
        }
    }

    /**
     * Clears every input, restores the 0 to 1000 ranges that search() also falls back to, and
     * unselects all excluded digits, then refreshes so the list shows unfiltered results at once.
     */
    @OnClick(R.id.reset)
    public void reset() {
        numberSectionTop.setText("");
        numberSectionCenter.setText("");
        numberSectionBottom.setText("");

        netWorkType.setText("");
        numberRule.setText("");
        numberAffiliation.setText("");

        startPrice.setText("");
        endPrice.setText("");

        startLowConsume.setText("");
        endLowConsume.setText("");

        request.pattern = "";
        request.feature = "";
        request.provinceCode = "";
        request.cityCode = "";
        request.operator = "";
        request.notNum = "";

        request.startPrice = "0";
        request.endPrice = "1000";

        request.startLowConsume = "0";
        request.endLowConsume = "1000";

        for (NotNumItem notNumItem : notNumItems) {
            notNumItem.selected = false;
            notNumItem.view.setBackground(getResources().getDrawable(R.drawable.bt_shape_input));
        }

        refreshLayout.autoRefresh();
    }

    /**
     * Collapses the filter panel into the compact bar; searchTopView() does the reverse, so
     * exactly one of the two is visible after either call.
     */
    @OnClick(R.id.hide)
    public void hide() {
        searchView.setVisibility(View.GONE);
        searchTopView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.searchTopView)
    public void searchTopView() {
        searchView.setVisibility(View.VISIBLE);
        searchTopView.setVisibility(View.GONE);
    }

    /**
     * Reads the filters into request and refreshes. If a range is inverted it warns and returns
     * before that range is written, but pattern and notNum are already updated by then and take
     * effect on the next refresh.
     */
    @OnClick(R.id.search)
    public void search() {
        AppUtils.hideKeyboard(activity);

        String numberSectionTop = this.numberSectionTop.getText().toString().trim();
        String numberSectionCenter = this.numberSectionCenter.getText().toString().trim();
        String numberSectionBottom = this.numberSectionBottom.getText().toString().trim();

        // Pad each number section with '?' wildcards to its full length (3 + 4 + 4)
        if (numberSectionTop.length() < 3) {
            int length = numberSectionTop.length();
            for (int i = 0; i < 3 - length; i++) {
                numberSectionTop += "?";
            }
        }
        if (numberSectionCenter.length() < 4) {
            int length = numberSectionCenter.length();
            for (int i = 0; i < 4 - length; i++) {
                numberSectionCenter += "?";
            }
        }
        if (numberSectionBottom.length() < 4) {
            int length = numberSectionBottom.length();
            for (int i = 0; i < 4 - length; i++) {
                numberSectionBottom += "?";
            }
        }
        // Example: top 138, center 12 and an empty bottom give 138 + 12?? + ???? = 13812??????,
        // eleven characters.
        String pattern = numberSectionTop + numberSectionCenter + numberSectionBottom;
        request.pattern = pattern;

        request.notNum = "";
        // Each selected position adds its index as a digit, so with digits 3 and 7 selected notNum
        // is 37; with none selected it stays empty.
        for (int i = 0; i < notNumItems.size(); i++) {
            NotNumItem item = notNumItems.get(i);
            if (item.selected) {
                request.notNum += i;
            }
        }

        String startPrice = this.startPrice.getText().toString().trim();
        String endPrice = this.endPrice.getText().toString().trim();

        // Empty fields default to the full range 0 to 1000, the same values reset() writes.
        if (StringUtil.isEmpty(startPrice)) {
            startPrice = "0";
        }

        if (StringUtil.isEmpty(endPrice)) {
            endPrice = "1000";
        }

        int startPriceCompare = Integer.parseInt(startPrice);
        int endPriceCompare = Integer.parseInt(endPrice);
        if(startPriceCompare > endPriceCompare){
            showWarning("起始价格必须小于最大价格");
            return;
        }
        // An end of 0 only gets here when the start is not above it, for example both 0, and it is
        // then sent as 1000; start 5 with end 0 is already stopped by the check above.
        if (endPriceCompare==0) {
            endPrice = "1000";
        }

        request.startPrice = startPrice;
        request.endPrice = endPrice;

        String startLowConsume = this.startLowConsume.getText().toString().trim();
        String endLowConsume = this.endLowConsume.getText().toString().trim();

        if (StringUtil.isEmpty(startLowConsume)) {
            startLowConsume = "0";
        }

        if (StringUtil.isEmpty(endLowConsume)) {
            endLowConsume = "1000";
        }

        int startLowConsumeCompare = Integer.parseInt(startLowConsume);
        int endLowConsumeCompare = Integer.parseInt(endLowConsume);
        if(startLowConsumeCompare > endLowConsumeCompare){
            showWarning("最低消费起始价格必须小于最大价格");
            return;
        }
        // Same rule as for price: start 0 with end 0 is sent with an end of 1000.
        if (endLowConsumeCompare==0) {
            endLowConsume = "1000";
        }

        request.startLowConsume = startLowConsume;
        request.endLowConsume = endLowConsume;
        refreshLayout.autoRefresh();
    }

    /**
     * A page-refresh event clears all filters through reset(), which also reloads the list.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onRefreash(BFHomePageRefreash refreash) {
        reset();
    }
}
