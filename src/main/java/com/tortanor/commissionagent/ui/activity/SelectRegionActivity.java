/*
 * Lets the user choose a province, city and region from three spinners, and returns the choice
 * over EventBus. initData asks the presenter for the region list, then passes it to
 * bindRegionSpinner along with the spinners in province, city, region order. When the top-bar
 * confirm button is pressed, ok reads all three entries of regionLevels. It joins their addresses,
 * takes the id of the last level, posts the result as a SelectRegion event and finishes.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.Region;
import com.tortanor.commissionagent.model.entity.SelectRegion;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectRegionActivity extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_top_bar_right)
    TextView rightBar;

    @BindView(R.id.province)
    Spinner province;

    @BindView(R.id.city)
    Spinner city;

    @BindView(R.id.region)
    Spinner region;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_region;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectRegionActivity(this);
    }

    UserRepository dataRepository = new UserRepository();

    /**
     * The spinners are kept in province, city, region order, the same order in which ok joins
     * regionLevels.
     */
    List<Spinner> spinners = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setTitle("地区选择");

        dataRepository.getUser();

        rightBar.setVisibility(View.VISIBLE);
        rightBar.setText("确定");

        spinners.add(province);
        spinners.add(city);
        spinners.add(region);

        mPresenter.loadRegions(new OrderPresenter.ListCallback<Region>() {
            @Override
            public void onListResult(List<Region> response) {
                regions = response;
                mPresenter.bindRegionSpinner(1,response,spinners,0);
            }
        });

    }

    List<Region> regions;

    /**
     * There is one slot per level. ok reads all three, so every slot must be set before
     * confirming.
     */
    public SelectRegion[] regionLevels = new SelectRegion[3];

    @OnClick(R.id.tv_top_bar_right)
    public void ok(){

        try {

            SelectRegion region = new SelectRegion();
            // Addresses are joined with single spaces; levels A, B and C give "A B C". Only the
            // last level's id is sent.
            region.address = regionLevels[0].address + " " + regionLevels[1].address+" "+regionLevels[2].address;
            region.id = regionLevels[2].id;

            // The activity posts and finishes without knowing its receiver; only a subscriber
            // registered for SelectRegion gets the choice.
            EventBus.getDefault().post(region);

            close();
        }catch (Exception e){

            // If any level is still null, the NullPointerException lands here. Nothing is posted
            // and the screen stays open.
            e.printStackTrace();
        }

    }

    PromptDialog loadingDialog;


    @Override
    public void showLoading() {
        loadingDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();

    }

}
