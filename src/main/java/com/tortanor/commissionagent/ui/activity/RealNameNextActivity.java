/*
 * Hosts the step reached from the real-name status screen. start packs a RealNameReq into the
 * intent under the key "realNameReq". The activity then supplies its layout and title and has
 * Dagger build its CommonPresenter. Loading, error and close callbacks from the CommonView
 * contract go to a PromptDialog or to finish.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.bluetooth.DeviceConnectActivity;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

public class RealNameNextActivity extends DeviceConnectActivity<CommonPresenter>
        implements CommonView {

    /**
     * Used by showLoading, dismissLoading and showError, so it has to be assigned before the
     * presenter calls any of them.
     */
    PromptDialog promptDialog;

    /**
     * putExtra only compiles here because RealNameReq is Serializable or Parcelable. Whoever reads
     * this intent must use the same "realNameReq" key.
     */
    public static void start(BaseActivity activity, RealNameReq realNameReq) {
        final Intent intent = new Intent(activity, RealNameNextActivity.class);
        intent.putExtra("realNameReq", realNameReq);
        activity.startActivity(intent);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_realname_next;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("实名认证");

    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // PresenterModule is handed this activity, which is the CommonView the presenter is built
        // for. injectRealNameNextActivity then fills this activity's injected fields.
        DaggerAppComponent
                .builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectRealNameNextActivity(this);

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
    public void showError(@NonNull String cause) {
        // getActivity returns this screen, so the warning alert is shown over it.
        promptDialog.showWarnAlert(getActivity(),cause);
    }

    @Override
    public void close() {
        // Finishing pops this screen and returns to whichever activity started it.
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
