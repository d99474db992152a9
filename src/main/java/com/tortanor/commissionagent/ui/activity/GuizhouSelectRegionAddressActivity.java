/*
 * Gathers the inputs for a broadband address search. initData shows the user's parent region name
 * and asks the presenter for install areas under the region's parentId, keeping them in levels.
 * selectRegion hands those levels to SelectItemActivity, and a BroadBandLevel posted on the event
 * bus sets selectedLevel and the region label. search packs the address text, the chosen area id
 * and the nearby number and customer name into a GuiZhouBroadAddressReq for
 * GZSelectAddressActivity. A LoginModel.FinishEvent closes the screen.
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
import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressReq;
import com.tortanor.commissionagent.model.entity.SYBroadAddressReq;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GuizhouSelectRegionAddressActivity extends BaseActivity<CommonPresenter>
   implements CommonContract.View {
  @BindView(R.id.cityName)
  TextView cityName;

  @BindView(R.id.searchHint)
  TextView searchHint;

  @BindView(R.id.region)
  TextView region;

  @BindView(R.id.searchInput)
  EditText searchInput;

  @BindView(R.id.nearbyNumber)
  EditText nearbyNumber;

  @BindView(R.id.nearbyCustomerName)
  EditText nearbyCustomerName;

  SYBroadAddressReq addressReq = new SYBroadAddressReq();

  BroadBandLevel selectedLevel;

  List<BroadBandLevel> levels;
  PromptDialog promptDialog;

  public static void start(BaseActivity activity, GiftPacket packet) {
    Intent intent = new Intent(activity, GuizhouSelectRegionAddressActivity.class);
    intent.putExtra("data", packet);
    activity.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerAppComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this))
       .build().injectGuizhouSelectRegionAddressActivity(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_guizhou_select_address;
  }

  @Override public BaseActivity getActivity() {
    return this;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setTitle("宽带地址");
    cityName.setText(new UserRepository().getUser().realmGet$parentRegionName());

    int parentId = new UserRepository().getUser().realmGet$region().realmGet$parentId();
    mPresenter.getInstallAreas(parentId, new OrderPresenter.ListCallback<BroadBandLevel>() {
      @Override public void onListResult(List<BroadBandLevel> areas) {
        levels = areas;
      }
    });
  }

  @OnClick(R.id.selectRegion)
  public void selectRegion(){
    // Until the install-area request has returned, levels is null and the click does nothing; the
    // list is copied into an ArrayList so it can travel as a Serializable extra.
    if (levels == null) return;
    Intent intent = new Intent(getActivity(), SelectItemActivity.class);
    intent.putExtra("datas", new ArrayList<>(levels));
    startActivity(intent);
  }

  @OnClick(R.id.search)
  public void search(){
    String address = searchInput.getText().toString().trim();
    Intent intent = new Intent(this, GZSelectAddressActivity.class);
    GuiZhouBroadAddressReq req = new GuiZhouBroadAddressReq();
    req.address = address;
    // With no region chosen, areaId keeps the request's default value and the search still starts.
    if (selectedLevel != null) {
      req.areaId = selectedLevel.areaId;
    }
    req.nearbyNumber = nearbyNumber.getText().toString().trim();
    req.nearbyCustomerName = nearbyCustomerName.getText().toString().trim();
    intent.putExtra("req", req);
    startActivity(intent);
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
  public void showWarn(@NonNull String msg) {
    promptDialog.showWarnAlert(getActivity(), msg);
  }

  @Override
  public void closeActivity() {
    finish();
  }

  /**
   * Receives a BroadBandLevel from the event bus on the main thread and keeps it for search, also
   * showing its name.
   */
  @Subscriber(mode = ThreadMode.MAIN)
  public void onBroadBandLevel(BroadBandLevel level) {
    selectedLevel = level;
    region.setText(level.name);
    addressReq.ADDRESSID = level.areaId;
  }

  /**
   * Shares the name onBroadBandLevel but is a separate subscriber: the event bus picks it by its
   * FinishEvent parameter type.
   */
  @Subscriber(mode = ThreadMode.MAIN)
  public void onBroadBandLevel(LoginModel.FinishEvent event) {
    closeActivity();
  }
}
