/*
 * Drives the order form for broadband and phone-bundle products. initData reads the productType
 * extra and decides which inputs are visible. For type 5 it takes one gift packet from the
 * launching intent; for other types it requests the packet list from a type-specific endpoint and
 * preselects the first packet. Rate and product pickers set pendingSelectType and start
 * SelectItemActivity, and the chosen BroadBandLevel arrives in onBroadBandLevel, which uses that
 * pending type to pick the orderRequest field to fill. ID card JSON fills the customer fields and
 * sends a customer check, and validateForm copies the remaining inputs into orderRequest and
 * checks each visible section in a fixed order.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Attachs;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.model.entity.EquitiesComboResult;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.SubTradeData;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.NetGroupActivity;
import com.tortanor.commissionagent.ui.activity.SelectItemActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.NfcHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class NetGroupFragment extends ApplyCardFragment {

    @Nullable
    @BindView(R.id.broadAccountLayout)
    View broadAccountLayout;
    @Nullable
    @BindView(R.id.broadAccount)
    EditText broadAccount;
    @Nullable
    @BindView(R.id.newBroadAccount)
    EditText newBroadAccount;
    @Nullable
    @BindView(R.id.newBroadAccountLayout)
    View newBroadAccountLayout;
    @Nullable
    @BindView(R.id.newBroadAccountHint)
    TextView newBroadAccountHint;
    @Nullable
    @BindView(R.id.broadAccountLayoutHint)
    TextView broadAccountLayoutHint;
    @Nullable
    @BindView(R.id.contractOrderProductEdit)
    EditText contractOrderProductEdit;
    @Nullable
    @BindView(R.id.contractOrderProductLayout)
    LinearLayout contractOrderProductLayout;
    @Nullable
    @BindView(R.id.contractOrderProduct)
    TextView contractOrderProduct;

    @Nullable
    @BindView(R.id.marketRate)
    View marketRate;
    @Nullable
    @BindView(R.id.downloadRate)
    View downloadRate;
    @Nullable
    @BindView(R.id.uploadRate)
    View uploadRate;
    @Nullable
    @BindView(R.id.productList)
    View productList;
    @Nullable
    @BindView(R.id.marketRateText)
    TextView marketRateText;
    @Nullable
    @BindView(R.id.downloadRateText)
    TextView downloadRateText;
    @Nullable
    @BindView(R.id.uploadRateText)
    TextView uploadRateText;
    @Nullable
    @BindView(R.id.productListToIco)
    View productListToIco;
    @Nullable
    @BindView(R.id.arrow)
    View arrow;
    @Nullable
    @BindView(R.id.addItem)
    ImageView addItem;

    @Nullable
    @BindView(R.id.numHint)
    ImageView numHint;

    @Nullable
    @BindView(R.id.zuWangView)
    View zuWangView;

    @Nullable
    @BindView(R.id.signUpLoadTextHint)
    TextView signUpLoadTextHint;

    /**
     * Picker entries for the packet list, one per GiftPacket with the packet id as code. They are
     * filled in the list callback and handed to SelectItemActivity by productList; the picked code
     * is matched back against packets by id.
     */
    ArrayList<BroadBandLevel> broadBandLevels2 = new ArrayList<>();

    /**
     * Read from the launching intent in initData. It selects the endpoint and the visible
     * sections, and types 0 to 5 and -1 are handled. It is checked again for type 4 when packets
     * change and in validateForm.
     */
    int productType = 0;
    /**
     * Set only for type 5, from the isAllHouseWifi extra. When true, the broadband account comes
     * from the packet's phone and validateForm does not overwrite it.
     */
    boolean allHouseWifi;
    NetGroupActivity activity;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no bound productName view, none of the setup runs, and activity and productType
        // keep their defaults.
        if (productName == null) return;
        if (!NfcHelper.isNfcSupported((BaseActivity) getActivity())) {
            nfcView.setVisibility(View.GONE);
        }
        productType = getActivity().getIntent().getIntExtra("productType", 0);
        // The cast ties this fragment to NetGroupActivity, whose presenters, productId, loading
        // dialog and title are used throughout the class.
        activity = (NetGroupActivity) getActivity();
        promptDialog = new PromptDialog(activity);
        cardInfo.setVisibility(View.VISIBLE);
        multiCardInfo.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
        // Empty ids are put into the request maps up front, so these keys are present before the
        // order is filled in.
        orderRequest.salesPromoters.put("id", "");
        orderRequest.token = userRepository.getUser().realmGet$token();
        orderRequest.product.put("id", "");
        uimText.addTextChangedListener(new ScanInputWatcher(uimText));
        productListToIco.setVisibility(View.VISIBLE);
        phoneNumber.setVisibility(View.GONE);
        zuWangView.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.autoServiceView).setVisibility(View.GONE);
        numHint.setImageResource(R.drawable.ico_appy_card_two);
        activity.dismissLoading();
        // This is the default endpoint, and each handled case overwrites it. Type 5 returns before
        // the list request, so its value is never used there.
        String url = "/telecom-service/product/getNetworkingProduct?token=";
        switch (productType) {

            // Keeps only the existing broadband account field, hiding the new-account field and
            // all three rate pickers.
            case 0:
                url = "/telecom-service/product/getSwitchTVProduct?token=";
                newBroadAccountLayout.setVisibility(View.GONE);
                marketRate.setVisibility(View.GONE);
                downloadRate.setVisibility(View.GONE);
                uploadRate.setVisibility(View.GONE);
                break;
            case -1:
                url = "/telecom-service/product/getNetworkingProduct?token=";
                newBroadAccountLayout.setVisibility(View.GONE);
                marketRate.setVisibility(View.GONE);
                downloadRate.setVisibility(View.GONE);
                uploadRate.setVisibility(View.GONE);

                newBroadAccountHint.setText("新宽带账号");
                newBroadAccount.setHint("请输入新宽带账号");

                broadAccountLayoutHint.setText("宽带账号");
                broadAccount.setHint("请输入宽带账号");
                break;
            // Only the new-account field is hidden here. The market, download and upload pickers
            // stay visible, so validateForm requires all three rates.
            case 1:
                url = "/telecom-service/product/getLightSpeedCatProduct?token=";
                newBroadAccountLayout.setVisibility(View.GONE);

                newBroadAccountHint.setText("新宽带账号");
                newBroadAccount.setHint("请输入新宽带账号");

                broadAccountLayoutHint.setText("宽带账号");
                broadAccount.setHint("请输入宽带账号");
                break;
            // Both account fields stay visible and are required, but the rates are hidden.
            case 2:
                url = "/telecom-service/product/getChangeNoTVProduct?token=";
                marketRate.setVisibility(View.GONE);
                downloadRate.setVisibility(View.GONE);
                uploadRate.setVisibility(View.GONE);
                break;
            case 3:
                url = "/telecom-service/product/getChangeNoInternetProduct?token=";
                marketRate.setVisibility(View.GONE);
                downloadRate.setVisibility(View.GONE);
                uploadRate.setVisibility(View.GONE);

                newBroadAccountHint.setText("新宽带账号");
                newBroadAccount.setHint("请输入新宽带账号");

                broadAccountLayoutHint.setText("宽带账号");
                broadAccount.setHint("请输入宽带账号");
                break;
            // Shows the main-number input and hides the accounts and rates. addItem appends
            // sub-card number rows into the same layout.
            case 4:
                url = "/telecom-service/product/getContractOrderProduct?token=";

                contractOrderProductLayout.setVisibility(View.VISIBLE);
                newBroadAccountLayout.setVisibility(View.GONE);
                marketRate.setVisibility(View.GONE);
                downloadRate.setVisibility(View.GONE);
                uploadRate.setVisibility(View.GONE);
                broadAccountLayout.setVisibility(View.GONE);
                contractOrderProduct.setText("主卡号码");
                contractOrderProductEdit.setHint("请输入主卡号码");
                addItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row is still added at size 3, so subCardEdits ends with at most four
                        // entries.
                        if (subCardEdits.size() > 3) {
                            showToast("最多只能添加4张副卡");
                            return;
                        }

                        // The row is inflated with attachToRoot false and then added explicitly.
                        // Its EditText is kept in subCardEdits so validateForm can read it later.
                        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_zuwang_info_input, contractOrderProductLayout, false);
                        EditText editText = (EditText) itemView.findViewById(R.id.contractOrderProductEdit);
                        subCardEdits.add(editText);
                        AutoUtils.autoSize(itemView);
                        contractOrderProductLayout.addView(itemView);
                    }
                });
                break;
            // The packet comes from the intent rather than a request. Its name, title, id, amount
            // and phone are copied here, and the device check runs at once.
            case 5:
                url = "/telecom-service/product/getSinglePhoneBroadProduct?token=";
                newBroadAccountLayout.setVisibility(View.GONE);
                marketRate.setVisibility(View.GONE);
                downloadRate.setVisibility(View.GONE);
                uploadRate.setVisibility(View.GONE);
                broadAccountLayout.setVisibility(View.GONE);
                contractOrderProduct.setText("手机号码");
                contractOrderProductEdit.setHint("请输入手机号码");

                addItem.setVisibility(View.GONE);
                getActivity().findViewById(R.id.autoServiceView).setVisibility(View.VISIBLE);
                numHint.setImageResource(R.drawable.ico_appy_card_three);
                cardInfo.setVisibility(View.GONE);
                topHint.setText("宽带信息");

                giftPacket = (GiftPacket) activity.getIntent().getSerializableExtra("giftPacket");
                productName.setText(giftPacket.name);
                activity.setTitle(giftPacket.name);
                orderRequest.productId = giftPacket.id;
                orderRequest.amount = giftPacket.amount;
                amount = giftPacket.amount;
                activity.productId = orderRequest.productId;
                orderRequest.phone = giftPacket.phone;
                initDeviceCheck();

                // For whole-house wifi, the packet's phone becomes the broadband account and the
                // order phone is cleared. Otherwise, any attach item of type 11 shows
                // broadBandInfo2, and no attach items or none of type 11 shows broadBandInfo0.
                allHouseWifi = activity.getIntent().getBooleanExtra("isAllHouseWifi", false);
                if (allHouseWifi) {
                    orderRequest.broadAccount = giftPacket.phone;
                    this.orderRequest.phone = "";
                } else {
                    if (giftPacket.attachItemList != null && giftPacket.attachItemList.size() > 0) {
                        boolean is11 = false;
                        for (Attachs attachs : giftPacket.attachItemList) {
                            if (attachs.type == 11) {
                                is11 = true;
                            }
                        }
                        if (is11) {
                            broadBandInfo2.setVisibility(View.VISIBLE);
                        } else {
                            broadBandInfo0.setVisibility(View.VISIBLE);
                        }
                    } else {
                        broadBandInfo0.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // Type 5 loads the equity combos for the packet and builds UIM inputs for each type-8
        // attach item, using its code parsed as an int. A non-numeric code makes Integer.parseInt
        // throw NumberFormatException. The method then returns, so no packet list is requested.
        if (productType == 5) {
            comboView.load(activity.mPresenter, giftPacket.id);

            if (giftPacket.attachItemList != null)
            for (Attachs attachs : giftPacket.attachItemList) {
                if (attachs.type == 8) {
                    buildUimInputs(Integer.parseInt(attachs.code));
                }
            }
            return;
        }
        ((OrderPresenter) activity.mPresenter).getGiftPacketList(new OrderPresenter.ListCallback<GiftPacket>() {
            @Override
            public void onListResult(List<GiftPacket> data) {
                // With a null or empty list there is no packet to sell, so the screen closes after
                // the toast.
                if (data == null || data.size() == 0) {
                    activity.showToast2("您没有权限受理此业务，请联系上级分销商");
                    activity.finish();
                    return;
                }
                packets = data;
                // The first packet becomes the default selection. amount keeps its base price,
                // which validateForm later adds equity prices to.
                giftPacket = data.get(0);
                productName.setText(data.get(0).name);
                activity.setTitle(data.get(0).name);
                orderRequest.productId = data.get(0).id;
                orderRequest.amount = data.get(0).amount;
                amount = orderRequest.amount;
                activity.productId = orderRequest.productId;
                // Each packet becomes a picker entry whose code is its id; case 27 of
                // onBroadBandLevel relies on this to find the packet again.
                for (GiftPacket packet : data) {
                    BroadBandLevel broadBandLevel = new BroadBandLevel(packet.id, packet.name);
                    broadBandLevels2.add(broadBandLevel);
                }
                // Type 4 runs the device check only after a packet is set, because the check reads
                // giftPacket's attach items.
                if (productType == 4) {
                    initDeviceCheck();
                }
            }
        }, url);
    }

    /**
     * For each type-4 attach item of the current giftPacket, this shows broadBandInfo4, loads the
     * device levels for activity.productId into selectDeviceType, and wires the check button.
     * giftPacket must already be set when this is called.
     */
    void initDeviceCheck() {
        if (giftPacket.attachItemList == null) return;
        for (Attachs t : giftPacket.attachItemList) {
            if (t.type == 4) {//终端类型
                broadBandInfo4.setVisibility(View.VISIBLE);
                activity.commonPresenter.getBroadBandLevels(activity.productId, new ArrayListCallback() {
                    @Override
                    public void onLoaded(ArrayList data) {
                        // Each name is joined with a leading space, so levels A and B give " A B".
                        // A null or empty result clears the text.
                        String s = "";
                        if (data != null && data.size() != 0) {
                            Iterator<BroadBandLevel> it = data.iterator();
                            while (it.hasNext()) {
                                s = s + " " + it.next().name;
                            }
                            selectDeviceType.setText(s);
                        } else {
                            selectDeviceType.setText("");
                        }
                    }
                });
                broadBandInfo4.findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The serial is read on each click, not at setup, and stored in
                        // orderRequest before the presenter checks it. An empty serial stops with
                        // a toast.
                        orderRequest.devicecode = ((EditText) getActivity().findViewById(R.id.code)).getText().toString().trim();
                        if (StringUtil.isEmpty(orderRequest.devicecode)) {
                            showToast("请输入终端串码");
                            return;
                        }
                        activity.commonPresenter.checkTerminal(activity.productId,
                                orderRequest.devicecode,
                                orderRequest);
                    }
                });
            }
        }
    }

    /**
     * Each rate picker sets pendingSelectType first, so onBroadBandLevel knows which field the
     * returned choice fills. Entries use the same text as code and name, e.g. "1.5M", which
     * onBroadBandLevel later turns into a number of K.
     */
    @Optional
    @OnClick(R.id.marketRate)
    public void marketRate(View v) {
        pendingSelectType = 24;
        String[] array = new String[]{"256K", "512K", "768K", "1M", "1.5M", "2M", "3M", "4M", "5M", "6M", "7M", "8M", "10M", "12M", "16M", "20M", "30M", "40M", "50M", "80M", "100M", "150M", "200M", "250M", "300M", "350M", "400M", "450M", "500M", "550M", "600M", "650M", "700M", "750M", "800M", "850M", "900M", "950M", "1000M"};
        ArrayList<BroadBandLevel> datas = new ArrayList<>();
        for (String str : array) {
            datas.add(new BroadBandLevel(str, str));
        }
        Intent intent = new Intent(activity, SelectItemActivity.class);
        intent.putExtra("datas", datas);
        activity.startActivity(intent);
    }

    /**
     * Same flow as marketRate, using type 25 and a shorter list that stops at 1000M.
     */
    @Optional
    @OnClick(R.id.downloadRate)
    public void downloadRate(View v) {
        pendingSelectType = 25;
        String[] array = new String[]{"256K", "512K", "768K", "1M", "1.5M", "2M", "3M", "4M", "5M", "6M", "7M", "8M", "10M", "12M", "16M", "20M", "30M", "40M", "50M", "80M", "100M", "200M", "300M", "500M", "1000M"};
        ArrayList<BroadBandLevel> datas = new ArrayList<>();
        for (String str : array) {
            datas.add(new BroadBandLevel(str, str));
        }
        Intent intent = new Intent(activity, SelectItemActivity.class);
        intent.putExtra("datas", datas);
        activity.startActivity(intent);
    }

    /**
     * Upload list using type 26; it starts at 512K and tops out at 200M.
     */
    @Optional
    @OnClick(R.id.uploadRate)
    public void uploadRate(View v) {
        pendingSelectType = 26;
        String[] array = new String[]{"512K", "640K", "768K", "1M", "2M", "10M", "20M", "50M", "60M", "70M", "80M", "90M", "100M", "110M", "120M", "130M", "140M", "150M", "160M", "170M", "180M", "190M", "200M"};
        ArrayList<BroadBandLevel> datas = new ArrayList<>();
        for (String str : array) {
            datas.add(new BroadBandLevel(str, str));
        }
        Intent intent = new Intent(activity, SelectItemActivity.class);
        intent.putExtra("datas", datas);
        activity.startActivity(intent);
    }

    /**
     * pendingSelectType is set before the size check. With zero or one packet there is nothing to
     * switch to, so no picker opens.
     */
    @Optional
    @OnClick(R.id.productList)
    public void productList(View v) {
        pendingSelectType = 27;
        if (broadBandLevels2.size() <= 1) {
            showToast("当前只有一个套餐");
            return;
        }
        Intent intent = new Intent(activity, SelectItemActivity.class);
        intent.putExtra("datas", broadBandLevels2);
        activity.startActivity(intent);
    }

    @Override
    public boolean validateForm() {

        this.orderRequest.registerNumber = registerPhone.getText().toString().trim();
        this.orderRequest.changeBroadAccount = newBroadAccount.getText().toString().trim();
        if (!allHouseWifi) {
            this.orderRequest.broadAccount = broadAccount.getText().toString().trim();
        }
        this.orderRequest.description = remark.getText().toString().trim();
        EquitiesComboResult comboResult = comboView.getResult();
        // Reset to the base amount on every call, so repeated validation never adds the equity
        // prices twice.
        this.orderRequest.amount = amount;
        // A null combo result means no equity step applies. A result that is not selected blocks
        // submission with its own message.
        if (comboResult != null) {
            if (!comboResult.isSelect) {
                showToast(comboResult.errorMsg);
                return false;
            }
            // order amount = selected equities price + product amount, rounded to 2 decimals
            BigDecimal bigDecimal1 = new BigDecimal(Double.valueOf(comboResult.allPrice));
            // Mode 4 is BigDecimal.ROUND_HALF_UP. For example, allPrice "10.5" plus amount "99"
            // gives "109.50". Both strings must parse as doubles.
            BigDecimal bigDecimal2 = new BigDecimal(Double.valueOf(orderRequest.amount));
            this.orderRequest.amount = bigDecimal1.add(bigDecimal2).setScale(2, 4).toString();
            this.orderRequest.equityIds = comboResult.selectIds;
        }

        // Each UIM row prefers a value already stored on it over its edit text, and each value
        // must be exactly 19 characters. Values are joined with commas, so two rows give
        // "first,second".
        if (uimCard8View.getVisibility() == View.VISIBLE) {
            //如果有多个uim输入区域
            for (int i = 0; i < multUimTVs.size(); i++) {
                String uim = multUimTVs.get(i).uim;
                if (StringUtil.isEmpty(uim)) {
                    uim = multUimTVs.get(i).editText.getText().toString().trim();
                }
                if (StringUtil.isEmpty(uim) || uim.length() != 19) {
                    showToast("请输入19位uim卡号");
                    return false;
                }
                if (i == 0) {
                    this.orderRequest.uim = uim;
                } else {
                    this.orderRequest.uim = this.orderRequest.uim + "," + uim;
                }
            }
            // Catches the empty-row case, where the loop sets nothing and uim keeps any earlier
            // value.
            if (StringUtil.isEmpty(this.orderRequest.uim)) {
                showToast("请填写uim卡号");
                return false;
            }
        }
        // The identity number and the uploaded ID images are required for every product type.
        if (StringUtil.isEmpty(this.orderRequest.idcardCode)) {
            showToast("请先进行读卡操作");
            return false;
        }
        if (StringUtil.isEmpty(this.orderRequest.images)) {
            showToast("请先上传身份证");
            return false;
        }

        if (signLayout.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(this.orderRequest.signImage)) {
                showToast("请先签名校验");
                return false;
            }
        }

        if (broadAccountLayout.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(this.orderRequest.broadAccount)) {
                showToast("请先填写宽带账号");
                return false;
            }
        }

        if (newBroadAccountLayout.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(this.orderRequest.changeBroadAccount)) {
                showToast("请先填写新宽带账号");
                return false;
            }
        }

        if (marketRate.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(this.orderRequest.marketingRate)) {
                showToast("请先选择营销速率");
                return false;
            }
        }

        if (downloadRate.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(this.orderRequest.downloadSpeed)) {
                showToast("请先选择下载速率");
                return false;
            }
        }

        if (uploadRate.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(this.orderRequest.uploadSpeed)) {
                showToast("请先选择上行速率");
                return false;
            }
        }
        // This class never assigns terminalTypeCode itself, so the toast sends the user to the
        // serial check button.
        if (broadBandInfo4.getVisibility() == View.VISIBLE) {
            if (this.orderRequest.terminalTypeCode == null) {
                showToast("请先校验串码");
                return false;
            }
        }
        // broadBandInfo2 needs an install address code and a date, and also a fixed-line number
        // when selectTelephone is shown.
        if (broadBandInfo2.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(this.orderRequest.installAddrCode)) {
                showToast("请选择宽带报装地址");
                return false;
            }
            if (StringUtil.isEmpty(this.orderRequest.bespeakDate)) {
                showToast("请选择宽带报装时间");
                return false;
            }
            if (selectTelephone.getVisibility() == View.VISIBLE) {
                if (StringUtil.isEmpty(this.orderRequest.telephoneNo)) {
                    showToast("请选择固定电话");
                    return false;
                }
            }
        }
        // installAddr is re-read from its field on each call before the area is prepended, so
        // repeated validation does not stack the area. Area text still equal to the prompt counts
        // as not chosen.
        if (broadBandInfo0.getVisibility() == View.VISIBLE) {
            this.orderRequest.installAddr = ((EditText) getActivity().findViewById(R.id.installAddress)).getText().toString().trim();
            String selectInstallArea = installArea.getText().toString().trim();
            if ("选择报装地区".equals(selectInstallArea)) {
                showToast("请选择宽带报装区域");
                return false;
            }
            if (StringUtil.isEmpty(this.orderRequest.installAddr)) {
                showToast("请填写宽带安装地址");
                return false;
            }
            if (StringUtil.isEmpty(this.orderRequest.bespeakDate)) {
                showToast("请选择宽带报装时间");
                return false;
            }
            this.orderRequest.installAddr = selectInstallArea + " " + this.orderRequest.installAddr;
        }

        if (contractOrderProductLayout.getVisibility() == View.VISIBLE) {
            if (productType == 4) {
                // Sub trades are rebuilt on each call. Sub-card numbers that are empty or not
                // exactly 11 characters are left out without a message.
                if (!AppUtils.isListEmpty(this.orderRequest.subTrades)) {
                    this.orderRequest.subTrades.clear();
                }
                for (EditText editText : subCardEdits) {
                    SubTradeData subTradeData = new SubTradeData();
                    subTradeData.phone = editText.getText().toString().trim();
                    if (!StringUtil.isEmpty(subTradeData.phone) && subTradeData.phone.length() == 11) {
                        this.orderRequest.subTrades.add(subTradeData);
                    }
                }
                this.orderRequest.phone = contractOrderProductEdit.getText().toString().trim();
                // A main number that is not exactly 11 characters is rejected.
                if (StringUtil.isEmpty(this.orderRequest.phone) || this.orderRequest.phone.length() != 11) {
                    showToast("请输入11位主卡号码");
                    return false;
                }
            } else {
                // Any other type reaching this branch, such as type 5, only needs a non-empty
                // number.
                this.orderRequest.phone = contractOrderProductEdit.getText().toString().trim();
                if (StringUtil.isEmpty(this.orderRequest.phone)) {
                    showToast("请输入固话号码");
                    return false;
                }
            }
        }
        if (StringUtil.isEmpty(this.orderRequest.registerNumber)) {
            showToast("请填写预留手机号码");
            return false;
        }
        if (!agreement.isChecked()) {
            showToast("请先同意用户协议");
            return false;
        }
        return true;
    }

    @Override
    @Optional
    @OnClick(R.id.signUpLoad)
    public void upIdCard() {
        // Opens the ID upload screen once a card has been read or when broadBandInfo24 is not
        // GONE. The existing compose image and ID images are passed along.
        if (!StringUtil.isEmpty(orderRequest.idcardCode) || broadBandInfo24.getVisibility() != View.GONE) {
            Intent intent = new Intent(activity, com.tortanor.commissionagent.ui.activity.UpIdCard2Activity.class);
            intent.putExtra("composeImg", composeImage);
            intent.putExtra("reInfos", idCardImages);
            startActivity(intent);
        } else {
            showToast("请先进行读卡操作");
        }
    }

    @Override
    public void handleIdCardJson(String json) {
        HashMap<String, String> data = null;
        try {
            // Text that is not valid JSON is shown as the toast itself. A null map or a missing
            // name is treated as a failed read.
            data = new Gson().fromJson(json, HashMap.class);
        } catch (JsonSyntaxException ex) {
            showToast(json);
            return;
        }
        if (data == null || data.get("name") == null) {
            showToast("读取出错,请检查蓝牙是否有配对成功");
            return;
        }
        // Besides name, the idCardNo, sex, address, author and birthday keys must also be present,
        // since they are trimmed or compared without a null check.
        orderRequest.name = data.get("name").trim();
        orderRequest.idcardCode = data.get("idCardNo").trim();
        // Sex maps to 1 for 男 and to 2 for any other value.
        orderRequest.sex = data.get("sex").equals("男") ? 1 : 2;
        orderRequest.certAddr = data.get("address").trim();
        orderRequest.certDep = data.get("author").trim();
        orderRequest.birthday = data.get("birthday").trim();
        // A missing nation defaults to 汉; otherwise the 族 suffix is removed, so 汉族 becomes 汉.
        orderRequest.nationality = data.get("nation") == null ? "汉" : data.get("nation").replace("族", "");
        orderRequest.effDate = data.get("effDate");
        orderRequest.expDate = data.get("expDate");
        orderRequest.idcardImage = data.get("image");
        // A bare base64 image gets a PNG data URI prefix, while one already starting with
        // data:image is kept unchanged.
        if (!StringUtil.isEmpty(orderRequest.idcardImage)) {
            if (!orderRequest.idcardImage.startsWith("data:image")) {
                orderRequest.idcardImage = "data:image/png;base64," + orderRequest.idcardImage;
            }
        }
        loadComposeImage();
        OrderPresenter.CheckCustomCallback<CheckIdcardInfoResult> orderCallback = new OrderPresenter.CheckCustomCallback<CheckIdcardInfoResult>() {
            @Override
            public void onResult(CheckIdcardInfoResult result) {
                // When isCardFree holds and cardCount is zero or less, the read values are filled
                // in directly. Otherwise the name, number and address are shown through
                // showCardCheckResult.
                if (isCardFree && cardCount <= 0) {
                    fillIdCardFields();
                } else {
                    showCardCheckResult(result);
                }
            }
        };
        activity.mPresenter.checkCustom(orderRequest, activity.loadingDialog2, orderCallback);
    }

    @Override
    public void showCardCheckResult(CheckIdcardInfoResult result) {
        renameView.setVisibility(View.VISIBLE);
        name.setText(orderRequest.name);
        number.setText(orderRequest.idcardCode);
        address.setText(orderRequest.certAddr);
    }

    @Override
    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BroadBandLevel broadBandLevel) {
        // The parent handles the level first, and then the code is normalized in place on the
        // event object.
        super.onBroadBandLevel(broadBandLevel);
        // rate codes are sent without unit: "K" values as is, "M" values converted to K
        if (broadBandLevel.code.contains("K") || broadBandLevel.code.contains("M")) {
            if (!broadBandLevel.code.contains("K")) {
                broadBandLevel.code = broadBandLevel.code.substring(0, broadBandLevel.code.length() - 1);
                broadBandLevel.code = "" + Float.parseFloat(broadBandLevel.code) * 1024.0f;
                // The float string such as "1536.0" is parsed again and cast to int to drop the
                // fraction.
                broadBandLevel.code = "" + (int) (Float.parseFloat(broadBandLevel.code));
            } else {
                broadBandLevel.code = broadBandLevel.code.substring(0, broadBandLevel.code.length() - 1);
            }
        }
        GiftPacket selectPacket = null;
        // The target field comes from pendingSelectType; any value other than 24 to 27 changes
        // nothing here.
        switch (pendingSelectType) {
            case 24:
                orderRequest.marketingRate = broadBandLevel.code;
                marketRateText.setText(broadBandLevel.name);
                break;
            case 25:
                orderRequest.downloadSpeed = broadBandLevel.code;
                downloadRateText.setText(broadBandLevel.name);
                break;
            case 26:
                orderRequest.uploadSpeed = broadBandLevel.code;
                uploadRateText.setText(broadBandLevel.name);
                break;
            case 27:
                // The last packet whose id matches wins. If none matches, the current selection
                // stays as it was.
                for (GiftPacket p : packets) {
                    if (p.id.equals(broadBandLevel.code)) {
                        selectPacket = p;
                    }
                }
                if (selectPacket != null) {
                    productName.setText(selectPacket.name);
                    orderRequest.productId = selectPacket.id;
                    orderRequest.amount = selectPacket.amount;
                    amount = selectPacket.amount;
                    giftPacket = selectPacket;
                    activity.productId = selectPacket.id;
                    activity.setTitle(selectPacket.name);
                    // On type 4, switching packets reruns the device check for the new packet's
                    // attach items.
                    if (productType == 4) {
                        initDeviceCheck();
                    }
                }
                break;
        }
    }

    @Override
    @Optional
    @OnClick(R.id.selectDate2)
    public void selectDate2() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date. The picker's month is zero-based, hence the +1, and
        // the parts are not zero padded, so month 2 and day 5 give "year-3-5".
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                orderRequest.bespeakDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                ((TextView) getActivity().findViewById(R.id.selectDateTv2)).setText(orderRequest.bespeakDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * The packet list from the last list callback, used to map a picked id back to a GiftPacket.
     * It stays null for type 5.
     */
    List<GiftPacket> packets;

    /**
     * One EditText for each added sub-card row for type 4, read by validateForm; it holds at most
     * four.
     */
    List<EditText> subCardEdits = new ArrayList<>();

    @Override
    protected boolean shouldSkipCheck() {
        return true;
    }
}
