/*
 * Drives a card-replacement order. It parses an ID card's JSON into the inherited orderRequest,
 * submits that request through the host activity's presenter for a check, then saves the order and
 * opens the cashier screen. initData must run first, because it sets hostActivity, promptDialog
 * and the token that onSubmit and the callbacks rely on. The phone number is typed into
 * editPhoneNumber instead of being picked, and it is copied into orderRequest at validation. A
 * check status of 2 makes the submit repeat after three seconds with the returned order id.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BalanceCheck;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.model.entity.ComposeImg;
import com.tortanor.commissionagent.model.entity.ExchangeCard;
import com.tortanor.commissionagent.model.entity.MeRefresh;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.DateUtil;
import com.tortanor.commissionagent.util.NfcHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ExchangeCardFragment extends ApplyCardFragment {

    /**
     * Bound optionally, yet initData and validateForm dereference it, so they rely on the layout
     * containing this view.
     */
    @Nullable
    @BindView(R.id.editPhoneNumber)
    TextView editPhoneNumber;

    @Nullable
    @BindView(R.id.arrow)
    View arrow;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // productName is an inherited bound view; when it is null, all setup is skipped and
        // hostActivity and promptDialog stay unset.
        if (productName == null) {
            return;
        }
        // The NFC entry is hidden on devices without NFC support.
        if (!NfcHelper.isNfcSupported((BaseActivity) getActivity()))
            nfcView.setVisibility(View.GONE);
        hostActivity = (ApplyCardActivity) getActivity();
        promptDialog = new PromptDialog(hostActivity);
        cardInfo.setVisibility(View.VISIBLE);
        multiCardInfo.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
        // Salesperson and product ids are sent empty for this order type.
        orderRequest.salesPromoters.put("id", "");
        orderRequest.token = userRepository.getUser().realmGet$token();
        orderRequest.product.put("id", "");
        uimText.addTextChangedListener(new ScanInputWatcher(uimText));

        editPhoneNumber.setVisibility(View.VISIBLE);
        phoneNumber.setVisibility(View.GONE);
        productName.setText("补换卡");
        hostActivity.dismissLoading();
    }

    @Override
    public boolean validateForm() {
        // The typed number is copied in before the parent validation runs, so that validation sees
        // the typed value.
        orderRequest.phone = editPhoneNumber.getText().toString().trim();
        return super.validateForm();
    }

    @Override
    public void onScanCodeResult(Result result) {
        // Only a non-empty message with type 0 is handled; the hidden phoneNumber view is first
        // set to the typed number so it matches before the parent handling runs.
        if (!StringUtil.isEmpty(result.msg) && result.type == 0) {
            phoneNumber.setText(editPhoneNumber.getText().toString().trim());
            super.onScanCodeResult(result);
        }
    }

    @Override
    @OnClick(R.id.selectMainPhoneNumber)
    @Optional
    public void selectPhoneNumber(View view) {
        // 补换卡 无需选择号码
        return;
    }

    @Override
    public void onSubmit() {
        if (!validateForm()) {
            return;
        }
        // key is the MD5 of idcardCode, today's formatted date and signKey concatenated, so it
        // changes whenever the ID number or the date changes.
        orderRequest.key = com.jess.arms.utils.ArmsUtils.encodeToMD5(orderRequest.idcardCode + DateUtil.formatDate(new Date()) + signKey);
        // keyIdCardImg is appended as another comma-separated entry only when the list ends in
        // jpg, e.g. "a.jpg" becomes "a.jpg,<keyIdCardImg>".
        if (orderRequest.images.endsWith("jpg")) {
            orderRequest.images = orderRequest.images + ',' + orderRequest.keyIdCardImg;
        }
        hostActivity.mPresenter.fillCardCheckBalance(orderRequest, hostActivity.loadingDialog2, new OrderPresenter.ResultCallback<BalanceCheck>() {
            @Override
            public synchronized void onResult(BalanceCheck result) {
                // Status 2 leaves the loading dialog up and, after 3000 ms, stores result.result
                // as orderId and runs onSubmit again, repeating the validation, the key and the
                // check.
                if (result.returnStatus == 2) {
                    // 3秒后带上订单号重新提交
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            orderRequest.orderId = result.result;
                            onSubmit();
                        }
                    }, 3000);
                    return;
                }
                hostActivity.dismissLoading();
                // Status 0 saves only after the user confirms the warning dialog; any other status
                // saves straight away.
                if (result.returnStatus == 0) {//显示弹窗提示
                    promptDialog.showWarnAlert(getActivity(), "人像比对分数较低，是否提交人工审核？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            buildLanManViews(result.result);
                        }
                    });
                } else {
                    buildLanManViews(result.result);
                }
            }
        });
    }

    /**
     * Stores the check result as checkHead and saves the order. On success it posts MeRefresh,
     * opens the cashier with the returned trade id and amount, and closes the host page.
     */
    void buildLanManViews(String result) {
        orderRequest.checkHead = result;
        hostActivity.mPresenter.saveFillCard(orderRequest, new OrderPresenter.ResultCallback<ExchangeCard>() {
            @Override
            public void onResult(ExchangeCard result) {
                EventBus.getDefault().post(new MeRefresh());
                CashierData data = new CashierData();
                data.tradeId = result.id;
                data.total_fee = result.amount;
                data.rechargeType = "8";
                data.explain = "补换卡";
                Intent i = new Intent(getActivity(), CaShierActivity.class);
                i.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, data);
                startActivity(i);
                hostActivity.closePage();
            }
        });
    }


    /**
     * Gson parses the data into a HashMap. Text that is not JSON is shown as a toast, and a result
     * without "name" shows a read-error toast and stops.
     */
    @Override
    public void handleIdCardJson(String data) {
        Map<String, String> param;
        try {
            param = new Gson().fromJson(data, HashMap.class);
        } catch (JsonSyntaxException e) {
            // 非读卡json 的情况
            this.showToast(data);
            return;
        }
        if (param == null || param.get("name") == null) {
            this.showToast("读取出错,请检查蓝牙是否有配对成功");
            return;
        }
        orderRequest.name = param.get("name").trim();
        orderRequest.idcardCode = param.get("idCardNo").trim();
        // Any value other than exactly "男" maps to 2.
        orderRequest.sex = param.get("sex").equals("男") ? 1 : 2;
        orderRequest.certAddr = param.get("address").trim();
        orderRequest.certDep = param.get("author").trim();
        orderRequest.birthday = param.get("birthday").trim();
        // A missing nation defaults to "汉"; otherwise the "族" character is removed from the value.
        orderRequest.nationality = param.get("nation") == null ? "汉" : param.get("nation").replace("族", "");
        orderRequest.effDate = param.get("effDate");
        orderRequest.expDate = param.get("expDate");
        orderRequest.idcardImage = param.get("image");
        // A bare base64 image gets a data-URI prefix, e.g. "abc" becomes
        // "data:image/png;base64,abc"; values already starting with "data:image" are kept.
        if (!StringUtil.isEmpty(orderRequest.idcardImage) && !orderRequest.idcardImage.startsWith("data:image")) {
            orderRequest.idcardImage = "data:image/png;base64," + orderRequest.idcardImage;
        }
        orderRequest.productId = hostActivity.productId;
        // Shows the parsed fields at once with null info, then requests the composite image.
        showCardCheckResult(null);
        loadComposeImage();
    }

    /**
     * The composite image is fetched only for users whose region code starts with "850"; otherwise
     * composeImage keeps its previous value.
     */
    @Override
    void loadComposeImage() {
        // 仅地区编码以850开头时调用
        if (userRepository.getUser().realmGet$region().realmGet$code().startsWith("850")) {
            hostActivity.mPresenter.getComposeImg(orderRequest, new OrderPresenter.ResultCallback<ComposeImg>() {
                @Override
                public void onResult(ComposeImg result) {
                        composeImage = result;
                }
            });
        }
    }

    /**
     * Ignores info and shows the name, ID number and address already parsed into orderRequest.
     */
    @Override
    public void showCardCheckResult(CheckIdcardInfoResult info) {
        renameView.setVisibility(View.VISIBLE);
        name.setText(orderRequest.name);
        number.setText(orderRequest.idcardCode);
        address.setText(orderRequest.certAddr);
    }
}
