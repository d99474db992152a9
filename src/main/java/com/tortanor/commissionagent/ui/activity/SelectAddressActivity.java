/*
 * Searches broadband addresses by keyword and shows the results in a list bound to the presenter.
 * It picks one of three presenter search calls from a province code built from the stored user's
 * region. Setup binds the default SelectAddressAdapter and asks the presenter to load the address
 * host. search then copies the host's sign, staffCode and phoneCode into the request. A "keyWord"
 * extra starts a search as soon as the screen opens.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.AddressHost;
import com.tortanor.commissionagent.model.entity.BroadAddressReq;
import com.tortanor.commissionagent.model.entity.BusinessInfo;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectAddressAdapter;
import com.tortanor.commissionagent.ui.adapter.SelectHnAddressAdapter;
import com.tortanor.commissionagent.ui.adapter.SelectHuNanAddressAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;

public class SelectAddressActivity extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.searchEdit)
    EditText searchEdit;

    // 宽带地址
    BroadAddressReq request = new BroadAddressReq();
    // 宽带地址适配器
    DefaultAdapter adapter = new SelectAddressAdapter(new ArrayList<>());
    /**
     * search reads sign, staffCode and phoneCode from this object into the request.
     */
    public AddressHost host;

    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectAddressActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        setTitle("选择选择宽带地址");

        ((CommonPresenter)mPresenter).bindList(adapter, null, promptDialog);

        mPresenter.loadAddressHost(this);

        String keyWord =  getIntent().getStringExtra("keyWord");
        if(!StringUtil.isEmpty(keyWord)) {
            searchEdit.setText(keyWord);
            // performClick goes through the bound click listener, so this runs search(view)
            // exactly as a user tap would.
            search.performClick();
        }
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

    @OnClick(R.id.search)
    public void search(View view){
        User user = new UserRepository().getUser();
        String searchText = searchEdit.getText().toString().trim();
        if(StringUtil.isEmpty(searchText)) {
            showToast("请输入关键字");
            return;
        }

        // Keeps the first three characters of the region code and pads them with zeros; "8431052"
        // becomes "8430000". A code shorter than three characters throws here.
        String provCode = user.realmGet$region().realmGet$code().substring(0, 3) + "0000";
        // Any exception while filling the request is caught and ignored, and the search below
        // still runs with whatever was set.
        try {
            request.signMac = host.sign;
            request.provCode = provCode;
            request.businessInfo = new BusinessInfo();
            request.businessInfo.staffCode = host.staffCode;
            request.businessInfo.word = searchText;
            request.businessInfo.areaCode = host.phoneCode;
        } catch (Exception e) {
        }
        // The first two branches replace the adapter, reset the layout manager and rebind the list
        // for each search, so earlier results are dropped.
        if(provCode.startsWith("846")) {
            adapter = new SelectHnAddressAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            ((CommonPresenter)mPresenter).bindList(adapter, null, promptDialog);
            mPresenter.searchHnAddress(request, host, adapter);
        } else if(provCode.startsWith("843")) {
            adapter = new SelectHuNanAddressAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            ((CommonPresenter)mPresenter).bindList(adapter, null, promptDialog);
            // This path sends the raw keyword and the "areaId" extra instead of the request
            // object.
            mPresenter.searchHuNanAddress(searchText, getIntent().getStringExtra("areaId"), adapter);
        } else {
            mPresenter.searchBroadAddress(request, host, adapter);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_address;
    }
}
