/*
 * Entry screen for the broadband address search. It loads the region levels, lets the user pick a
 * region, a search kind (estate or street) and a keyword, and sends the first address query. A
 * non-empty result opens SYSelectAddressActivity with the results, the shared request, the chosen
 * region as the first breadcrumb and the "data" extra passed through. Region changes come back as
 * BroadBandLevel events after SelectItemActivity is opened. A LoginModel.Placeholder event, which
 * SYSelectAddressActivity posts when a resource is found, closes this screen.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.SYBroadAddressReq;
import com.tortanor.commissionagent.model.entity.SyBroadAddress;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 查询我能装几M
 */
public class SYSelectRegionAddressActivity extends BaseActivity<CommonPresenter> implements CommonView  {

    @BindView(R.id.estate)
    TextView estate;
    @BindView(R.id.street)
    TextView street;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.searchInput)
    EditText searchInput;

    PromptDialog promptDialog;

    /**
     * Reused across searches; estate and street set GRADE, and search fills TYPE, NAME and
     * ADDRESSID before each query.
     */
    SYBroadAddressReq request = new SYBroadAddressReq();
    /**
     * Null until the level query returns; selectRegion and search both return early while these
     * are unset.
     */
    List<BroadBandLevel> broadBandLevels;
    BroadBandLevel selectedLevel;

    /**
     * The GiftPacket travels as "data" and is forwarded unchanged by search to the next screen.
     */
    public static void start(BaseActivity activity, GiftPacket giftPacket){
        Intent intent = new Intent(activity, SYSelectRegionAddressActivity.class);
        intent.putExtra("data",giftPacket);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSYSelectRegionAddressActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("查查我能装几M");

        cityName.setText(new UserRepository().getUser().realmGet$parentRegionName());

        mPresenter.queryBroadBandLevels(new OrderPresenter.ListCallback<BroadBandLevel>() {
            @Override
            public void onListResult(List<BroadBandLevel> b1) {
                // An empty level list closes the screen, so selectedLevel is never left null once
                // a list has loaded.
                if(b1.size() <= 0) {
                    showToast("找不到区域地址");
                    killMyself();
                    return;
                }
                broadBandLevels = b1;
                // Defaults to the first level until a BroadBandLevel event replaces it.
                selectedLevel = b1.get(0);
                region.setText(selectedLevel.name);
            }
        });
    }

    /**
     * 小区
     */
    @OnClick(R.id.estate)
    public void estate(){
        // Estate searches use GRADE 6. The estate button gets the filled style and the street
        // button the outlined one.
        request.GRADE = 6;
        estate.setTextColor(getResources().getColor(R.color.white));
        estate.setBackground(getResources().getDrawable(R.drawable.bt_shape_blue));
        street.setBackground(getResources().getDrawable(R.drawable.bg_shape_blue_line));
        street.setTextColor(getResources().getColor(R.color.normaltextblack));
        searchHint.setText("小区名称：");
        searchInput.setHint("请输入小区名称");
    }

    /**
     * 街道
     */
    @OnClick(R.id.street)
    public void street(){
        // Street searches use GRADE 4, with the button styles swapped from the estate case.
        request.GRADE = 4;
        street.setTextColor(getResources().getColor(R.color.white));
        street.setBackground(getResources().getDrawable(R.drawable.bt_shape_blue));
        estate.setBackground(getResources().getDrawable(R.drawable.bg_shape_blue_line));
        estate.setTextColor(getResources().getColor(R.color.normaltextblack));
        searchHint.setText("街道名称：");
        searchInput.setHint("请输入街道名称");
    }

    /**
     * 选择区域
     */
    @OnClick({R.id.selectRegion})
    public void selectRegion() {
        if(broadBandLevels == null) return;

        Intent intent = new Intent(getActivity(), SelectItemActivity.class);
        // Copied into an ArrayList so the list can go in a Serializable extra. The chosen item
        // comes back through onBroadBandLevel, not as an activity result.
        intent.putExtra("datas", new ArrayList(broadBandLevels));
        startActivity(intent);
    }

    /**
     * 搜索
     */
    @OnClick(R.id.search)
    public void search(){
        String searchText = searchInput.getText().toString().trim();
        if(StringUtil.isEmpty(searchText)) {
            showToast("请输入关键字");
            return;
        }

        // There is no region to search in until the level list has loaded.
        if(selectedLevel == null) return;

        // Raises an odd grade to the street or estate value, so 3 is sent as 4 and 5 as 6. Grades
        // 4 and 6 go out unchanged.
        if(request.GRADE == 5 || request.GRADE == 3) request.GRADE++;
        // TYPE 3 marks a keyword search, unlike the TYPE 1 child listing in
        // SYSelectAddressActivity.
        request.TYPE = 3;
        request.NAME = searchText;
        request.ADDRESSID = selectedLevel.code;
        mPresenter.querySyBroadAddress(request, new OrderPresenter.ListCallback<SyBroadAddress>() {

            @Override
            public void onListResult(List<SyBroadAddress> b1) {
                // An empty result does nothing, with no message shown.
                if(b1.size() == 0) return;

                // Wraps the chosen region as an address so the next screen's breadcrumb starts
                // with the region name.
                SyBroadAddress addr = new SyBroadAddress();
                addr.ADDRESSNAME = selectedLevel.name;
                addr.STANDARDADDRESSID = selectedLevel.code;

                Intent intent = new Intent(getActivity(), SYSelectAddressActivity.class);
                intent.putExtra("datas", new ArrayList(b1));
                intent.putExtra("data", getIntent().getSerializableExtra("data"));
                intent.putExtra("req", request);
                intent.putExtra("select", addr);
                getActivity().startActivity(intent);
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
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BroadBandLevel broadBandLevel){
        // Receives the region picked in SelectItemActivity. search overwrites ADDRESSID again from
        // selectedLevel before each query.
        selectedLevel = broadBandLevel;
        region.setText(selectedLevel.name);

        request.ADDRESSID = selectedLevel.code;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(LoginModel.Placeholder placeholder){
        killMyself();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sy_select_address;
    }
}
