/*
 * Asks for a reason when an order is sent back. The user picks a radio option, types text, or
 * both, and Ensure hands a single string to OnReasonConfirmListener before closing. Typed text
 * takes precedence over the radio choice. With neither, a toast asks for input and the dialog
 * stays open.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;

public class DistributeBackReasonDialog extends Dialog {

    @Nullable
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @Nullable
    @BindView(R.id.target)
    EditText target;
    @Nullable
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @Nullable
    @BindView(R.id.dialog_ensure)
    Button dialogEnsure;

    /**
     * Holds the last radio label chosen; it starts empty so Ensure can tell that no choice was
     * made.
     */
    String reason = "";

    BaseActivity activity;

    OnReasonConfirmListener listener;

    public void setListener(OnReasonConfirmListener listener) {
        this.listener = listener;
    }

    public DistributeBackReasonDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.dialog_Common);
        this.activity = activity;
        setContentView(R.layout.ui_dialog_distribute_backreason);
        ButterKnife.bind(this);
        // Keeps reason in step with the checked radio button, trimmed of surrounding spaces.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                reason = rb.getText().toString().trim();
            }
        });
    }

    @OnClick(R.id.dialog_cancel)
    public void dialogCancel() {
        this.dismiss();
    }

    @OnClick(R.id.dialog_ensure)
    public void dialogEnsure() {
        String inputRemark = target.getText().toString().trim();
        // Both inputs are trimmed before this test, so spaces alone count as empty.
        if (StringUtil.isEmpty(inputRemark) && StringUtil.isEmpty(reason)) {
            activity.showToast2("请输入或选择退单理由");
            return;
        } else {
            // Example: with radio option A checked and text B typed, B goes to the listener; with
            // no text, A is sent.
            if (!StringUtil.isEmpty(inputRemark)) reason = inputRemark;
            listener.onReasonConfirm(reason);
            this.dismiss();
        }
    }

    public interface OnReasonConfirmListener {
        void onReasonConfirm(String backreason);
    }
}
