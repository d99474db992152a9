/*
 * Shows one listed phone number with its price, network type, home city, operator and minimum
 * spend, and lets the user pick a plan and a delivery address before ordering. initData reads the
 * number handed over by start and then starts three loads: plans, phone id and addresses. Their
 * callbacks each fill part of orderRequest. Plan and address choices made on other screens come
 * back as EventBus events, handled on the main thread by the @Subscriber methods. goPay checks the
 * address, phone id and plan fields, saves the order, opens CaShierActivity with the returned
 * trade id and finishes.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.BFAddress;
import com.tortanor.commissionagent.model.entity.BFAddressSaveReq;
import com.tortanor.commissionagent.model.entity.BFHomePageRefreash;
import com.tortanor.commissionagent.model.entity.BFNumberData;
import com.tortanor.commissionagent.model.entity.BFNumberDataDetail;
import com.tortanor.commissionagent.model.entity.BFOrderReq;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.BFComboDetailAdapter;
import com.tortanor.commissionagent.ui.holder.BFNumberHomeListHolder;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * mPresenter is typed as OrderPresenter by the base class and serves the plan, phone-id and order
 * calls; address lists go through the separate commonPresenter.
 */
public class BFNumberDetailActivity extends BaseActivity<OrderPresenter> implements ActivityView {

    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mobileNumber)
    TextView mobileNumber;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.operator)
    TextView operator;
    /**
     * Bound to the R.id.city view, so it shows the number's home city despite the field name.
     */
    @BindView(R.id.city)
    TextView province;
    @BindView(R.id.comboTitle)
    TextView comboTitle;
    @BindView(R.id.comboDesc)
    TextView comboDesc;
    /**
     * Set once from the "data" extra in initData; its price is reused at checkout as the cashier
     * total.
     */
    BFNumberData numberData;
    /**
     * Holds the default address, or null when none was found. addAddress only tests it for null,
     * so the address subscribers store a blank BFAddress just to mark that an address now exists.
     */
    BFAddress address;

    /**
     * initData reads this extra back with getSerializableExtra, so BFNumberData must travel
     * through the intent as a Serializable.
     */
    public static void start(Context context, BFNumberData data) {
        Intent intent = new Intent(context, BFNumberDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * The order being assembled. Plan fields come from the plan callback or the selection events,
     * phoneId from queryPhoneId and addressId from the address code. goPay sends it as it stands.
     */
    BFOrderReq orderRequest = new BFOrderReq();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity's fields; initData depends on the injected presenters.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @BindView(R.id.priceBar)
    TextView priceBar;
    @BindView(R.id.teleType)
        TextView teleType;
    @BindView(R.id.lowConsume)
        TextView lowConsume;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("详情");
        // If the activity was started without the "data" extra this is null, and the next line
        // throws a NullPointerException.
        numberData = (BFNumberData) getIntent().getSerializableExtra("data");
        mobileNumber.setText(numberData.mobileNumber);
        price.setText("售价："+StringUtil.formatMoney(numberData.price) + "元");
        priceBar.setText(StringUtil.formatMoney(numberData.price) + "元");
        operator.setText("制式："+ BFNumberHomeListHolder.operatorName(numberData.operator));
        province.setText("归属地："+numberData.city);
        teleType.setText("运营商: "+ numberData.teleType);
        lowConsume.setText("最低消费: "+ StringUtil.formatMoney(numberData.lowConsume)+"元");

        // Plans appear in a two-column grid. The adapter starts empty and gets the list once
        // queryPhoneCombo answers.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(comboAdapter);
        // Nothing here waits for one request before starting the next, so goPay re-checks every
        // field these callbacks fill.
        mPresenter.queryPhoneCombo(new OrderPresenter.ListCallback<BFNumberDataDetail>() {
            @Override
            public void onListResult(List<BFNumberDataDetail> f) {
                // Kept for selectCombo and the selection events, which look plans up by list index
                // or by id.
                details = f;
                // With no plans no order can be built, so the screen closes.
                if (AppUtils.isListEmpty(f)) {
                    showToast2("查询不到套餐内容");
                    close();
                    return;
                }
                // The first plan is preselected, so an order can be placed without opening the
                // plan picker.
                BFNumberDataDetail detail = f.get(0);
                detail.isSelect = true;
                orderRequest.comboDesc = detail.desc;
                orderRequest.comboName = detail.title;
                orderRequest.comboId = detail.id;
                comboTitle.setText(detail.title);
                comboDesc.setText(detail.desc);
                comboAdapter.setData(f);
            }
        }, numberData.mobileNumber);
        mPresenter.queryPhoneId(new OrderPresenter.ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                // goPay refuses to continue while this is still empty.
                orderRequest.phoneId = s;
            }
        }, numberData.mobileNumber);
        loadAddress();
    }

    /**
     * Also called from onActivityResult when an address screen returns RESULT_FIRST_USER.
     */
    void loadAddress() {
        commonPresenter.loadAddresses(new OrderPresenter.ListCallback<BFAddress>() {
            @Override
            public void onListResult(List<BFAddress> f) {
                if (AppUtils.isListEmpty(f)) {
                    addressTv.setText("新增地址");
                    // An addressId of 0 means no address, and goPay blocks on it.
                    orderRequest.addressId = 0;
                        address = null;
                } else {
                    // The loop variable shadows the field, hence the qualified assignment below.
                    for (BFAddress address : f) {
                        // hasDefault == 1 marks the default address. Each non-default entry seen
                        // before it sets noDefaultAddress and the "choose" label. Reaching the
                        // default overwrites the label and stops the loop. Example: for
                        // [non-default, default] the default is shown, but noDefaultAddress stays
                        // true.
                        if (address.hasDefault == 1) {
                            BFNumberDetailActivity.this.address = address;
                            orderRequest.addressId = address.id;
                            addressTv.setText(address.address + " " + address.detailAddress);
                            break;
                        }else{
                            noDefaultAddress = true;
                            addressTv.setText("选择地址");
                        }
                    }
                }
            }
        });
    }

    /**
     * Null until queryPhoneCombo answers, and selectCombo returns early while it is null.
     */
    List<BFNumberDataDetail> details;
    BFComboDetailAdapter comboAdapter = new BFComboDetailAdapter(new ArrayList<>());

    /**
     * Each plan is wrapped as a BroadBandLevel whose code is its list index as a string and whose
     * class tag is this activity. onBroadBandLevel(BroadBandLevel) parses that index back.
     * Example: the third plan gets code "2".
     */
    @OnClick(R.id.selectCombo)
    public void selectCombo() {
        if (details == null) {
            return;
        }
        List<BroadBandLevel> datas = new ArrayList<>();
        for (int i = 0; i < details.size(); i++) {
            BFNumberDataDetail detail = details.get(i);
            datas.add(new BroadBandLevel(i + "", detail.title, BFNumberDetailActivity.class));
        }
        Intent intent = new Intent(getActivity(), SelectItemActivity.class);
        intent.putExtra("datas", new ArrayList<>(datas));
        startActivity(intent);
    }

    @OnClick(R.id.addAddress)
    public void addAddress() {
        // With no address at all, the add screen opens. Once any address exists, or a non-default
        // one was seen, the manager screen opens instead.
        if(address == null && !noDefaultAddress) {
            BFAddAddressActivity.start(getActivity());
        }else{
            BFAddressManagerActivity.startDetail(getActivity());
        }
    }
    /**
     * Set only by loadAddress when it meets a non-default address; nothing in this class clears
     * it.
     */
    boolean noDefaultAddress;
    @OnClick(R.id.goPay)
    public void goPay() {
        // The checks run in order: address, phoneId, comboDesc, comboName. The first missing one
        // shows its toast and stops.
        if (orderRequest.addressId == 0) {
            showToast("请选择收货地址");
            return;
        }
        if (StringUtil.isEmpty(orderRequest.phoneId)) {
            showToast("phoneId为空");
            return;
        }
        if (StringUtil.isEmpty(orderRequest.comboDesc)) {
            showToast("comboDesc为空");
            return;
        }
        if (StringUtil.isEmpty(orderRequest.comboName)) {
            showToast("comboName为空");
            return;
        }
        mPresenter.saveBeautifulTrade(new OrderPresenter.ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                // Subscribers to BFHomePageRefreash are notified before the cashier opens with the
                // trade id returned in s.
                EventBus.getDefault().post(new BFHomePageRefreash());
                CashierData data = new CashierData();
                data.tradeId = s;
                data.rechargeType = "7";
                data.total_fee = numberData.price;
                data.token = new UserRepository().getUser().realmGet$token();
                Intent intent = new Intent(getActivity(), CaShierActivity.class);
                intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, data);
                startActivity(intent);
                // Finishing here means backing out of the cashier skips this already submitted
                // screen.
                close();
            }
        }, orderRequest);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onSelectBFNumberCombo(BFNumberDataDetail comboBack) {
        // Relies on details already being loaded. Only the plan whose id matches the event stays
        // selected, and the grid is then redrawn.
        for (BFNumberDataDetail detail : details) {
            detail.isSelect = false;
            if (detail.id == comboBack.id) {
                detail.isSelect = true;
            }
        }
        orderRequest.comboDesc = comboBack.desc;
        orderRequest.comboName = comboBack.title;
        orderRequest.comboId = comboBack.id;
        comboTitle.setText(comboBack.title);
        comboDesc.setText(comboBack.desc);
        comboAdapter.notifyDataSetChanged();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BFAddressSaveReq code) {
        // The saved address's string id becomes addressId, so a non-numeric id throws
        // NumberFormatException.
        orderRequest.addressId = Integer.parseInt(code.id);
        addressTv.setText(code.address + " " + code.detailAddress);
        // A blank BFAddress only makes address non-null, which sends the next addAddress tap to
        // the manager screen.
        address = new BFAddress();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onSelectBFAddress(BFAddress code) {
        // An address picked from a list is handled the same way; its id is turned into a string
        // and parsed back to an int.
        orderRequest.addressId = Integer.parseInt(code.id + "");
        addressTv.setText(code.address + " " + code.detailAddress);
        address = new BFAddress();
    }

    public CommonPresenter commonPresenter;
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    PromptDialog promptDialog;

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void close() {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BroadBandLevel broadBandLevel) {
        // Ignores selections tagged with any other class. The code parsed below is the index that
        // selectCombo wrote, which picks the plan from details.
        if (broadBandLevel.clazz != BFNumberDetailActivity.class) {
            return;
        }
        BFNumberDataDetail detail = details.get(Integer.parseInt(broadBandLevel.code));
        orderRequest.comboDesc = detail.desc;
        orderRequest.comboName = detail.title;
        orderRequest.comboId = detail.id;
        comboTitle.setText(detail.title);
        comboDesc.setText(detail.desc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER reloads the addresses; any other result keeps the address
        // currently shown.
        if(resultCode == Activity.RESULT_FIRST_USER){
            loadAddress();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bf_number_detail;
    }
}
