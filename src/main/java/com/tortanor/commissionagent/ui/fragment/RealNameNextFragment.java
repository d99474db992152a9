/*
 * Runs the second step of real-name verification. It shows the identity data passed in through the
 * activity's intent as a RealNameReq, lets the user choose whether telecom service is being
 * handled, reads an ID card over Bluetooth, collects a signed agreement, and submits the request
 * through the activity's presenter. Every handler reads or mutates the shared realNameReq, so
 * initData must run before any click handler. Its isOcr flag picks the path: 0 requires a
 * successful card read, while 1 makes the read optional and compares any read against the stored
 * user's name. Signature results arrive through the event bus.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.model.entity.SignImage;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.RealNameNextActivity;
import com.tortanor.commissionagent.ui.activity.RealNameSignActivity;
import com.tortanor.commissionagent.util.DateUtil;
import com.tortanor.commissionagent.util.NfcHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RealNameNextFragment extends ApplyCardFragment {
    @Nullable
    @BindView(R.id.rnRealName)
    TextView rnRealName;
    @Nullable
    @BindView(R.id.rnAddress)
    TextView rnIdAddress;
    @Nullable
    @BindView(R.id.rnIDNumber)
    TextView rnIdNumber;
    @Nullable
    @BindView(R.id.rnShopName)
    TextView rnShopName;
    @Nullable
    @BindView(R.id.rnShopArea)
    TextView rnShopArea;
    @Nullable
    @BindView(R.id.rnShopAddress)
    TextView rnShopAddress;
    @Nullable
    @BindView(R.id.rnShopTypeView)
    View rnShopTypeView;
    @Nullable
    @BindView(R.id.rnDoTelecomService)
    RadioButton rnDoTelecomService;
    @Nullable
    @BindView(R.id.rnNotTelecomService)
    RadioButton rnNotTelecomService;
    @Nullable
    @BindView(R.id.rnDoTelecomServiceView)
    View rnDoTelecomServiceView;
    @Nullable
    @BindView(R.id.rnNotTelecomServiceView)
    View rnNotTelecomServiceView;

    @Nullable
    @BindView(R.id.rnNotTelecomServiceHint)
    TextView rnNotTelecomServiceHint;

    @Nullable
    @BindView(R.id.bluetoothRoot)
    View bluetoothRoot;
    /**
     * agree and agreement are bound as required views, so binding throws if the layout lacks them.
     */
    @BindView(R.id.agree)
    View agree;
    @BindView(R.id.agreement)
    RadioButton agreement;

    /**
     * Holds the request built by the previous screen; choices, card reads and the signature are
     * written into it before submission.
     */
    RealNameReq realNameReq;
    /**
     * Holds the last signature received; its file path is handed back when the sign screen is
     * reopened.
     */
    SignImage signImage;
    /**
     * Holds the agreement text loaded with type 1; it stays empty if loading failed.
     */
    String agreementContent = "";


    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent container, so its root layout params are not
        // resolved against one.
        return layoutInflater.inflate(R.layout.fragment_realname_next, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reads the request stored under the key realNameReq; every later access to realNameReq
        // depends on this value.
        realNameReq = (RealNameReq) getActivity().getIntent().getSerializableExtra("realNameReq");

        rnRealName.setText(realNameReq.name);
        rnIdNumber.setText(realNameReq.idcardCode);
        rnIdAddress.setText(realNameReq.certAddr);

        // Hides the NFC option on devices that do not support NFC.
        if(!NfcHelper.isNfcSupported((BaseActivity) getActivity())) nfcView.setVisibility(View.GONE);

        // An authenticationType of "0" hides the shop block. Any other value, including null,
        // fills in the shop fields.
        if ("0".equals(realNameReq.authenticationType)) {
            rnShopTypeView.setVisibility(View.GONE);
        } else {
            rnShopName.setText(realNameReq.shopName);
            rnShopArea.setText(realNameReq.shopArea);
            rnShopAddress.setText(realNameReq.shopAddress);
        }

        // Starts with the telecom-service option checked.
        rnDoTelecomService.setChecked(true);

        // When the request arrives with isOcr 1, the flag is reset to 0 and the not-handling
        // option is hidden, so only the card-read path remains. The signature is appended to
        // images only here, once per initData call.
        if (realNameReq.isOcr == 1) {
            realNameReq.isOcr = 0;
            rnNotTelecomServiceView.setVisibility(View.GONE);
            rnNotTelecomServiceHint.setVisibility(View.GONE);

            //在图片列表后追加校验签名
            String sign = com.jess.arms.utils.ArmsUtils.encodeToMD5(realNameReq.images+ signKey);

            // Example: images "a,b" becomes "a,b,<md5>", where the MD5 is taken over "a,b"
            // followed by signKey.
            realNameReq.images += ","+sign;
        }

        ((CommonPresenter) ((RealNameNextActivity) getActivity()).mPresenter).loadAgreement(new AgreementCallback<String>() {
            // The agreement loads asynchronously. The agree row becomes visible only if the text
            // arrives while the activity is alive, and it is hidden on failure. That row's
            // visibility later decides whether validateForm asks for a signature.
            @Override
            public void onSuccess(String result) {
                agreementContent = result;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    agree.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    agree.setVisibility(View.GONE);
                }
            }
        }, 1);
        // The user cannot toggle the agreement radio directly; only onSignResult checks it.
        agreement.setEnabled(false);
    }

    @Override
    @Optional
    @OnClick(R.id.bluetooth)
    public void bluetooth() {

        ((RealNameNextActivity) getActivity()).connect(new ConnectResultListener() {
            // Synchronized on this listener, so overlapping deliveries are parsed one at a time.
            @Override
            public synchronized void onSuccess(String idCardJson) {
                handleIdCardJson(idCardJson);
            }

            @Override
            public void onError(Result error) {
                showToast(error.msg);
            }
        });
    }



    @OnClick(R.id.rnDoTelecomServiceView)
    public void rnDoTelecomServiceView() {
        // Choosing telecom service makes a card read mandatory, so isOcr becomes 0 and the
        // Bluetooth area is shown.
        realNameReq.isOcr =0;
        rnDoTelecomService.setChecked(true);
        rnNotTelecomService.setChecked(false);
        bluetoothRoot.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rnNotTelecomServiceView)
    public void rnNotTelecomServiceView() {

        // Choosing not to handle telecom service sets isOcr to 1. The card read becomes optional,
        // and if one is done, handleIdCardJson compares it with the stored user.
        realNameReq.isOcr =1;

        rnNotTelecomService.setChecked(true);
        rnDoTelecomService.setChecked(false);
        bluetoothRoot.setVisibility(View.GONE);
    }
    @Override
    public void handleIdCardJson(String idCardJson) {
        Map<String, String> map = null;
        try {
            // Gson with HashMap.class returns an untyped map. A value that is not a JSON string
            // fails when it is used as a String below, and the catch at the end handles it.
            map = new Gson().fromJson(idCardJson, HashMap.class);
        } catch (JsonSyntaxException e) {
            // Invalid JSON is shown to the user verbatim as the toast text.
            showToast(idCardJson);
            return;
        }
        // A null map or a missing name is treated as a failed read.
        if (map == null || map.get("name") == null) {
            showToast("读取出错,请检查蓝牙是否有配对成功");
            return;
        }

        // If idCardNo, sex, author, birthday or address is missing, trim or equals throws and the
        // parse-error toast is shown. Fields already set before the failing key keep their new
        // values.
        try {
            realNameReq.userIdCard.realmSet$name(map.get("name").trim());
            realNameReq.userIdCard.realmSet$idcardCode(map.get("idCardNo").trim());
            // A sex value of "男" maps to "1"; any other value maps to "2".
            realNameReq.userIdCard.realmSet$sex(map.get("sex").equals("男") ? "1" : "2");
            realNameReq.userIdCard.realmSet$certDep(map.get("author").trim());
            realNameReq.userIdCard.realmSet$birthday(map.get("birthday").trim());
            // A missing nation falls back to "汉". Otherwise every "族" is removed, so "汉族" becomes
            // "汉".
            realNameReq.userIdCard.realmSet$nationality(map.get("nation") == null ? "汉" : map.get("nation").replace("族", ""));
            realNameReq.userIdCard.realmSet$certAddr(map.get("address").trim());
            realNameReq.userIdCard.realmSet$idcardImage(map.get("image"));
            realNameReq.userIdCard.realmSet$effDate(map.get("effDate"));
            realNameReq.userIdCard.realmSet$expDate(map.get("expDate"));
            // Raw base64 gets a data-URL prefix, so "abc" becomes "data:image/png;base64,abc"; a
            // value already starting with data:image is left as is.
            if (!StringUtil.isEmpty(realNameReq.userIdCard.realmGet$idcardImage()) && !realNameReq.userIdCard.realmGet$idcardImage().startsWith("data:image"))
                realNameReq.userIdCard.realmSet$idcardImage("data:image/png;base64," + realNameReq.userIdCard.realmGet$idcardImage());
            // key is the MD5 of the ID number, then today's formatted date, then signKey. It is
            // recomputed on every read.
            realNameReq.key = com.jess.arms.utils.ArmsUtils.encodeToMD5(realNameReq.userIdCard.realmGet$idcardCode() + (DateUtil.formatDate(new Date())) + signKey);
            // Copies the image list, including any signature appended in initData.
            realNameReq.userIdCard.realmSet$images(realNameReq.images);


            RealNameNextActivity activity = (RealNameNextActivity) getActivity();
            // With telecom service chosen, a successful read ends here without comparing it to the
            // stored user.
            if(realNameReq.isOcr == 0){
                activity.showToast2("读卡成功");
                return;
            }


            //不办理电信业务时，校验证件信息与当前用户信息是否一致
            if (activity != null && !activity.isFinishing()) {
                User user = new UserRepository().getUser();
                String userIdCard = user.realmGet$userIdCard().realmGet$name();
                String userIdCardNo = user.realmGet$userIdCard().realmGet$idcardCode();
                if (realNameReq.userIdCard.realmGet$name().equals(userIdCard)) {
                    activity.showToast("证件信息校验成功，确定提交后即可完成资料补充");
                } else {
                    realNameReq.userIdCard.realmSet$idcardImage("");
                    activity.showToast("读取证件信息与历史信息不一致，请使用尾号为" + userIdCardNo.substring(userIdCardNo.length() - 4, userIdCardNo.length()) + "的身份证重新读卡");
                }
            }
        } catch (Exception e) {
            // Catches missing keys, non-string values, and a stored user without ID data or with
            // an ID number shorter than four characters.
            showToast("解析出错,请重试");
        }
    }

    @Override
    public boolean validateForm() {
        // A card read is required only when isOcr is 0, and a non-empty image is what marks a
        // successful read.
        if (realNameReq.isOcr == 0 && StringUtil.isEmpty(realNameReq.userIdCard.realmGet$idcardImage())) {
            showToast("办理电信业务请先进行蓝牙读卡");
            return false;
        }

        // A signature is required only while the agree row is visible, that is, after the
        // agreement text has loaded.
        if (StringUtil.isEmpty(realNameReq.signImage) && agree.getVisibility() == View.VISIBLE) {
            showToast("请先阅读《实名认证协议》并签名");
            return false;
        }
        return true;
    }

    @Override
    @OnClick(R.id.rnSubmit)
    public void onSubmit() {
        // The fragment only validates; submission is done by the activity's presenter.
        if (validateForm())
            ((RealNameNextActivity) getActivity()).mPresenter.submitRealName(realNameReq);
    }

    @Optional
    @OnClick(R.id.agree)
    @Override
    public void agreementText() {
        // Opens the sign screen with the agreement text and the previous signature path, or an
        // empty path before any signature exists. The result comes back through onSignResult.
        RealNameSignActivity.start((BaseActivity) getActivity(), agreementContent, signImage == null ? "" : signImage.filePath);
    }

    @Optional
    @OnClick(R.id.agreementUserPrivacyText)
    public void agreementUserPrivacyText() {
        ((CommonPresenter) ((RealNameNextActivity) getActivity()).mPresenter).loadAgreement(new OrderPresenter.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The privacy text, agreement type 3, opens as HTML; this callback has no failure
                // branch.
                AgentWebActivity.startWithHtml((BaseActivity) getActivity(), result);
            }
        }, 3);
    }

    /**
     * Delivered on the main thread by the event bus, so the view update below is allowed.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    @Override
    public void onSignResult(SignImage signImage) {
        this.signImage = signImage;
        agreement.setChecked(true);
        // Stores the base64 image in the request; validateForm checks this field.
        realNameReq.signImage = signImage.base64;
    }

    /**
     * Callback for loadAgreement that reports failure as well as success, so the agree row can be
     * hidden.
     */
    public interface AgreementCallback<T> {
        void onFailure();

        void onSuccess(T result);
    }

}
