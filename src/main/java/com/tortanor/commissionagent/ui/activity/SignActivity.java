/*
 * Records a handwritten signature on a fullscreen screen. OK shows a loading dialog, then after a
 * short delay saves the CustomSignatureView drawing to a PNG in app storage and gets it back
 * Base64-encoded. On success it posts a SignImage event with the file path and a data URI and
 * closes. Otherwise it hides the dialog and shows a toast while the screen stays open. Reset
 * clears the drawing.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.SignImage;
import com.tortanor.commissionagent.ui.widget.CustomSignatureView;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppStorageUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import org.simple.eventbus.EventBus;

public class SignActivity extends BaseActivity {

    PromptDialog loadingDialog;

    @BindView(R.id.signView)
    CustomSignatureView signView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The dialog is created here because onOk uses it without a null check.
        loadingDialog = new PromptDialog(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @OnClick(R.id.ok)
    public void onOk() {
        loadingDialog.showLoading(getString(R.string.loading));
        // The Handler is created on the UI thread, so the save also runs there. The 50 ms delay
        // gives the loading dialog a chance to be drawn before that work starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each save uses the same file name, so a later signature overwrites the earlier
                // file.
                String path = AppStorageUtils.getStoragePath(SignActivity.this) + "sign_img.png";
                // A null result takes the else branch: the dialog is dismissed at once and the
                // user is prompted to sign.
                String b64 = signView.saveAndEncode(path);
                if (b64 != null) {
                    // The event carries both the file path and the encoded image with a PNG
                    // data-URI prefix, so EventBus subscribers can use either one.
                    EventBus.getDefault().post(new SignImage(path, "data:image/png;base64," + b64));
                    SignActivity.this.finish();
                } else {
                    loadingDialog.dismissImmediately();
                    showToast("请签名");
                }
            }
        }, 50);
    }

    @OnClick(R.id.reset)
    public void onReset() {
        signView.clear();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sign;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
