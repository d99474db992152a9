/*
 * Runs the order form for adding secondary cards (副卡) to a package shown in
 * DuplicateCardAddedDetailActivity, working on state inherited from ApplyCardFragment such as
 * orderRequest, multCardTVs, multUimTVs and idCardImages. initData seeds the order from the host's
 * package and phone number, and applyCardCount rebuilds one phone and UIM input row per secondary
 * card. handleIdCardJson fills the identity fields from a card reader's JSON and asks the
 * presenter how many cards the person may still open; uploaded ID photos then arrive through an
 * event-bus subscriber that signs the image string. onSubmit validates the form, takes a location
 * fix and starts one portrait check per sub-trade; onPortraitChecked counts the answers and calls
 * submitOrder only after the last one.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.BalanceCheck;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.model.entity.EquitiesComboResult;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.MultCardTV;
import com.tortanor.commissionagent.model.entity.MultUimTV;
import com.tortanor.commissionagent.model.entity.NotPassMsg;
import com.tortanor.commissionagent.model.entity.PortraitComparisonReq;
import com.tortanor.commissionagent.model.entity.SubTradeData;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedDetailActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCardViceCardAddedActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.LocationHelper;
import com.tortanor.commissionagent.util.NfcHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DuplicateCardAddedFragment extends ApplyCardFragment {

    /**
     * Host activity, cast in initData; later methods reach the presenter, loading dialogs, package
     * data and phone number through it, so they assume initData has already run.
     */
    DuplicateCardAddedDetailActivity detailActivity;

    /**
     * Optional binding for the add/remove secondary card controls; initData makes both visible
     * without a null check once productName is bound.
     */
    @Nullable
    @BindView(R.id.addFk)
    TextView addFk;
    @Nullable
    @BindView(R.id.removeFk)
    TextView removeFk;

    /**
     * Becomes true once the presenter has answered the ID check started in handleIdCardJson.
     */
    boolean hasCheckedIdCard = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Returns before any setup when productName is not bound, so in that case no order field
        // below is seeded and detailActivity stays null.
        if (productName == null)
            return;
        addFk.setVisibility(View.VISIBLE);
        removeFk.setVisibility(View.VISIBLE);
        detailActivity = (DuplicateCardAddedDetailActivity) getActivity();
        promptDialog = new PromptDialog(detailActivity);
        hostActivity = detailActivity;
        // Hides the NFC reading entry on devices without NFC, leaving the other ways of reading
        // the ID card.
        if(!NfcHelper.isNfcSupported((BaseActivity) getActivity())){
            nfcView.setVisibility(View.GONE);
        }
        giftPacket = detailActivity.packageInfo;
        cardInfo.setVisibility(View.VISIBLE);
        multiCardInfo.setVisibility(View.GONE);
        // Fills the fixed order fields: promoter id "0", the stored user's token, and the product
        // id and phone number taken from the host activity.
        orderRequest.salesPromoters.put("id", "0");
        orderRequest.token = userRepository.getUser().realmGet$token();
        orderRequest.product.put("id", giftPacket.id);
        orderRequest.phone = detailActivity.phoneNumber;
        giftPacket = detailActivity.packageInfo;
        orderRequest.amount = giftPacket.amount;
        // amount keeps the bare package price; validateForm resets orderRequest.amount from it
        // before adding extras, so validating several times never adds the same price twice.
        amount = orderRequest.amount;
        productName.setText(giftPacket.name);
        Bundle htmlBundle = new Bundle();
        // The package description is handed to the business detail fragment as HTML through a
        // bundle keyed by HTML_DATA_KEY.
        htmlBundle.putString(BusinessDetailFragment.HTML_DATA_KEY, giftPacket.description);
        detailActivity.businessDetailFragment.initData(htmlBundle);
        ((OrderPresenter) detailActivity.mPresenter).prepareOrder(null, null, promptDialog);
        refreshGiftView();
    }

    @Override
    public void applyCardCount(int count, boolean isDefault) {
        // Zero means no secondary cards: the multi-card block is hidden and, when card info
        // already exists, the phone and UIM typed into the multi-card main row are copied back
        // into the single-card fields so switching back keeps them.
        if (count == 0) {
            cardCount = 0;
            multiCardInfo.setVisibility(View.GONE);
            addFk.setVisibility(View.VISIBLE);
            removeFk.setVisibility(View.VISIBLE);
            if (hasCardInfo) {
                cardInfo.setVisibility(View.VISIBLE);
                EditText uimTx = multiCardInfo.findViewById(R.id.uimMultText);
                TextView phone = multiCardInfo.findViewById(R.id.phoneNumber);
                orderRequest.phone = phone.getText().toString().trim();
                orderRequest.uim = uimTx.getText().toString().trim();
                if (!StringUtil.isEmpty(orderRequest.phone)) {
                    TextView cardTx = (TextView) cardInfo.findViewById(R.id.phoneNumber);
                    if (cardTx != null) {
                        cardTx.setText(orderRequest.phone);
                    }
                }
                if (!StringUtil.isEmpty(orderRequest.uim)) {
                    EditText uimEt = cardInfo.findViewById(R.id.uimText);
                    if (uimEt != null) {
                        uimEt.setText(orderRequest.uim);
                    }
                }
            } else {
                cardInfo.setVisibility(View.GONE);
            }
        } else {
            // For count > 0 the form shows the main card row plus count secondary rows, and both
            // lists are rebuilt with the main card at index 0.
            cardCount = count;
            multiCardInfo.setVisibility(View.VISIBLE);
            cardInfo.setVisibility(View.GONE);
            View mainPhoneLayout = getActivity().findViewById(R.id.selectPhoneNumber);
            View mainUimLayout = getActivity().findViewById(R.id.scanUimCode);
            View mainPromotionView = getActivity().findViewById(R.id.selectMultPromotion);
            promotion = mainPromotionView.findViewById(R.id.promotion);
            //获取主卡信息
            mainUimLayout.setTag(-1);
            // Tag -1 marks the main card's phone and UIM views, while secondary rows get tags 0 to
            // count-1 below, so shared watchers and pickers can tell the main card from a
            // secondary one.
            mainPhoneLayout.setTag(-1);
            EditText firstUIMedit = getActivity().findViewById(R.id.uimMultText);
            TextView firstPhone = mainPhoneLayout.findViewById(R.id.phoneNumber);
            multiCardInfo.findViewById(R.id.selectUIMNumber).setVisibility(View.GONE);
            firstUIMedit.setTag(-1);
            firstUIMedit.addTextChangedListener(new ScanInputWatcher(firstUIMedit));
            firstPhone.setText(detailActivity.phoneNumber);
            // The main card number is fixed to detailActivity.phoneNumber, so tapping its phone or
            // UIM row only shows a toast instead of opening a picker.
            mainPhoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("主卡号码无需选择");
                }
            });
            mainPromotionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPromotion();
                }
            });
            mainUimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("主卡uim卡号无需选择");
                }
            });
            // The price of the old main entry is carried over to the rebuilt main entry; an empty
            // price becomes null.
            String price = "";
            if (!AppUtils.isListEmpty(multCardTVs)) {
                price = multCardTVs.get(0).price;
            }
            // Copies of the old lists are taken before clearing so existing secondary entries
            // survive the rebuild; since index 0 is the main card, row i reads old entry i+1.
            // Going from 2 to 3 secondary cards with 3 old entries, rows 0 and 1 get entries 1 and
            // 2, and row 2 ((2+1) < 3 fails) starts empty.
            List<MultCardTV> oldPhones = new ArrayList<>();
            List<MultUimTV> oldUims = new ArrayList<>();

            if (!AppUtils.isListEmpty(multCardTVs)) {
                oldPhones.addAll(multCardTVs);
            }
            if (!AppUtils.isListEmpty(multUimTVs)) {
                oldUims.addAll(multUimTVs);
            }
            multCardTVs.clear();
            multUimTVs.clear();
            MultCardTV multCardTV = new MultCardTV(mainPhoneLayout.findViewById(R.id.phoneNumber), StringUtil.isEmpty(price) ? null : price);
            multCardTVs.add(multCardTV);
            MultUimTV multUimTV = new MultUimTV(firstUIMedit, null);
            multUimTVs.add(multUimTV);
            LinearLayout multCardLayout = getActivity().findViewById(R.id.multCardInfo);
            LinearLayout multUIMLayout = getActivity().findViewById(R.id.multUimInfo);
            // Both containers are emptied before inflating, so repeated calls do not stack old
            // rows under the new ones.
            multCardLayout.removeAllViews();
            multUIMLayout.removeAllViews();

            for (int i = 0; i < count; i++) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                final View infoView = inflater.inflate(R.layout.ui_appycard_card_mult_info_input, multCardLayout, false);
                final View uimView = inflater.inflate(R.layout.ui_appycard_card_mult_uim_input, multUIMLayout, false);
                // Each row's listeners capture their own final position, which becomes the view
                // tag the pickers read.
                final int position = i;
                View.OnClickListener cardClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone listener tags the clicked row itself, while the UIM listener
                        // tags and passes the whole UIM row rather than the scan button that was
                        // clicked.
                        v.setTag(position);
                        selectPhoneNumber(v);
                    }
                };
                View.OnClickListener uimClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uimView.setTag(position);
                        selectUIMNumber(uimView);
                    }
                };
                TextView phone = infoView.findViewById(R.id.phoneNumber);
                phone.setHint("请选择副卡号码" + (i + 1));
                MultCardTV multCardTV1 = new MultCardTV(phone, null);
                // A restored phone keeps its old price too; a new row starts with a null price,
                // which validateForm later adds into the total.
                if (!AppUtils.isListEmpty(oldPhones) && (i + 1) < oldPhones.size()) {
                    phone.setText(oldPhones.get(i + 1).textView.getText().toString().trim());
                    multCardTV1 = new MultCardTV(phone, oldPhones.get(i + 1).price);
                }
                multCardTVs.add(multCardTV1);
                AutoUtils.autoSize(infoView);
                multCardLayout.addView(infoView);
                infoView.setOnClickListener(cardClick);
                EditText uim = uimView.findViewById(R.id.uimText);
                MultUimTV multUimTV1 = new MultUimTV(uim, null);
                // A restored UIM row takes both the visible text and the checked uim value, so a
                // code that already passed its check does not need checking again.
                if (!AppUtils.isListEmpty(oldUims) && (i + 1) < oldUims.size()) {
                    uim.setText(oldUims.get(i + 1).editText.getText().toString().trim());
                    multUimTV1 = new MultUimTV(uim, oldUims.get(i + 1).uim);
                }
                multUimTVs.add(multUimTV1);
                // The tag i plus ScanInputWatcher ties typed or scanned text to secondary row i.
                uim.setTag(i);
                uim.addTextChangedListener(new ScanInputWatcher(uim));
                ImageView scanMultButton = uimView.findViewById(R.id.scanMultUimCode);
                uim.setHint("请输入/扫描副卡" + (i + 1) + "UIM");
                AutoUtils.autoSize(uimView);
                multUIMLayout.addView(uimView);
                scanMultButton.setOnClickListener(uimClick);
            }
        }
    }

    /**
     * Submission needs a valid form and then a location fix; when locating fails only a toast is
     * shown and the order goes no further.
     */
    @Override
    @OnClick(R.id.btn_submit_info)
    @Optional
    public void onSubmit() {
        //提交订单
        if (!validateForm()) {
            return;
        }
        detailActivity.showLoading();
        //定位获取经纬度
        LocationHelper locationHelper = new LocationHelper(detailActivity);
        locationHelper.setListener(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation location) {
                detailActivity.hideLoading();
                orderRequest.latitude = location.getLatitude();
                orderRequest.longitude = location.getLongitude();
                // Resets the state of the previous attempt (manual review flag, answer counter,
                // failure list and text), so a second submit starts counting from zero.
                needManualReview=false;
                synchronized (this) {
                    pendingCheckCount = 0;
                }
                notPassMessages.clear();
                failureMessage = "";
                detailActivity.showLoading();
                // With sub-trades present and no skip requested, one portrait check starts per
                // sub-trade and submitOrder is later called from onPortraitChecked; otherwise the
                // order is submitted straight away.
                if (!(AppUtils.isListEmpty(orderRequest.subTrades) || shouldSkipCheck())) {
                    for (int i = 0; i < orderRequest.subTrades.size(); i++) {
                        checkPortrait(orderRequest.subTrades.get(i).images, orderRequest.subTrades.get(i).phone, i);
                    }
                } else {
                    detailActivity.hideLoading();
                    submitOrder();
                }
            }

            @Override
            public void onLocationFailed() {
                detailActivity.hideLoading();
                detailActivity.showToast("定位失败");
                return;
            }
        });
    }

    /**
     * Builds a comparison request from the shared identity fields plus this sub-trade's images and
     * phone, and sends it through checkBalance; index links the answer back to subTrades.
     */
    @Override
    protected void checkPortrait(final String images, final String phone, final int index) {
        final PortraitComparisonReq request = new PortraitComparisonReq();
        request.amount = orderRequest.amount;
        request.birthday = orderRequest.birthday;
        request.certAddr = orderRequest.certAddr;
        request.certDep = orderRequest.certDep;
        request.effDate = orderRequest.effDate;
        request.expDate = orderRequest.expDate;
        request.idcardCode = orderRequest.idcardCode;
        request.idcardImage = orderRequest.idcardImage;
        request.images = images;
        request.name = orderRequest.name;
        request.nationality = orderRequest.nationality;
        request.orderId = orderRequest.orderId;
        request.phone = phone;
        request.productId = orderRequest.productId;
        request.sex = orderRequest.sex;
        request.index = index;
        detailActivity.mPresenter.checkBalance(request, detailActivity.loadingDialog2, new OrderPresenter.ResultCallback<BaseEntity<BalanceCheck>>() {
            @Override
            public synchronized void onResult(final BaseEntity<BalanceCheck> entity) {
                // A failed call is recorded as NotPassMsg with index+1, so the first sub-trade is
                // reported as number 1, and it still counts toward the total.
                if (entity.status != 1) {
                    request.orderId = "";
                    notPassMessages.add(new NotPassMsg(index + 1, entity.message));
                    onPortraitChecked();
                } else {
                    // returnStatus 2 means the result is not ready: after 3000 ms the same check
                    // is sent again, carrying the returned id as orderId, and nothing is counted
                    // until a final answer arrives.
                    if (entity.data.returnStatus == 2) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // orderId is set on the shared orderRequest because the next
                                // checkPortrait call copies it from there into its new request.
                                orderRequest.orderId = entity.data.result;
                                checkPortrait(images, phone, index);
                            }
                        }, 3000);
                    } else {
                        // returnStatus 0 still stores the result in checkHead but marks the order
                        // for manual review; any other status is taken as a pass.
                        if (entity.data.returnStatus == 0) {
                            needManualReview = true;
                        }
                        orderRequest.subTrades.get(index).checkHead = entity.data.result;
                        onPortraitChecked();
                    }
                }
            }
        });
    }

    /**
     * Counts one final answer per call; only the call whose count reaches subTrades.size() acts.
     * With 3 sub-trades, the first two calls only count and the third decides between the failure
     * message, a manual review prompt and submitOrder.
     */
    @Override
    protected void onPortraitChecked() {
        synchronized (this) {
            pendingCheckCount++;
        }
        int checkSize = orderRequest.subTrades.size();
        if (pendingCheckCount == checkSize) {
            detailActivity.hideLoading();
            if (notPassMessages.size() > 0) {
                for (NotPassMsg msg : notPassMessages) {
                    // Labels each failure by its stored index: 0 is the main card, 1 to 4 are
                    // secondary cards with fixed text, and larger values use the number in the
                    // text.
                    switch (msg.index) {
                        case 0:
                            failureMessage += ("主卡人像对比失败:" + msg.msg + "；   ");
                            continue;
                        case 1:
                            failureMessage += ("副卡1人像对比失败:" + msg.msg + "；   ");
                            continue;
                        case 2:
                            failureMessage += ("副卡2人像对比失败:" + msg.msg + "；   ");
                            continue;
                        case 3:
                            failureMessage += ("副卡3:人像对比失败" + msg.msg + "；   ");
                            continue;
                        case 4:
                            failureMessage += ("副卡4:人像对比失败" + msg.msg + "；   ");
                            continue;
                        default:
                            failureMessage += ("副卡" + msg.index + ":人像对比失败" + msg.msg + "；   ");

                    }
                }
                // The last character of the built string is removed before the message is shown.
                failureMessage = failureMessage.substring(0,failureMessage.length() - 1);
                detailActivity.showMessage(failureMessage);
            } else if (needManualReview) {
                // With no failures but a low score, the order is submitted only if the user
                // confirms the manual review prompt.
                promptDialog.showWarnAlert(getActivity(),"人像比对分数较低，是否提交人工审核？" , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitOrder();
                    }
                });
            } else {
                submitOrder();
            }
        }
    }


    @Override
    public boolean validateForm() {
        if (registerPhone != null) {
            orderRequest.registerNumber = registerPhone.getText().toString().trim();
        }
        if (remark != null) {
            orderRequest.description = remark.getText().toString().trim();
        }
        if (uimText == null) {
            uimText = detailActivity.findViewById(R.id.uimText);
        }
        if (uimText != null) {
            orderRequest.uim = uimText.getText().toString().trim();
        }

        EquitiesComboResult result = comboView.getResult();
        orderRequest.amount = amount;
        if (result != null) {
            if (!result.isSelect) {
                showToast(result.errorMsg);
                return false;
            }
            // Equity prices are added to the base price at two decimals, rounding half up; base
            // "99" plus allPrice "10.5" gives "109.50".
            orderRequest.amount = new BigDecimal(Double.valueOf(result.allPrice))
                    .add(new BigDecimal(Double.valueOf(orderRequest.amount))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            orderRequest.equityIds = result.selectIds;
        }
        // baseAmount is package plus equities; the multi-card branch restarts from it and adds
        // each secondary price, so 109.50 plus 10 and 20.5 gives "140.00".
        String baseAmount = orderRequest.amount;
        //第一张身份证不能为空
        if (StringUtil.isEmpty(orderRequest.images)) {
            // orderRequest.images is set by onIdCardImgXj and cleared by handleIdCardJson on every
            // new card read, so each read must be followed by a new upload.
            showToast("请先上传身份证");
            return false;
        }
        // The secondary card rules apply only while the multi-card block is visible; index 0 in
        // both lists is the main card and is skipped.
        if (multiCardInfo.getVisibility() == View.VISIBLE) {
            //判断号码副卡号码不能为空，第一个是主卡不用判断
            for (int i = 0; i < multCardTVs.size(); i++) {
                if (StringUtil.isEmpty(multCardTVs.get(i).textView.getText().toString().trim()) && i != 0) {
                    showToast("副卡" + i + "号码不能为空");
                    return false;
                }
            }
            for (int i = 0; i < multUimTVs.size(); i++) {
                //判断uim号码可能为空，但是手动校验失败了
                if (StringUtil.isEmpty(multUimTVs.get(i).uim) && i != 0) {
                    showToast("副卡UIM" + i + "卡为空或校验失败");
                    return false;
                }
            }
            // The sub-trade list is cleared and rebuilt on each validation, so validating twice
            // does not duplicate entries.
            orderRequest.subTrade2.data.clear();
            orderRequest.amount = baseAmount;
            for (int i = 0; i < multUimTVs.size(); i++) {
                if (i != 0) {
                    String phone = multCardTVs.get(i).textView.getText().toString().trim();
                    String uim = multUimTVs.get(i).uim;
                    orderRequest.amount = new BigDecimal(Double.valueOf(orderRequest.amount)).add(new BigDecimal(Double.valueOf(multCardTVs.get(i).price))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    SubTradeData subTradeData = new SubTradeData();
                    subTradeData.phone = phone;
                    subTradeData.uim = uim;
                    // For regions whose code does not start with "844", each secondary card gets
                    // its own signed ID images from idCardImages at i+1; entries 0 and 1 belong to
                    // the main card, so secondary card 1 uses entry 2.
                    if (!(new UserRepository().getUser().realmGet$region().realmGet$code()).startsWith("844")) {
                        subTradeData.images = idCardImages.get(i + 1).host + "/" + idCardImages.get(i + 1).key;
                        // The images field is sent as "host/key" followed by a comma and the MD5
                        // result over that string plus signKey. Changing the image string after
                        // signing would make the signature no longer match it.
                        String sign = com.jess.arms.utils.ArmsUtils.encodeToMD5(subTradeData.images + signKey);
                        subTradeData.images = subTradeData.images + "," + sign;
                        // imagesKey is copied only when the uploaded entry has a local file path.
                        if (idCardImages.get(i + 1).filePath != null) {
                            subTradeData.imagesKey = idCardImages.get(i + 1).imagesKey;
                        }
                    }
                    orderRequest.subTrade2.data.add(subTradeData);
                }
            }
            //同一订单uim卡号不能重复
            List<String> strings = new ArrayList<>();
            // The main UIM and every secondary UIM are compared pairwise after trimming, and any
            // equal pair rejects the form.
            strings.add(orderRequest.uim);
            for (SubTradeData subTradeData : orderRequest.subTrade2.data) {
                strings.add(subTradeData.uim);
            }
            for (int i = 0; i < strings.size(); i++) {
                String a = strings.get(i);
                for (int j = 0; j < strings.size(); j++) {
                    if (i == j) {
                        continue;
                    } else {
                        String b = strings.get(j);
                        if (a.trim().equals(b.trim())) {
                            showToast("请不要输入重复的uim卡号");
                            return false;
                        }
                    }
                }
            }
            // subTrades points to the same list as subTrade2.data, which onSubmit walks for the
            // portrait checks.
            orderRequest.subTrades = orderRequest.subTrade2.data;
        }

        // A signature image is required only while the signature area is shown.
        if (signLayout.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(orderRequest.signImage)) {
                showToast("请先签名校验");
                return false;
            }
        }
        if (StringUtil.isEmpty(orderRequest.registerNumber)) {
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
    public void handleIdCardJson(String json) {
        Map<String, String> jsonObject = null;
        try {
            jsonObject = new Gson().fromJson(json, HashMap.class);
        } catch (JsonSyntaxException e) {
            showToast(json);
            return;
        }
        if (jsonObject != null && jsonObject.get("name") != null) {
            try {
                // A missing key makes trim or equals throw, and the catch below turns that into a
                // single parse-error toast.
                orderRequest.name = jsonObject.get("name").trim();
                orderRequest.idcardCode = jsonObject.get("idCardNo").trim();
                // "男" maps to 1 and every other value to 2; a missing nation defaults to "汉" and
                // "族" is stripped from the value.
                orderRequest.sex = jsonObject.get("sex").equals("男") ? 1 : 2;
                orderRequest.certAddr = jsonObject.get("address").trim();
                orderRequest.certDep = jsonObject.get("author").trim();
                orderRequest.birthday = jsonObject.get("birthday").trim();
                orderRequest.nationality = jsonObject.get("nation") == null ? "汉" : jsonObject.get("nation").replace("族", "");
                orderRequest.effDate = jsonObject.get("effDate");
                orderRequest.expDate = jsonObject.get("expDate");
                orderRequest.idcardImage = jsonObject.get("image");
            } catch (Exception e) {
                showToast("解析出错,请重试");
                return;
            }
            // Adds the data URI prefix to a bare base64 photo, so the stored value is always a
            // data:image URI when not empty.
            if (!StringUtil.isEmpty(orderRequest.idcardImage) && !orderRequest.idcardImage.startsWith("data:image"))
                orderRequest.idcardImage = "data:image/png;base64," + orderRequest.idcardImage;
            orderRequest.productId = detailActivity.productId;
            // A new card read invalidates earlier uploads: the image strings, preview, uploaded
            // list and card number are reset before the identity check.
            loadComposeImage();
            orderRequest.images = null;
            View detailImageView = detailActivity.findViewById(R.id.realNameImage);
            if (detailImageView != null)
                detailImageView.setVisibility(View.GONE);
            if (!AppUtils.isListEmpty(idCardImages))
                idCardImages.clear();
            orderRequest.cardNum = 0;
            // The presenter returns the number of cards this person may still open in entity.data;
            // when the current secondary count is higher, the rows are rebuilt down to that
            // maximum.
            detailActivity.mPresenter.checkCustom(orderRequest, detailActivity.loadingDialog2, new OrderPresenter.ResultCallback<CheckIdcardInfoResult>() {
                @Override
                public void onResult(CheckIdcardInfoResult entity) {
                    maxCardCount = entity.data;
                    hasCheckedIdCard = true;
                    if (cardCount > maxCardCount) {
                        applyCardCount(maxCardCount, false);
                    }
                    // With free cards and no secondary rows the identity fields are filled
                    // directly; otherwise the check result is shown.
                    if (isCardFree && cardCount <= 0) {
                        fillIdCardFields();
                    } else {
                        showCardCheckResult(entity);
                    }
                }
            });
        } else {
            showToast("读取出错,请检查蓝牙是否有配对成功");
        }
    }

    /**
     * Shows how many cards remain. A zero allowance, or an allowance below a non-zero secondary
     * count, shows a warning and clears idcardCode, so upIdCard refuses until the card is read
     * again. With data 3 and cardCount 2 the view shows 3 remaining and 2 needed.
     */
    @Override
    public void showCardCheckResult(CheckIdcardInfoResult entity) {
        if (entity.data == 0) {
            promptDialog.showWarnAlert(getActivity(), entity.message);
            orderRequest.idcardCode = null;
            return;
        }
        int needCardNumber = cardCount;
        if (cardCount != 0 && entity.data < needCardNumber) {
            promptDialog.showWarnAlert(getActivity(),"您当前可开卡总数量不支持当前套餐");
            orderRequest.idcardCode = null;
            return;
        }
        renameHint.setVisibility(View.VISIBLE);
        renameView.setVisibility(View.VISIBLE);
        name.setText(orderRequest.name);
        number.setText(orderRequest.idcardCode);
        address.setText(orderRequest.certAddr);
        residueNumberCard.setText("当前用户名还可以办理" + entity.data + "张号卡");
        needNumberCard.setText("当前业务需要" + needCardNumber + "张号卡");
    }

    /**
     * Receives the uploaded ID photo list on the main thread for event tag "fukaaAded", replaces
     * idCardImages and clears orderId, so the next portrait checks start without an old id.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "fukaaAded")
    public synchronized void onIdCardImgXj(ArrayList<GetUpFileKey> idCardImages) {
        image.setVisibility(View.GONE);
        this.idCardImages = idCardImages;
        orderRequest.orderId = "";
        View idCardSelect = detailActivity.findViewById(R.id.realNameImage);
        idCardSelect.setVisibility(View.VISIBLE);
        ImageView image1 = idCardSelect.findViewById(R.id.image1);
        ImageView image2 = idCardSelect.findViewById(R.id.image2);
        ImageView image3 = idCardSelect.findViewById(R.id.image3);
        ImageView image4 = idCardSelect.findViewById(R.id.image4);
        ImageView image5 = idCardSelect.findViewById(R.id.image5);
        ImageView image6 = idCardSelect.findViewById(R.id.image6);
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(image1);
        imageViewList.add(image2);
        imageViewList.add(image3);
        imageViewList.add(image4);
        imageViewList.add(image5);
        imageViewList.add(image6);
        // Up to six thumbnail slots are hidden and then one is shown per image; with 3 or 5 images
        // the next slot is made INVISIBLE, so it keeps its space in the layout.
        for (ImageView d : imageViewList) {
            d.setVisibility(View.GONE);
        }
        for (int i = 0; i < this.idCardImages.size(); i++) {
            imageViewList.get(i).setVisibility(View.VISIBLE);
            Glide.with(this).load(this.idCardImages.get(i).filePath).apply(glideOptions).into(imageViewList.get(i));
        }
        if (this.idCardImages.size() == 3)
            image4.setVisibility(View.INVISIBLE);
        if (this.idCardImages.size() == 5)
            image6.setVisibility(View.INVISIBLE);
        // Hides the bottom bar for up to six images; any exception from the lookup is ignored.
        try {
            if (this.idCardImages.size() <= 6) {
                detailActivity.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // The first two entries form the main card's image string, "host/key,host/key", followed
        // by a comma and the MD5 of that string plus signKey, so the list must hold at least two
        // entries.
        String imageStr1 = this.idCardImages.get(0).host + "/" + this.idCardImages.get(0).key;
        String imageStr2 = this.idCardImages.get(1).host + "/" + this.idCardImages.get(1).key;
        String imgK1 = this.idCardImages.get(0).imagesKey;
        String imgK2 = this.idCardImages.get(1).imagesKey;
        orderRequest.images = imageStr1 + "," + imageStr2;
        orderRequest.imagesKey = imgK1 + "," + imgK2;
        String sign = com.jess.arms.utils.ArmsUtils.encodeToMD5(orderRequest.images + signKey);
        orderRequest.images = orderRequest.images + "," + sign;
    }

    @Override
    @OnClick(R.id.idCardImg)
    @Optional
    public void upIdCard() {
        // idcardCode comes from a card read and is cleared when the card check fails, so photos
        // can be uploaded only after a read that passed.
        if (StringUtil.isEmpty(orderRequest.idcardCode)) {
            showToast("请先进行读卡操作");
            return;
        }
        // The upload screen receives the secondary count, the composed image, the last failure
        // text, the previous uploads and the failed indices, so it can show what has to be redone.
        Intent upIdCardViewIntent = new Intent(detailActivity, UpIdCardViceCardAddedActivity.class);
        upIdCardViewIntent.putExtra("fkCount", cardCount);
        upIdCardViewIntent.putExtra("composeImg", composeImage);
        upIdCardViewIntent.putExtra("tipMsg", failureMessage);
        upIdCardViewIntent.putExtra("reInfos", idCardImages);
        upIdCardViewIntent.putExtra("notPassIndex", new ArrayList<>(notPassMessages));
        upIdCardViewIntent.putExtra("attachs25", attach25Info);
        // When sub-trades exist, each stored image string is split at "Image/" to rebuild host and
        // key: "x/Image/y.jpg" gives host "x/Image/" and key "y.jpg". The extended list replaces
        // the "reInfos" extra set above.
        if (subTradeList.size() > 0) {
            ArrayList<GetUpFileKey> cloneList = new ArrayList<>(idCardImages);
            for (SubTradeData s : subTradeList) {
                String[] temp = s.images.split("Image/");
                GetUpFileKey keys = new GetUpFileKey();
                keys.imagesKey = s.imagesKey;
                keys.host = temp[0] + "Image/";
                keys.key = temp[1];
                keys.filePath = s.filePath;
                cloneList.add(keys);
            }
            upIdCardViewIntent.putExtra("reInfos", cloneList);
        }
        startActivity(upIdCardViewIntent);
    }
}
