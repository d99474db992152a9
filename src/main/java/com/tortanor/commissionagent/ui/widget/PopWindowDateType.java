/*
 * Popup with start and end date fields. Tapping either field opens a date picker set to today and
 * writes the chosen date into that field. ok shows both texts in a toast and closes the popup, and
 * cancel just closes it. The two date fields are filled through the ButterKnife binding.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;

import java.util.Calendar;

public class PopWindowDateType extends PopupWindow {
  private BaseActivity activity;
  @BindView(R.id.startDate)
  TextView startDate;
  @BindView(R.id.endDate)
  TextView endDate;

  @OnClick(R.id.startDate)
  public void startDate() {
    // The picker starts on the current date from the default calendar.
    final Calendar calendar=Calendar.getInstance();
    new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int year, int month, int day_of_month) {
        // DatePicker months run 0 to 11, hence month+1. Values are not zero-padded, so month index
        // 2 and day 5 end the text as -3-5.
        startDate.setText(year+"-"+(month+1)+"-"+day_of_month);
      }
    },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
  }

  @OnClick(R.id.endDate)
  public void endDate() {
    final Calendar calendar=Calendar.getInstance();
    new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int year, int month, int day_of_month) {
        // Same format as the start date, so both fields read alike.
        endDate.setText(year+"-"+(month+1)+"-"+day_of_month);
      }
    },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
  }

  @OnClick(R.id.ok)
  public void ok() {
    // Joins the text each field currently holds with "==", so texts A and B show as A==B.
    activity.showToast2(startDate.getText().toString()+"=="+endDate.getText().toString());
    this.dismiss();
  }

  @OnClick(R.id.cancel)
  public void cancel() {
    this.dismiss();
  }
}
