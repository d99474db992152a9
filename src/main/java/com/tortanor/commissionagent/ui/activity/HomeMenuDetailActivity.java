/*
 * Shows the business menus in two fixed grids. initData titles the first section block, then asks
 * the presenter twice for menus, with type 1 and type 2 and 100 as the last argument. Each
 * callback fills its own RecyclerView with its own adapter in a four-column grid. onResume calls
 * createPreOrder on orderPresenter each time the screen comes to the front.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.home.HomeView;
import com.tortanor.commissionagent.di.component.DaggerHomeComponent;
import com.tortanor.commissionagent.di.module.HomeModule;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.HomeAddServiceItemAdapter;
import com.tortanor.commissionagent.ui.adapter.HomeTeleServiceItemAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class HomeMenuDetailActivity extends BaseActivity<HomePresenter> implements HomeView {
  @BindView(R.id.service1)
  View service1;

  PromptDialog promptDialog;
  OrderPresenter orderPresenter;

  @BindView(R.id.service2)
  View service2;

  public static void start(BaseActivity activity) {
    Intent intent = new Intent(activity, HomeMenuDetailActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerHomeComponent
       .builder()
       .appComponent(appComponent)
       .homeModule(new HomeModule(this))
       .build()
       .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_home2_menu_detail;
  }

  @Override public BaseActivity getActivity() {
    return this;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setTitle("全部业务");
    TextView titleView = (TextView) service1.findViewById(R.id.serviceTitle);
    titleView.setText("电信业务");

    // Both sections hold a view with the same id, so each RecyclerView is looked up inside its own
    // container; an activity-wide findViewById would return the first match for both.
    RecyclerView service1Recycler = (RecyclerView) service1.findViewById(R.id.addServiceRecyclerView);
    RecyclerView service2Recycler = (RecyclerView) service2.findViewById(R.id.addServiceRecyclerView);

    mPresenter.loadMenusByType(new OrderPresenter.ListCallback<HomeMenu>() {
      @Override public void onListResult(List<HomeMenu> list) {
        // Adapter and layout manager are set only once the list arrives, so each grid stays empty
        // until its callback runs.
        HomeTeleServiceItemAdapter adapter = new HomeTeleServiceItemAdapter(list);
        service1Recycler.setAdapter(adapter);

        //布局
        ArmsUtils.configRecyclerView(service1Recycler,
            new GridLayoutManager(getActivity(), 4) {
              // Vertical scrolling is disabled on the grid, so each list is laid out in four
              // columns without scrolling on its own.
              @Override public boolean canScrollVertically() {
                return false;
              }
            });
      }
    }, 1, 100);

    mPresenter.loadMenusByType(new OrderPresenter.ListCallback<HomeMenu>() {
      @Override public void onListResult(List<HomeMenu> list) {
        HomeAddServiceItemAdapter adapter = new HomeAddServiceItemAdapter(list);
        service2Recycler.setAdapter(adapter);

        //布局
        ArmsUtils.configRecyclerView(service2Recycler,
            new GridLayoutManager(getActivity(), 4) {
              // Same non-scrolling four-column grid as the first section.
              @Override public boolean canScrollVertically() {
                return false;
              }
            });
      }
    }, 2, 100);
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
  }

  @Override
  public void closeActivity() {
    finish();
  }

  /**
   * Runs after initData on first display and again each time the user returns to this screen, so
   * createPreOrder is called every time.
   */
  @Override protected void onResume() {
    super.onResume();
    orderPresenter.createPreOrder();
  }
}
