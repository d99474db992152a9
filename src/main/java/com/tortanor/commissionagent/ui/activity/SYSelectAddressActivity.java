/*
 * Drills down a hierarchy of broadband addresses one level at a time, starting from the result
 * list, request and first selection handed over by SYSelectRegionAddressActivity. Each
 * SyBroadAddress event received on the main thread is added to the breadcrumb and used to query
 * the next grade. A non-empty answer pushes a new page onto the history stack, and an empty one
 * triggers a resource check on that address instead. The history stack, the breadcrumb list and
 * request.GRADE move together, and back navigation unwinds all three. When a resource is found,
 * the screen posts a LoginModel.Placeholder event and then a SyBroadBandLevel event carrying the
 * address ID and breadcrumb text, and finishes.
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
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.entity.SYBroadAddressReq;
import com.tortanor.commissionagent.model.entity.SyBroadAddress;
import com.tortanor.commissionagent.model.entity.SyBroadBandLevel;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectBroadRegionAddrAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 查询我能装几M
 */
public class SYSelectAddressActivity extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tips)
    TextView tips;

    @BindView(R.id.iv_top_bar_left)
    View iv_top_bar_left;

    /**
     * Starts empty; initData adds the first page, and later pages replace its contents through
     * setData.
     */
    SelectBroadRegionAddrAdapter adapter = new SelectBroadRegionAddrAdapter(new ArrayList<>());
    /**
     * Stack of pages shown so far. Index 0 is the list from the intent and the last entry is the
     * page on screen.
     */
    ArrayList<ArrayList<SyBroadAddress>> addressHistory = new ArrayList<>();
    /**
     * Breadcrumb of chosen addresses, always one step ahead of or level with the history. The
     * first entry is the region passed in as "select".
     */
    ArrayList<SyBroadAddress> selectedAddresses = new ArrayList<>();
    PromptDialog promptDialog;

    ArrayList<SyBroadAddress> addresses;
    /**
     * One request object shared by item clicks, the resource check and back navigation. GRADE
     * tracks the depth currently being listed.
     */
    SYBroadAddressReq request;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSYSelectAddressActivity(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks up the back button by its resource name at run time. If the layout has no such
        // view, only the listener wiring is skipped.
        View backImage = findViewById(getResources().getIdentifier("iv_top_bar_left", "id", getPackageName()));
        if(backImage == null)return;
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("查查我能装几M");

        // Reads the "req", "select" and "datas" extras that SYSelectRegionAddressActivity.search
        // puts on the intent.
        request = (SYBroadAddressReq) getIntent().getSerializableExtra("req");
        SyBroadAddress addr =
                (SyBroadAddress) getIntent().getSerializableExtra("select");
        selectedAddresses.add(addr);
        addresses = (ArrayList) getIntent().getSerializableExtra("datas");
        // This first page is the floor of the stack; onBackPressed finishes the screen rather than
        // popping it.
        addressHistory.add((ArrayList<SyBroadAddress>) addresses);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.addData(addresses);
        refreshTips();
    }

    /**
     * 地址选项点击
     * @param address
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onClickItem(final SyBroadAddress address){
        // The address is pushed before the answer is known and popped again if it turns out to
        // have no children.
        selectedAddresses.add(address);
        refreshTips();

        request.TYPE = 1;
        request.ADDRESSID = address.STANDARDADDRESSID;
        request.NAME = address.ADDRESSNAME;
        // Asks for the children one grade below. For example, GRADE 4 is sent as 5, and an empty
        // answer restores it to 4.
        request.GRADE = request.GRADE + 1;

        mPresenter.querySyBroadAddress(request, new OrderPresenter.ListCallback<SyBroadAddress>() {
            @Override
            public void onListResult(List<SyBroadAddress> b1) {
                if(b1.size() == 0){
                    // 没有下级地址时查询该地址是否有资源
                    request.GRADE = request.GRADE - 1;
                    // refreshTips is not run again after this removal, so the tips text still ends
                    // with the tapped address name. queryNextLevel reads that text as the full
                    // path.
                    selectedAddresses.remove(selectedAddresses.size()-1);
                    queryNextLevel(address);
                } else {
                    // GRADE stays incremented here, matching the new page on top of the stack.
                    addressHistory.add((ArrayList<SyBroadAddress>) b1);
                    adapter.setData(b1);
                }
            }
        });
    }

    /**
     * 查询该地址是否有资源
     * @param address
     */
    void queryNextLevel(final SyBroadAddress address){
        request.ADDRESSID = address.STANDARDADDRESSID;
        mPresenter.checkSyBroadResource(request, new OrderPresenter.ResultCallback<com.google.gson.JsonObject>() {
            @Override
            public void onResult(com.google.gson.JsonObject r) {
                // A HAVERES of 0 shows a warning and leaves the user on the current page. Any
                // other integer counts as having a resource.
                if(r.get("HAVERES").getAsInt() == 0) {
                    SYSelectAddressActivity.this.showMessage("此处没有资源");
                } else {
                    SyBroadBandLevel viewInfo = new SyBroadBandLevel(address.STANDARDADDRESSID,
                            tips.getText().toString().trim());
                    viewInfo.clazz = SYSelectAddressActivity.class;

                    // Placeholder goes out first, and SYSelectRegionAddressActivity finishes
                    // itself when it receives it. The level info follows for whichever screen
                    // subscribes to SyBroadBandLevel.
                    EventBus.getDefault().post(new LoginModel.Placeholder());
                    EventBus.getDefault().post(viewInfo);

                    SYSelectAddressActivity.this.killMyself();
                }
            }
        });
    }

    /**
     * 刷新提示内容
     */
    void refreshTips(){
        // Prefixes every name with a space, so ["A", "B"] gives " A B" and an empty list gives "".
        String text = "";
        for (SyBroadAddress address :
                selectedAddresses) {
            text = text + " " + address.ADDRESSNAME;
        }
        tips.setText(text);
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

    @Override
    public void onBackPressed() {
        // With only the initial page left, there is nothing to pop, so back closes the screen.
        if(addressHistory.size() <= 1) {
            SYSelectAddressActivity.this.killMyself();
            return;
        }
        // Undoes one level. For example, history size 3 becomes 2, the page at index 1 is shown
        // again, and GRADE drops by one to match.
        request.GRADE = request.GRADE - 1;
        addressHistory.remove(addressHistory.size() - 1);
        selectedAddresses.remove(selectedAddresses.size()-1);
        adapter.setData(addressHistory.get(addressHistory.size()-1));
        refreshTips();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sy_select_address2;
    }
}
