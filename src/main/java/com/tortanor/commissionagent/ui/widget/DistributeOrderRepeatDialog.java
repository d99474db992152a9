/*
 * A modal dialog that asks for a reassignment target and passes the trimmed, non-empty text to the
 * registered TransferCallback before closing. The constructor inflates the layout and binds the
 * views, so the fields are ready once construction returns. setCallback must be called before the
 * confirm button is tapped, because dialogEnsure invokes the callback directly.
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

public class DistributeOrderRepeatDialog extends Dialog {

    BaseActivity activity;
    @Nullable
    @BindView(R.id.target)
    EditText target;
    @Nullable
    @BindView(R.id.dialog_cancel)
    Button dialogCancel;
    @Nullable
    @BindView(R.id.dialog_ensure)
    Button dialogEnsure;

    TransferCallback callback;

    public void setCallback(TransferCallback callback) {
        this.callback = callback;
    }

    public interface TransferCallback {
        void onTransfer(String target);
    }

    public DistributeOrderRepeatDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.dialog_Common);
        this.activity = activity;
        setContentView(R.layout.ui_dialog_distribute_repeat);
        // Binding has to follow setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.dialog_cancel)
    public void dialogCancel() {
        dismiss();
    }

    @OnClick(R.id.dialog_ensure)
    public void dialogEnsure() {
        String targ = target.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and returns early, so the dialog stays open
        // and the callback is not called.
        if (StringUtil.isEmpty(targ)) {
            activity.showToast2("请输入转派对象");
            return;
        }
        callback.onTransfer(targ);
        // The dialog closes only after the callback returns, so the callback still runs while the
        // dialog is showing.
        dismiss();
    }
}
