/*
 * A real-name verification page that reuses ApplyCardActivity with its own layout and title. On
 * back press, a user whose stored realNameStatus is "1" leaves at once; anyone else is first asked
 * to confirm losing the entered information.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.ui.widget.CommonDialog;

public class BsRealNameActivity extends ApplyCardActivity {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bs_realname;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("实名认证");
    }

    @Override
    public void onBackPressed() {
        String status = new UserRepository().getUser().realmGet$realNameStatus();
        // Only the exact value "1" skips the dialog; any other status shows it.
        if (status.equals("1")) {
            finish();
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("退出后填写信息将丢失，确定退出吗？");
        // Touching outside does not close the dialog, so the user has to press one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setEnsureListener(view -> {
            dialog.dismiss();
            // The dialog is dismissed before closePage so it does not outlive the page.
            closePage();
        });
        dialog.setCancelListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
