/*
 * Reads an identity card from a Bluetooth reader through the host CheckIdCardActivity, or from an
 * NFC reader result, and copies the card's JSON fields into a shared ApplyCardOrderReq. It then
 * queries the server with the card number and shows the returned details and count. Both read
 * paths end in parseIdCardJson, which fills orderReq, writes the number into the input field and
 * calls onSubmit. onSubmit can also be started by hand from the check button. It reformats the
 * typed number, rejects anything under 18 characters and calls the activity's presenter, whose
 * callback fills the result views through showCheckResult. The fragment must be hosted by
 * CheckIdCardActivity, because initData casts the host and later calls use its presenter and
 * dialog.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.model.entity.ApplyCardOrderReq;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.CheckIdCardActivity;
import com.tortanor.commissionagent.util.NfcHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.entity.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已废弃
 */
@Deprecated
public class IdCheckFragment extends BaseFragment{
    @BindView(R.id.myNumber)
    TextView myNumber;
    @BindView(R.id.residueNumberCard)
    TextView residueNumberCard;

    @BindView(R.id.idCardNumber)
    EditText idCardNumber;
    @BindView(R.id.checkResultView)
    View checkResultView;
    @BindView(R.id.nfcView)
    View nfcView;
    /**
     * Host activity, assigned in initData; bluetooth and onSubmit call through it, so neither can
     * run before initData.
     */
    CheckIdCardActivity activity;
    /**
     * Overwritten by each successful read; effDate, expDate and idcardImage are copied without
     * checks, so a missing key leaves them null.
     */
    ApplyCardOrderReq orderReq = new ApplyCardOrderReq();
    /**
     * Left empty: this fragment gets no presenter of its own and uses activity.mPresenter instead.
     */
    @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_check, null);
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        activity = (CheckIdCardActivity) getActivity();
        // Hides the NFC entry on devices without NFC support, so nfcClick is reachable only where
        // a reader can work.
        if (!NfcHelper.isNfcSupported((BaseActivity) getActivity())) {
            nfcView.setVisibility(View.GONE);
        }
    }

    @Override public void setData(@Nullable Object data) {
    }

    @OnClick(R.id.nfcView) public void nfcClick() {
        // The reader reports back through onActivityResult with the NFC request code.
        NfcHelper.openNfcReader((BaseActivity) getActivity());
    }

    @OnClick(R.id.bluetooth) public void bluetooth() {
        activity.connect(new ConnectResultListener() {
            // Synchronized on this listener, so overlapping callbacks from one connect call are
            // parsed one at a time and do not interleave their writes to orderReq.
            @Override public synchronized void onSuccess(String json) {
                parseIdCardJson(json);
            }

            @Override public void onError(Result result) {
                showToast(result.msg);
            }
        });
    }


    /**
     * Gson turns the text into a plain map. On a syntax error the raw text itself is shown as the
     * toast, and nothing is parsed.
     */
    public void parseIdCardJson(String json) {
        Map hashMap;
        try {
            hashMap = new Gson().fromJson(json, HashMap.class);
        } catch (JsonSyntaxException e) {
            showToast(json);
            return;
        }
        // Gson yields a null map for empty input; a map without name is also treated as a failed
        // read.
        if (hashMap == null || hashMap.get("name") == null) {
            showToast("读取出错,请检查蓝牙是否有配对成功");
        } else {
            orderReq.name = ((String) hashMap.get("name")).trim();
            orderReq.idcardCode = ((String) hashMap.get("idCardNo")).trim();
            // Any value other than 男 becomes 2, including unexpected text.
            orderReq.sex = ((String) hashMap.get("sex")).equals("男")? 1:2;
            orderReq.certAddr = ((String) hashMap.get("address")).trim();
            orderReq.certDep = ((String) hashMap.get("author")).trim();
            orderReq.birthday = ((String) hashMap.get("birthday")).trim();
            // A missing nation defaults to 汉; otherwise every 族 character is removed, e.g. 汉族
            // becomes 汉.
            orderReq.nationality = hashMap.get("nation") == null?  "汉" : ((String) hashMap.get("nation")).replace("族", "");
            orderReq.effDate = (String) hashMap.get("effDate");
            orderReq.expDate = (String) hashMap.get("expDate");
            orderReq.idcardImage = (String) hashMap.get("image");
            // The number must be written into the field before onSubmit, because onSubmit reads
            // its input from the field, not from orderReq.
            idCardNumber.setText(orderReq.idcardCode);
            onSubmit();
        }
    }



    /**
     * Joins the content entries into one line; e.g. content [A, B] gives 已受理详情：,A,B, with a comma
     * right after the colon. A null or empty array keeps the default text.
     */
    public void showCheckResult(CheckIdcardInfoResult result){
        String showStr="当前还未办理号卡";
        if (result.content!=null && result.content.length!=0) {
            showStr="已受理详情：";
            for (String content : result.content) {
                showStr +="," +content;
            }
        }
        checkResultView.setVisibility(View.VISIBLE);
        myNumber.setText(showStr);
        // result.data is concatenated unchanged into the remaining-count text.
        residueNumberCard.setText("当前用户还可以办理"+result.data+"张号卡");
    }

    @OnClick(R.id.check) public void onSubmit() {
        // Text without spaces is redisplayed through StringUtil.formatBankCard while aContent
        // stays unspaced. Text that already has spaces is shown as typed, and its spaces are
        // removed before validation, so the presenter always receives a space-free value.
        String aContent = idCardNumber.getText().toString().trim();
        if (aContent.indexOf(" ") == -1) {
            idCardNumber.setText(StringUtil.formatBankCard(aContent));
        } else {
            idCardNumber.setText(aContent);
            aContent = aContent.replace(" ", "");
        }
        if (isValidIdCardNumber(aContent)) {
            activity.mPresenter.checkCustomByIdCard(aContent,activity.promptDialog, new OrderPresenter.ResultCallback<CheckIdcardInfoResult>() {
                @Override public void onResult(CheckIdcardInfoResult result) {
                    showCheckResult(result);
                }
            });
        }
    }

    public boolean isValidIdCardNumber(String aNumber) {
        boolean isValid ;
        // Only a minimum length is enforced: 17 characters shows the prompt and returns false, and
        // 18 or more passes.
        if (aNumber.length() < 18) {
            showToast("请输入18位身份证号码或者进行蓝牙读卡");
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 34969: request code of the NFC reader
        if (resultCode == Activity.RESULT_OK && requestCode == 34969) {
            // An empty payload, or XML that NfcHelper cannot turn into an object, ends the
            // handling silently.
            if (StringUtil.isEmpty(data.getStringExtra("data"))) return;
            JSONObject idcard = NfcHelper.parseIdCardXml(data.getStringExtra("data"));
            if (idcard == null) return;
            // The JSONObject is turned back into text so NFC reads share the Bluetooth parsing
            // path.
            parseIdCardJson(idcard.toString());
        } else {
            // Other request codes, and results that are not RESULT_OK, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
