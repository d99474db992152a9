/*
 * Prepares a card order on top of ApplyCardFragment. initData reads the gift packet and phone
 * number from the PrepareCardActivity host, fills orderRequest, and uses the first attached item's
 * code to decide whether a UIM and PUK must be entered. uimTextWatcher sets orderRequest.uim as
 * the user types the last seven UIM characters. onSubmit checks the UIM, PUK and agreement before
 * the base submit runs, and validateForm checks the ID card read, images, signature and reserved
 * number.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.activity.PrepareCardActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.NfcHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;

public class PrepareCardFragment extends ApplyCardFragment {
    @Nullable
    @BindView(R.id.pukView)
    View pukView;

    @Nullable
    @BindView(R.id.prePareUIMNumberView)
    View prePareUIMNumberView;

    @Nullable
    @BindView(R.id.uimView)
    View uimView;

    @Nullable
    @BindView(R.id.promotionView)
    View promotionView;

    @Nullable
    @BindView(R.id.selectUIMNumber)
    View selectUIMNumber;

    @Nullable
    @BindView(R.id.prepareUimText)
    EditText prepareUimText;

    @Nullable
    @BindView(R.id.uimBeforeNumber)
    TextView uimBeforeNumber;

    @Nullable
    @BindView(R.id.puk)
    EditText puk;

    @Nullable
    @BindView(R.id.scanMainUimCode)
    ImageView scanMainUimCode;
    /**
     * The first 12 characters of uimNumber, shown formatted; the user types the remaining seven.
     */
    String uimPrefix;
    String uimNumber;
    /**
     * Set to false when the code starts with 000, which skips the UIM and PUK checks in onSubmit.
     */
    boolean uimRequired = true;
    /**
     * Set when the code starts with AKC; any seven-character input is then accepted as the UIM.
     */
    boolean akcUim = false;
    PrepareCardActivity activity;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // No setup happens unless the productName view is bound.
        if(productName==null) return;
        // The host must be a PrepareCardActivity, or this cast throws.
        activity = (PrepareCardActivity) getActivity();
        activity.dismissLoading();
        promptDialog = new PromptDialog(activity);
        hostActivity = activity;
        if (!NfcHelper.isNfcSupported((BaseActivity) getActivity())) {
            nfcView.setVisibility(View.GONE);
        }
        giftPacket = activity.giftPacket;
        cardInfo.setVisibility(View.VISIBLE);
        pukView.setVisibility(View.VISIBLE);
        multiCardInfo.setVisibility(View.GONE);
        promotionView.setVisibility(View.GONE);
        prePareUIMNumberView.setVisibility(View.VISIBLE);
        selectUIMNumber.setVisibility(View.GONE);
        // Without attached items there is no UIM code to read, so the page closes after a toast
        // saying no UIM card number was found for the number.
        if(giftPacket.attachItemList==null || giftPacket.attachItemList.isEmpty()){
            activity.showToast("查询不到与号码相关的UIM卡号信息！");
            activity.closePage();
            return;
        }
        // Appending an empty string turns the code into a String; a null code becomes the text
        // "null".
        uimNumber = activity.giftPacket.attachItemList.get(0).code + "";
        //如果没有UIM号码
        if (uimNumber.startsWith("000")) {
            uimRequired = false;
            pukView.setVisibility(View.GONE);
            prePareUIMNumberView.setVisibility(View.GONE);
            uimView.setVisibility(View.GONE);
        } else if (uimNumber.startsWith("AKC")) {
            // uimNumber becomes a fixed run of zeros, so the 12-character substring below still
            // works.
            uimNumber = "0000000000000000000";
            akcUim = true;
        }
        orderRequest.salesPromoters.put("id", "0");
        User u = userRepository.getUser();
        orderRequest.token = u.realmGet$token();
        orderRequest.product.put("id", giftPacket.id);
        prepareUimText.addTextChangedListener(uimTextWatcher);
        giftPacket = activity.giftPacket;
        orderRequest.amount = giftPacket.amount;
        this.amount = orderRequest.amount;
        // Uses the first attached item's name when the packet has none of its own.
        if (StringUtil.isEmpty(giftPacket.name))
            giftPacket.name = giftPacket.attachItemList.get(0).name;
        productName.setText(giftPacket.name);

        // The packet description goes to the business detail page as HTML, under that fragment's
        // data key.
        Bundle bundle = new Bundle();
        bundle.putString(BusinessDetailFragment.HTML_DATA_KEY, giftPacket.description);
        activity.businessDetailFragment.initData(bundle);
        // Throws StringIndexOutOfBoundsException if uimNumber has fewer than 12 characters. This
        // also runs when a UIM is not required, so a code starting with 000 must still be that
        // long.
        uimPrefix = uimNumber.substring(0, 12);
        String cardNumberUIM = StringUtil.formatBankCard(uimPrefix);
        uimBeforeNumber.setText(cardNumberUIM);
        phoneNumber.setText(activity.phoneNumber);
    }

    TextWatcher uimTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // orderRequest.uim is cleared first and set again only when exactly 7 characters
            // are entered. For a normal card, prefix plus input must equal
            // uimNumber. For an AKC card, prefix plus input is taken as entered.
            orderRequest.uim = null;
            // Example with a 19-character uimNumber: the prefix is its first 12 characters. Typing
            // its last 7 sets uim to uimNumber; typing 7 other characters shows a mismatch toast
            // and leaves uim null; typing 6 or 8 characters leaves uim null with no toast. Spaces
            // at either end are trimmed first.
            if (akcUim && s.toString().trim().length() == 7) {
                orderRequest.uim = uimPrefix + s.toString().trim();
                showToast("uim正确");
            } else if (s.toString().trim().length() == 7 && (uimPrefix + s.toString().trim()).equals(uimNumber)) {
                showToast("uim正确");
                orderRequest.uim = uimNumber;
            } else if (s.toString().trim().length() == 7) {
                showToast("uim与卡号不匹配");
            }
        }
    };

    /**
     * The checks run in order and stop at the first failure: missing UIM, then missing PUK (both
     * only when uimRequired), then the agreement box. If all pass, the host's phone number and the
     * PUK, which may be empty, go into orderRequest before the base submit runs.
     */
    @Override
    @Optional
    @OnClick(R.id.submitOrder)
    public void onSubmit() {
        String pukCode = puk.getText().toString().trim();
        if (StringUtil.isEmpty(orderRequest.uim) && uimRequired) {
            showToast("请输入正确的uim卡号");
            return;
        } else if (StringUtil.isEmpty(pukCode) && uimRequired) {
            showToast("请输入PUK码");
            return;
        } else if (!agreement.isChecked()) {
            showToast("请先同意用户协议");
            return;
        }
        orderRequest.phone = activity.phoneNumber;
        orderRequest.devicecode = pukCode;
        super.onSubmit();
    }

    /**
     * Left empty, so tapping selectPhoneNumber does nothing on this page; the number comes from
     * the host activity.
     */
    @Override
    @Optional
    @OnClick(R.id.selectPhoneNumber)
    public void selectPhoneNumber(View view) {
    }


    /**
     * Copies the reserved number and the remark into orderRequest before checking, so they are
     * stored even when validation fails. The checks stop at the first empty value, in this order:
     * ID card read over Bluetooth, uploaded ID images, signature, reserved number. It returns true
     * only when all four are present.
     */
    @Override
    public boolean validateForm() {
        orderRequest.registerNumber = registerPhone.getText().toString().trim();
        orderRequest.description = remark.getText().toString().trim();
        if (StringUtil.isEmpty(orderRequest.idcardCode)) {
            showToast("请先进行蓝牙读卡");
            return false;
        } else if (StringUtil.isEmpty(orderRequest.images)) {
            showToast("请先上传身份证");
            return false;
        } else if (StringUtil.isEmpty(orderRequest.signImage)) {
            showToast("请先签名校验");
            return false;
        } else if (StringUtil.isEmpty(orderRequest.registerNumber)) {
            showToast("请填写预留手机号码");
            return false;
        }
        return true;
    }
}
