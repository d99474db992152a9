/*
 * Lets the user pick an install area under their own region and enter a keyword, then opens the
 * address search for that area. initData asks the presenter for the area list and caches it in
 * broadBandLevels. selectRegion passes that list to SelectItemActivity, and any BroadBandLevel
 * posted on the event bus becomes the chosen area. search needs both an area and a keyword before
 * it hands them to SelectAddressActivity. A LoginModel.CloseEvent on the bus closes the screen.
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
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HuNanSelectRegionAddressActivity extends BaseActivity<CommonPresenter> implements CommonView {

    PromptDialog promptDialog;
    List<BroadBandLevel> broadBandLevels;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.searchInput)
    EditText searchInput;
    BroadBandLevel selectedLevel;
    SYBroadAddressReq addressReq = new SYBroadAddressReq();

    public static void start(BaseActivity baseActivity, GiftPacket giftPacket){
        Intent intent = new Intent(baseActivity, HuNanSelectRegionAddressActivity.class);
        intent.putExtra("data", giftPacket);
        baseActivity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectHuNanSelectRegionAddressActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("查查我能装几M");
        cityName.setText(new UserRepository().getUser().realmGet$parentRegionName());
        // The presenter is asked for install areas keyed by the parentId of the stored user's
        // region. The list arrives later through the callback, so broadBandLevels stays null until
        // then.
        int parentId = new UserRepository().getUser().realmGet$region().realmGet$parentId();
        mPresenter.getInstallAreas(parentId, new OrderPresenter.ListCallback<BroadBandLevel>() {
            @Override
            public void onListResult(List<BroadBandLevel> datas) {
                broadBandLevels = datas;
            }
        });
    }

    @OnClick(R.id.selectRegion)
    public void selectRegion() {
        // A tap before the area list arrives is ignored without any loading prompt or message.
        if (broadBandLevels == null)//等到回调
            return;
        Intent intent = new Intent(getActivity(), SelectItemActivity.class);
        // Intent.putExtra has no overload for the List interface, so the list is copied into an
        // ArrayList, which goes in as a Serializable.
        intent.putExtra("datas", new ArrayList<>(broadBandLevels));
        startActivity(intent);
    }

    @OnClick(R.id.search)
    public void search() {
        String key = searchInput.getText().toString().trim();
        // The area is checked before the keyword, so with neither set only "请选择区域" appears. A
        // keyword of only spaces counts as empty because of the trim.
        if (selectedLevel == null)
            showToast("请选择区域");
        else if (StringUtil.isEmpty(key))
            showToast("请输入关键字");
        else {
            Intent intent = new Intent(this, SelectAddressActivity.class);
            intent.putExtra("keyWord", key);
            // Only the selected level's areaId is passed on, not the level itself.
            intent.putExtra("areaId",selectedLevel.areaId);
            startActivity(intent);
        }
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
    public void showWarning(@NonNull String message) {
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Runs on the main thread for each BroadBandLevel posted on the bus. A later one replaces the
     * earlier choice in selectedLevel, the region label and addressReq.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BroadBandLevel b) {
        selectedLevel = b;
        region.setText(b.name);
        addressReq.ADDRESSID = b.areaId;
    }

    /**
     * This has the same name as the area handler but a different parameter type. The bus
     * dispatches by that type, so this one runs only for LoginModel.CloseEvent.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(LoginModel.CloseEvent event) {
        closeActivity();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_hunan_select_address;
    }
}
