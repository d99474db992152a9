/*
 * Collects a remark and a next handling time for an order. Tapping the time label opens a date
 * picker, then a time picker, and writes the combined text back into that label. Ensure checks
 * that a remark was typed and a time chosen, passes both strings to OnRemarkConfirmListener, and
 * closes. Otherwise a toast asks for the missing input.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;

import java.util.Calendar;

public class DistributeOrderRemarkDialog extends Dialog {

    @Nullable
    @BindView(R.id.remark)
    EditText remark;
    @Nullable
    @BindView(R.id.selectTime)
    TextView selectTime;
    @Nullable
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @Nullable
    @BindView(R.id.dialog_ensure)
    Button dialogEnsure;

    BaseActivity activity;

    OnRemarkConfirmListener listener;

    public void setListener(OnRemarkConfirmListener listener) {
        this.listener = listener;
    }

    public DistributeOrderRemarkDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.dialog_Common);
        this.activity = activity;
        setContentView(R.layout.ui_dialog_distribute_remark);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.dialog_cancel)
    public void dialogCancel() {
        this.dismiss();
    }

    @OnClick(R.id.selectTime)
    public void selectTime() {
        // Both pickers open at the current date and time, which are read once here.
        Calendar calendar=Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year2, final int month, final int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1, and nothing is zero-padded;
                // month index 2 with day 9 gives "-3-9" after the year.
                final String dateText=year2+"-"+(month+1)+"-"+dayOfMonth;
                // The time picker opens only after a date is set, so cancelling the date picker
                // leaves the label unchanged.
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The time uses 24-hour values and is also unpadded: hour 9, minute 5
                        // gives "9:5".
                        String text=dateText+" "+hourOfDay+":"+minute;
                        selectTime.setText(text);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true).show();
            }
        }, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.dialog_ensure)
    public void dialogEnsure() {
        String inputRemark = remark.getText().toString().trim();
        String inputTime = selectTime.getText().toString().trim();
        if (StringUtil.isEmpty(inputRemark)) {
            activity.showToast2("请输入备注");
            return;
        }
        else if(inputTime.equals("请选择下次处理时间>>")){
            activity.showToast2("请选择时间");
            return;
        }else {
            listener.onRemarkConfirm(inputRemark,inputTime);
            this.dismiss();
        }
    }

    public interface OnRemarkConfirmListener {
        void onRemarkConfirm(String backreason,String time);
    }
}
