/*
 * Lets the user create or edit a delivery address by entering recipient, phone, street detail and
 * a region picked in up to three levels, then saves it through the presenter. Edit mode applies
 * when startEdit passed a BFAddress under "data"; otherwise the save is an add, and the callback
 * takes the new id from the server. On success the request is posted on EventBus, result 17 is set
 * and the screen closes. Region picking loads the city list once, caches it in a static soft
 * reference shared by later instances, then steps through SelectItemActivity. The picks come back
 * as BroadBandLevel events, and selectStep records which level the next event fills.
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
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.AllCityData;
import com.tortanor.commissionagent.model.entity.BFAddress;
import com.tortanor.commissionagent.model.entity.BFAddressSaveReq;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BFAddAddressActivity
        extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.phoneTv) EditText phoneTv;
    @BindView(R.id.acceptUserTv) EditText acceptUserTv;
    @BindView(R.id.detailAddressTv) EditText detailAddressTv;
    @BindView(R.id.addressTv) TextView addressTv;
    PromptDialog promptDialog;

    BFAddress editingAddress;

    /**
     * One request object is filled on each save; its id comes from the edited address or, for an
     * add, from the server's reply.
     */
    BFAddressSaveReq saveReq = new BFAddressSaveReq();

    /**
     * Request code 1; after a successful save the caller receives result 17.
     */
    public static void start(BaseActivity activity) {
        activity.startActivityForResult(new Intent(activity, BFAddAddressActivity.class),
                1);
    }

    public static void startEdit(BaseActivity activity, BFAddress address) {
        Intent intent = new Intent(activity, BFAddAddressActivity.class);
        intent.putExtra("data", address);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectBFAddAddressActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bf_number_add_address;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("新增收货地址");
        // This is null when the screen was opened through start, which puts the page in add mode.
        editingAddress = (BFAddress) getIntent().getSerializableExtra("data");

        // Reuses a city list from an earlier visit if the soft reference has not been cleared;
        // get() can return null, and then address() fetches the list again.
        if (cachedCities != null) {
            cities = cachedCities.get();
        }

        // Prefilling addressTv keeps the existing region, so saving does not require picking it
        // again.
        if (editingAddress != null) {
            detailAddressTv.setText(editingAddress.detailAddress);
            acceptUserTv.setText(editingAddress.acceptUser);
            phoneTv.setText(editingAddress.phone);
            addressTv.setText(editingAddress.address);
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
    public void showWarn(@NonNull String message) {
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @OnClick(R.id.saveAddress)
    public void saveAddress() {
        String detailAddress = detailAddressTv.getText().toString().trim();
        String acceptUser = acceptUserTv.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        String address = addressTv.getText().toString().trim();

        // Length caps run before the emptiness checks. With the check at 217, only a phone of
        // exactly 11 characters passes: 12 fails here and 10 fails there.
        if(phone.length() > 11){
            showWarn("号码过长");
            return;
        }

        if(acceptUser.length() > 10){
            showWarn("昵称过长");
            return;
        }

        if(detailAddress.length() > 60){
            showWarn("街道地址过长");
            return;
        }

        // Each failed rule shows one warning and returns, so the user sees only the first problem
        // per tap.
        if (StringUtil.isEmpty(acceptUser)) {
            showWarn("请输入收货人");
            return;
        }

        if (StringUtil.isEmpty(phone) || phone.length() < 11) {
            showWarn("请输入联系方式");
            return;
        }

        // Compares with the literal placeholder text; any other text counts as a chosen region.
        if (address.equals("请选择...")) {
            showWarn("请选择区域");
            return;
        }

        if (StringUtil.isEmpty(detailAddress)) {
            showWarn("请输入详细地址");
            return;
        }

        saveReq.acceptUser = acceptUser;
        saveReq.address = address;
        saveReq.detailAddress = detailAddress;
        saveReq.phone = phone;

        // An edit sends the existing id as a string; an add leaves id unset until the server's
        // reply supplies it.
        if (editingAddress != null) {
            saveReq.id = "" + editingAddress.id;
            mPresenter.updateAddress(new OrderPresenter.ResultCallback<String>() {
                @Override
                public void onResult(String o) {
                    // Posted before finish, so subscribers receive the saved request, including
                    // its id.
                    EventBus.getDefault().post(saveReq);
                    showToast2("保存成功");
                    // 17 is the result code that BFAddressManagerActivity checks before reloading
                    // its list.
                    setResult(17);
                    finish();
                }
            }, saveReq);
        }
        else {
            mPresenter.addAddress(new OrderPresenter.ResultCallback<String>() {
                @Override
                public void onResult(String s) {
                    saveReq.id = s;
                    EventBus.getDefault().post(saveReq);
                    showToast2("保存成功");
                    setResult(17);
                    finish();
                }
            }, saveReq);
        }
    }

    /**
     * These hold the region picked at each level; the address text is the concatenation of their
     * names.
     */
    BroadBandLevel firstLevel, secondLevel, thirdLevel;
    List<AllCityData> cities;
    // Level of the region picker that the next selection belongs to
    int selectStep;
    /**
     * A static field outlives this activity, so later instances can skip the fetch; because the
     * reference is soft, the list may be reclaimed under memory pressure.
     */
    static SoftReference<List<AllCityData>> cachedCities;

    @OnClick(R.id.addressTv)
    public void address() {
        // With a list in hand, the picker opens at level one at once; otherwise the cities are
        // fetched and cached, then the same steps run in the callback.
        if (!AppUtils.isListEmpty(cities)) {
            List<BroadBandLevel> firstCities = new ArrayList<>();

            for (AllCityData c : cities) {
                // Entries without a parent are the top level, and each choice carries the entry's
                // id as its code string.
                if (c.parent == null) {
                    firstCities.add(new BroadBandLevel("" + c.id, c.name, BFAddAddressActivity.class));
                }
            }

            // Resets the picker to level one, so a new pick replaces any earlier partial
            // selection.
            selectStep = 1;

            Intent intent = new Intent(getActivity(), SelectItemActivity.class);
            intent.putExtra("datas", new ArrayList<>(firstCities));
            startActivity(intent);
            return;
        }

        mPresenter.getAllCities(new OrderPresenter.ListCallback<AllCityData>() {
            @Override
            public void onListResult(List<AllCityData> list) {
                cities = list;
                cachedCities = new SoftReference<>(list);
                List<BroadBandLevel> firstCities = new ArrayList<>();

                for (AllCityData c : cities) {
                    if (c.parent == null) {
                        firstCities.add(new BroadBandLevel("" + c.id, c.name, BFAddAddressActivity.class));
                    }
                }

                selectStep = 1;

                Intent intent = new Intent(getActivity(), SelectItemActivity.class);
                intent.putExtra("datas", new ArrayList<>(firstCities));
                startActivity(intent);
            }
        });
    }

    /**
     * Picks from SelectItemActivity arrive on the main thread. Because this event type is shared,
     * the clazz check drops events meant for other screens.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BroadBandLevel e) {
        if (e.clazz != BFAddAddressActivity.class) {
            return;
        }

        // Level one: the children are the entries whose parent equals the chosen code.
        if (selectStep == 1) {
            firstLevel = e;
            List<BroadBandLevel> datas = new ArrayList<>();

            for (AllCityData c : cities) {
                if (c.parent != null && c.parent.equals(e.code)) {
                    datas.add(new BroadBandLevel("" + c.id, c.name, BFAddAddressActivity.class));
                }
            }

            selectStep = 2;

            Intent intent = new Intent(getActivity(), SelectItemActivity.class);
            intent.putExtra("datas", new ArrayList<>(datas));
            startActivity(intent);
            return;
        }

        if (selectStep == 2) {
            secondLevel = e;
            List<BroadBandLevel> datas = new ArrayList<>();

            for (AllCityData c : cities) {
                if (c.parent != null && c.parent.equals(e.code)) {
                    datas.add(new BroadBandLevel("" + c.id, c.name, BFAddAddressActivity.class));
                }
            }

            // If the second-level choice has no children, picking stops there and the text is
            // firstLevel.name + secondLevel.name.
            if (!AppUtils.isListEmpty(datas)) {
                selectStep = 3;

                Intent intent = new Intent(getActivity(), SelectItemActivity.class);
                intent.putExtra("datas", new ArrayList<>(datas));
                startActivity(intent);
            }
            else {
                addressTv.setText(firstLevel.name + secondLevel.name);
            }
            return;
        }

        // The third pick completes the name. selectStep stays 3, so a further event would replace
        // only the third level.
        if (selectStep == 3) {
            thirdLevel = e;
            addressTv.setText(firstLevel.name + secondLevel.name + thirdLevel.name);
        }
    }
}
