/*
 * Runs a customer authorization check. The agent reads the customer's ID card over Bluetooth, and
 * the presenter reports how many cards the holder may still take. The agent then enters a phone
 * number, an authorization code and an authorization time and submits. Card data fills the shared
 * orderRequest, validateForm copies form and card values into checkCodeReq, and onSubmit sends the
 * code check and then an order lookup before opening PortabilityProductActivity. The form layout
 * is inflated half a second after initView returns, so its views stay null until then.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.model.entity.AppData;
import com.tortanor.commissionagent.model.entity.CheckCodeReq;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.model.entity.OrderPhone;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.CheckCustomAuthActivity;
import com.tortanor.commissionagent.ui.activity.PortabilityProductActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.entity.Result;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckCustomAuthFragment extends ApplyCardFragment {

    @Nullable
    @BindView(R.id.caphone)
    EditText phone;
    @Nullable
    @BindView(R.id.cacode)
    EditText code;

    @Nullable
    @BindView(R.id.catime)
    TextView time;

    /**
     * Built up by validateForm and sent by onSubmit; it lives as long as the fragment, so values
     * from an earlier attempt remain until overwritten.
     */
    CheckCodeReq checkCodeReq=new CheckCodeReq();



    @OnClick({R.id.catime})
    @Optional
    public void onTimeClick(){

        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog daDialog=	new DatePickerDialog(hostActivity,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {



                // The picker's month is zero based, so one is added before padding: a month of 2
                // becomes "03", and a day of 5 becomes "05".
                String monthStr=(month+1)<10?"0"+(month+1)+"":(month+1)+"";

                String dayStr=dayOfMonth<10?"0"+dayOfMonth+"":dayOfMonth+"";

                final String dateStr=year+"-"+monthStr+"-"+dayStr;

                    // The time picker opens only after a date is chosen and uses 24-hour mode. The
                    // text becomes the date, a space and hh:mm; for example, hour 9 and minute 7
                    // add "09:07".
                    new TimePickerDialog(hostActivity,
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timerPicker, int hour, int minute) {
                                    String hourStr=hour<10?"0"+hour+"":hour+"";
                                    String minuteStr=minute<10?"0"+minute+"":minute+"";
                                    String timeStr=dateStr+" "+hourStr+":"+minuteStr;

                                    time.setText(timeStr);
                                }
                            },calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE) ,
                            true).show();




            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));

        daDialog.show();


    }


    @Override
    @OnClick({R.id.bluetooth})
    @Optional
    public void bluetooth() {

        // The host activity performs the Bluetooth card read. The raw result text arrives in
        // onSuccess, and on error only its message is shown.
        hostActivity.connect(new ConnectResultListener() {
            @Override
            public synchronized void onSuccess(String data) {
                handleIdCardJson(data);
            }

            @Override
            public void onError(Result result) {
                showToast(result.msg);
            }
        });
    }


    /**
     * 读卡接口
     */
    @Override
    public void handleIdCardJson(String data) {
        Map map;

        try {
            // The reader result is parsed as a generic JSON map; text that is not valid JSON is
            // shown unchanged as a toast.
            map = new Gson().fromJson(data, HashMap.class);
        } catch (JsonSyntaxException e) {
            //解析出错
            showToast(data);

            return;
        }
        if (null == map) {
            showToast("读取出错,请检查蓝牙是否有配对成功");

            return;
        }

        if (null == map.get("name")) {
            showToast("读取出错,请检查蓝牙是否有配对成功");
            return;
        }

        // Every value is cast to String. A missing idCardNo, sex, address, author or birthday, or
        // a non-string value, throws and ends here with a retry message, leaving orderRequest
        // partly filled.
        try {
            orderRequest.name = ((String) map.get("name")).trim();
            orderRequest.idcardCode = ((String) map.get("idCardNo")).trim();
            // The reader's male marker maps to 1, and any other value maps to 2.
            orderRequest.sex = ((String) map.get("sex")).equals("男") ? 1 : 2;
            orderRequest.certAddr = ((String) map.get("address")).trim();
            orderRequest.certDep = ((String) map.get("author")).trim();
            orderRequest.birthday = ((String) map.get("birthday")).trim();
            // An absent nation falls back to a fixed default; otherwise every occurrence of the
            // suffix character is removed.
            orderRequest.nationality = map.get("nation") == null ? "汉" : ((String) map.get("nation")).replace("族", "");
            orderRequest.effDate = (String) map.get("effDate");
            orderRequest.expDate = (String) map.get("expDate");
            orderRequest.idcardImage = (String) map.get("image");
        } catch (Exception e) {
            showToast("解析出错,请重试");
            return;
        }


        // A bare base64 image gets a PNG data URI prefix; values already starting with data:image
        // are left as they are.
        if (!StringUtil.isEmpty(orderRequest.idcardImage) && !orderRequest.idcardImage.startsWith("data:image")) {
            orderRequest.idcardImage = "data:image/png;base64," + orderRequest.idcardImage;
        }


        orderRequest.productId = hostActivity.productId;
        orderRequest.images = null;

        // A card read replaces any uploaded ID photos, so the photo panel is hidden and the stored
        // images are cleared.
        View imgView = hostActivity.findViewById(R.id.realNameImage);

        if (imgView != null)
            imgView.setVisibility(View.GONE);

        if (!AppUtils.isListEmpty(idCardImages))
            idCardImages.clear();

        //计算下单卡号 现在总数+1 如果是免费的现在总数
        orderRequest.cardNum = cardCount+1;

        // The card number is the current count plus one, or the count itself when the card is
        // free: with cardCount at 2 it is 3, or 2 when isCardFree is set.
        if (isCardFree)
            orderRequest.cardNum = cardCount;


        // The presenter runs the check with the host's loading dialog and hands the result to
        // showCardCheckResult.
        hostActivity.mPresenter.checkCustom(orderRequest, hostActivity.loadingDialog2, new OrderPresenter.ResultCallback<CheckIdcardInfoResult>() {
            @Override
            public void onResult(CheckIdcardInfoResult result) {
                showCardCheckResult(result);
            }
        });


    }

    @Override
    public void showCardCheckResult(CheckIdcardInfoResult result) {
        // A remaining count of 0 shows the warning and clears idcardCode, so validateForm rejects
        // submission until another card is read.
        if (result.data==0){
            promptDialog.showWarnAlert(getActivity(),result.message);

            orderRequest.idcardCode=null;

            return;
        }
        // Otherwise the holder's name, ID number and address are shown together with the remaining
        // card count.
        renameHint.setVisibility(View.VISIBLE);
        renameView.setVisibility(View.VISIBLE);
        name.setText(orderRequest.name);
        number.setText(orderRequest.idcardCode);
        address.setText(orderRequest.certAddr);
        residueNumberCard.setText("当前用户名还可以办理" + result.data + "张号卡");
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onSubmit() {



        // Stops at the first invalid field; validateForm also fills checkCodeReq, which both calls
        // below use.
        if (!validateForm())
            return;

        ((OrderPresenter)hostActivity.mPresenter).checkCustomAuthCode(checkCodeReq, new OrderPresenter.ResultCallback<BaseEntity>() {
            @Override
            public void onResult(BaseEntity data) {

                //查询订单以获取购买的手机号码
                ((OrderPresenter)hostActivity.mPresenter).queryOrderPhoneNumber(new OrderPresenter.ListCallback<OrderPhone>() {
                    @Override
                    public void onListResult(List<OrderPhone> results) {
                        // The flow moves to the product screen, carrying orderRequest, only after
                        // both presenter calls report a result, and this activity is then closed.
                        PortabilityProductActivity.start(hostActivity, orderRequest);
                        hostActivity.finish();
                    }
                }, checkCodeReq.preOrderId, checkCodeReq.indentNbr, checkCodeReq.phoneNumber);
            }
        });
    }

    @Override
    public boolean validateForm() {

        AppData appData = new AppDataRepository().getAppData();

        // Reads the three bound fields directly, so it must not run before the delayed layout has
        // been bound.
        String phoneStr= phone.getText().toString().trim();
        String codeStr=code.getText().toString().trim();


        String timeStr=time.getText().toString().trim();



        // Checks run in order and stop at the first failure: a phone shorter than 11 characters,
        // an empty code, an empty time, then no card read yet.
        if (StringUtil.isEmpty(phoneStr)||phoneStr.length()<11) {
            showToast("请输入手机号码");

            return false;
        }

        if (StringUtil.isEmpty(codeStr)) {
            showToast("请输授权码");

            return false;
        }

        if (StringUtil.isEmpty(timeStr)) {
            showToast("请选择授权时间");

            return false;
        }

        if (StringUtil.isEmpty(orderRequest.idcardCode)) {
            showToast("请先进行读卡操作");

            return false;
        }

        // The request is filled only after every check passes, so a failed validation leaves
        // checkCodeReq as it was.
        checkCodeReq.authCode=codeStr;
        checkCodeReq.phoneNumber=phoneStr;
        checkCodeReq.authExpired=timeStr;
        orderRequest.phone=phoneStr;



        // The pre-order id is copied only when one is stored; otherwise any earlier value in
        // checkCodeReq is kept.
        if (!StringUtil.isEmpty(appData.realmGet$preOrderId()))
            checkCodeReq.preOrderId=appData.realmGet$preOrderId();


        checkCodeReq.indentNbr= orderRequest.idcardCode;
        checkCodeReq.indentName= orderRequest.name;

        return true;
    }


    @Override
    public View initView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        promptDialog = new PromptDialog(getActivity());

        // hostActivity is set here, so the handlers above depend on initView having run inside a
        // CheckCustomAuthActivity.
        hostActivity = (CheckCustomAuthActivity) getActivity();

        // An empty full-size container is returned at once, and the form is added to it later.
        LinearLayout parentLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams wrapLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.setLayoutParams(wrapLP);

        final LinearLayout finalParentLayout = parentLayout;

        //延时加载表单布局
        new Handler().postDelayed(new Runnable() {
            // Runs 500 ms later on the thread that called initView, and returns early if the
            // fragment has lost its activity or the activity is finishing.
            @Override
            public void run() {
                //避免切换速度太快时候 界面已经退出
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                View view = null;
                try {
                    view = inflater.inflate(R.layout.fragment_check_costom_auth, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //点击空白处隐藏软键盘
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.hideKeyboard(getActivity());
                    }
                });


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The form fills the container. Binding against the container then sets the
                // ButterKnife fields and click handlers, including those of the parent form.
                finalParentLayout.addView(view, layoutParams);

                //绑定framnent
                ButterKnife.bind(CheckCustomAuthFragment.this, finalParentLayout);

                initData(null);
            }
        }, 500);


        return parentLayout;

    }
}
