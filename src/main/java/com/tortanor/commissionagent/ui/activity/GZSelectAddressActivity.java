/*
 * Lets the user pick an address one level at a time. It reads a request from the intent and first
 * loads with an empty parent id. Each GuiZhouBroadAddressData posted on the event bus triggers a
 * reload with that item's parentAddressId. A non-null result is pushed onto addressStack and
 * shown. A null result for an item selects it by posting it and closing, asking first when its
 * infoPointLabel is "0". Back removes one level until only the first remains, then closes.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressData;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressReq;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectBroadRegionGZAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GZSelectAddressActivity extends BaseActivity<CommonPresenter>
        implements CommonView{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tips)
    TextView tips;

    SelectBroadRegionGZAdapter adapter = new SelectBroadRegionGZAdapter(new ArrayList<>());

    PromptDialog promptDialog;
    /**
     * Read from the intent extra "req"; its address fills tips, and its parentAddressId is
     * overwritten before each load.
     */
    GuiZhouBroadAddressReq request;
    // One entry per hierarchy level already shown, used to step back on "back".
    ArrayList<ArrayList<GuiZhouBroadAddressData>> addressStack = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectGZSelectAddressActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gz_select_address;
    }
    /**
     * Also looked up by resource name in onCreate, where its back handler is attached.
     */
    @BindView(R.id.iv_top_bar_left)
    View iv_top_bar_left;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved by name at runtime; if the layout has no such id, the method returns early and
        // no click handler is set.
        View view = findViewById(getResources().getIdentifier("iv_top_bar_left", "id", getPackageName()));
        if(view==null) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the top-bar button through the level-popping onBackPressed below instead
                // of closing directly.
                onBackPressed();
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("查查我能装几M");
        request = (GuiZhouBroadAddressReq) getIntent().getSerializableExtra("req");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tips.setText(request.address);

        // Null means the top level: it sends an empty parent id, and a null result there shows a
        // message instead of choosing anything.
        onClickItem(null);
    }
    /**
     * Also run by the event bus on the main thread for each GuiZhouBroadAddressData posted.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onClickItem(GuiZhouBroadAddressData data) {

        if(data==null) {
            request.parentAddressId = "";
        }else {
            request.parentAddressId = data.parentAddressId;
        }
        mPresenter.loadGuiZhouBroadbandAddresses(request, new OrderPresenter.ListCallback<GuiZhouBroadAddressData>() {
            @Override
            public void onListResult(List<GuiZhouBroadAddressData> list) {
                // A null list for a given item ends the drill-down at that item.
                if(list==null) {
                    // The label is trimmed first, so " 0" also asks for confirmation; any other
                    // label, or an empty one, chooses the item at once.
                    if(data!=null && !StringUtil.isEmpty(data.infoPointLabel) && data.infoPointLabel.trim().equals("0")) {

                        promptDialog.showWarnAlert(getActivity(),"当前无资源是否继续办理", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseAddress(data);
                            }
                        });

                    }else {
                        if(data==null) {
                            showMessage("查不到信息");
                        }else {
                            chooseAddress(data);
                        }
                    }
                } else {

                    // Each loaded level is pushed, so after the top level and one step down the
                    // stack holds 2 lists, and back returns to the first.
                    addressStack.add((ArrayList<GuiZhouBroadAddressData>) list);
                    adapter.setData(list);
                }
            }
        });

    }
    void chooseAddress(GuiZhouBroadAddressData data) {
        // Flagged as selected before posting, so subscribers receive it already marked.
        data.isSelect = true;
        // The placeholder event is posted before the chosen item.
        EventBus.getDefault().post(new LoginModel.Placeholder());
        EventBus.getDefault().post(data);
        finishActivity();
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
    public void showMessage(@NonNull String message) {
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
       // With zero or one level loaded, back closes the screen; with 3 levels it drops the last
       // and shows the second.
       if(addressStack.size()<=1) {
            finishActivity();
            return;
        }
        addressStack.remove(addressStack.size() - 1);
        adapter.setData(addressStack.get(addressStack.size() - 1));

    }

}
