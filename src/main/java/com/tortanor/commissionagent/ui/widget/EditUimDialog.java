/*
 * A modal dialog that takes a UIM card number, accepts it only when it is exactly 19 characters
 * after trimming, and hands it to the registered InputCallback before closing. The constructor
 * inflates and binds the views. setCallback must be called before confirm is tapped, because
 * dialogEnsure invokes the callback directly.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;

public class EditUimDialog extends Dialog {


    BaseActivity activity;
    @Nullable
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @Nullable
    @BindView(R.id.dialog_ensure)
    Button dialogEnsure;
    @Nullable
    @BindView(R.id.dialog_content)
    EditText editText;

    InputCallback callback;

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public interface InputCallback {
        void onInput(String content);
    }

    public EditUimDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.dialog_Common);
        this.activity = activity;
        setContentView(R.layout.ui_dialog_edit_uim);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.dialog_cancel)
    public void dialogCancel() {
        dismiss();
    }

    @OnClick(R.id.dialog_ensure)
    public void dialogEnsure() {
        String uim = editText.getText().toString().trim();
        // Empty input also fails the length test. For example, 18 or 20 characters shows a toast,
        // and the dialog stays open.
        if (StringUtil.isEmpty(uim) || uim.length() != 19) {
            activity.showToast("请输入19位uim卡号");
            return;
        }
        callback.onInput(uim);
        // The dialog closes only after the callback has received the number.
        dismiss();
    }
}
