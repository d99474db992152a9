/*
 * Runs the login screen: a prefilled account field, a password field, an image captcha and an
 * agreement toggle, with submission checked step by step. A TextWatcher on both fields keeps
 * canSubmit and the button background in step with the input. Tapping submit checks the agreement,
 * then canSubmit, then asks for SplashActivity.permissions. Only after that does the presenter
 * validate and send the credentials with the captcha key it returned earlier. Refused permissions
 * bring up a dialog that opens the app's system settings or exits, and a background thread exits
 * the app when the device reports root.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.login.LoginView;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.di.component.DaggerLoginComponent;
import com.tortanor.commissionagent.di.module.CommonPresenterModule;
import com.tortanor.commissionagent.model.entity.AppData;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.c.h;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.entity.Result;
import com.yanzhenjie.permission.AndPermission;
import com.zbar.lib.CaptureSquareActivity;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.agreement_login)
    RadioButton radioButton;
    @Nullable
    @BindView(R.id.userName)
    EditText userName;
    @Nullable
    @BindView(R.id.passWord)
    EditText passWord;
    @Nullable
    @BindView(R.id.submit)
    Button submit;
    @Nullable
    @BindView(R.id.versionType)
    TextView versionType;
    @Nullable
    @BindView(R.id.imageCode)
    ImageView imageCode;
    @Nullable
    @BindView(R.id.imgCodeEdit)
    EditText imgCodeEdit;
    PromptDialog promptDialog;
    /**
     * canSubmit is true only while the trimmed password has at least minPasswordLength characters
     * and the trimmed user name is not empty. Only inputWatcher sets it.
     */
    boolean canSubmit;
    public static String phoneKey = "Phone";
    String initialPhone = "";
    public CommonPresenter commonPresenter;
    public int minPasswordLength = 6;
    AppData appData = new AppDataRepository().getAppData();
    /**
     * Holds the key for the captcha currently shown, filled by the loadImageCode callback. It
     * stays null until the first reply arrives, and each refresh replaces it.
     */
    String imageCodeKey = null;
    /**
     * This is static, so its value is shared by every instance and readable without one.
     */
    public static boolean isActive = false;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the toggle.
     */
    private Boolean agreed = true;
    private Boolean settingsPending = false;
    private CommonDialog permissionDialog;
    private String permissionTip = "权限获取失败";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .commonPresenterModule(new CommonPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps this window out of screenshots and screen recordings and off
        // non-secure displays while the password is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setTitle("登录");
        isActive = true;
        initInputs();
        initPermissionDialog();
    }

    void initInputs() {
        // The watchers are attached before the user name is prefilled, so the setText below
        // already runs inputWatcher. With an empty password, canSubmit stays false.
        passWord.addTextChangedListener(inputWatcher);
        userName.addTextChangedListener(inputWatcher);
        initialPhone = getIntent().getStringExtra(phoneKey);
        if (!StringUtil.isEmpty(initialPhone)) {
            userName.setText(initialPhone);
            userName.setSelection(initialPhone.length());
        } else {
            // Without a phone extra, the user name saved in appData is restored and the cursor is
            // placed after it.
            userName.setText(appData.realmGet$userName());
            userName.setSelection(appData.realmGet$userName().length());
        }
        // performClick goes through the binding's listener to imageCode(), which loads the image
        // and stores its key.
        imageCode.performClick();//刷新图形验证码
        //每秒检测一次，检测到后退出应用
        new Thread(new Runnable(){
            @Override
            public void run() {
                // The loop ends when the activity is finishing, or after one ArmsUtils.exitApp() call. An
                // interrupted sleep is ignored.
                while (!isFinishing()){
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                    // The first check comes only after the first sleep, so a rooted device keeps
                    // the screen for about a second.
                    if (DeviceUtils.isRooted()){
                        ArmsUtils.exitApp();
                        break;
                    }
                }

            }
        }).start();
    }

    @OnClick(R.id.agreement_login)
    public void agreementLogin() {
        // A RadioButton cannot be unchecked by tapping it, so the state lives in agreed and is
        // pushed to the button on every tap. Starting from true, one tap gives false and a second
        // gives true.
        agreed = !agreed;
        radioButton.setChecked(agreed);
    }

    @OnClick(R.id.submit)
    public void login(View v) {
        // The agreement prompt shows even when the fields are incomplete, while incomplete fields
        // alone are ignored without a message. Permissions are requested only after both checks
        // pass.
        if (!agreed ) {
            promptDialog.showWarnAlert(promptDialog.activity, "请同意用户协议和隐私政策");
            return;
        }
        if (!canSubmit)
            return;
        requestPermissionsThenLogin();
    }

    private void attemptLogin() {
        String userNameText = userName.getText().toString().trim();
        String passWordText = passWord.getText().toString().trim();
        String imgCodeText = imgCodeEdit.getText().toString().trim();
        // The presenter validates the trimmed user name and password, with access to promptDialog.
        // The captcha field is checked only when that returns true, and login then receives
        // imageCodeKey together with the typed code.
        if (mPresenter.checkCredentials(userNameText, passWordText, promptDialog)) {
            if (StringUtil.isEmpty(imgCodeText))
                promptDialog.showWarnAlert(promptDialog.activity, "请输入图形验证码");
            else
                mPresenter.login(userNameText, passWordText, promptDialog, imageCodeKey, imgCodeText, commonPresenter);
        }
    }

    private void initPermissionDialog() {
        permissionDialog = new CommonDialog(getActivity());
        permissionDialog.setTitleText("提示");
        permissionDialog.setEnsureText("去设置");
        permissionDialog.setCancelText("退出app");
        // The go-to-settings button opens this app's details page in system settings through a
        // package: URI built from getPackageName.
        permissionDialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPending = false;
                permissionDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // The exit button dismisses the dialog and quits through ArmsUtils.exitApp.
        permissionDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPending = false;
                permissionDialog.dismiss();
                ArmsUtils.exitApp();
            }
        });
    }

    private void requestPermissionsThenLogin() {
        // Only the no-argument a() override goes on to attemptLogin. The other three overrides
        // each set the same tip text and show permissionDialog.
        requestRunTimePermission(SplashActivity.permissions, new h() {
            @Override
            public void a() {
                attemptLogin();
            }

            @Override
            public void a(List<String> deniedPermissions) {
                AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions);
                permissionTip = "登录账号需要：存储、读写、相机、位置权限";
                permissionDialog.setContentText(permissionTip);
                permissionDialog.show();
            }

            @Override
            public void b(List<String> deniedPermissions) {
                AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions);
                permissionTip = "登录账号需要：存储、读写、相机、位置权限";
                permissionDialog.setContentText(permissionTip);
                permissionDialog.show();
            }

            @Override
            public void b() {
                permissionTip = "登录账号需要：存储、读写、相机、位置权限";
                permissionDialog.setContentText(permissionTip);
                permissionDialog.show();
            }
        });
    }

    @OnClick(R.id.imageCode)
    public void imageCode(View view) {
        // Each tap loads a new image into the imageCode view. The key from the callback overwrites
        // imageCodeKey, so login pairs the typed code with the most recently received key.
        mPresenter.loadImageCode(imageCode, new LoginPresenter.ImageCodeCallback() {
            @Override
            public void onKeyReceived(String code) {
                imageCodeKey = code;
            }
        });
    }

    /**
     * As a field initializer, this watcher exists before initData attaches it to both inputs. A
     * change to either field re-checks both.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: user name "abc" and password "abc12" (5 characters) keep canSubmit false
            // with the bt_shape background. A sixth character makes it true and switches to
            // bt_shape_blue. Leading and trailing spaces are not counted.
            if (passWord.getText().toString().trim().length() < minPasswordLength ||
                    TextUtils.isEmpty(userName.getText().toString().trim())) {
                canSubmit = false;
                submit.setBackgroundResource(R.drawable.bt_shape);
                return;
            }
            canSubmit = true;
            submit.setBackgroundResource(R.drawable.bt_shape_blue);

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick(R.id.toRegister)
    public void toRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.toForgetPass)
    public void toForgetPass(View view) {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @Optional
    public void toScanCode(View view) {
        // Animation is turned off on the default builder before the loading prompt is shown.
        // onScanCodeResult dismisses that prompt when a result comes back.
        promptDialog.getDefaultBuilder().withAnim(false);
        promptDialog.showLoading("启动相机...");
        startActivity(new Intent(this, CaptureSquareActivity.class));
    }

    @OnClick(R.id.agreementText)
    @Optional
    public void agreementText(View view) {
        // The agreement is read from the "agree" asset and shown as HTML rather than loaded from a
        // URL.
        AgentWebActivity.startWithHtml(getActivity(), AppUtils.readAssetText(this,"agree"));
    }

    @OnClick(R.id.agreementUserPrivacyText)
    @Optional
    public void agreementUserPrivacyText() {
        AgentWebActivity.startWithHtml(getActivity(), AppUtils.readAssetText(this,"user_privacy"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "msg" extra is shown once and then overwritten with an empty string, so returning to
        // the screen does not show it again.
        String msg = getIntent().getStringExtra("msg");
        if (!StringUtil.isEmpty(msg)) {
            showWarning(msg);
            getIntent().putExtra("msg", "");
        }
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showWarning(@NonNull String message) {
        promptDialog.showWarnAlert(this, message);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onScanCodeResult(Result result) {
        // The loading prompt is dismissed for every result. A page opens only when type is 0 and
        // msg is non-empty and contains "http"; any other text is dropped.
        promptDialog.dismissImmediately();
        if (!StringUtil.isEmpty(result.msg) && result.type == 0) {
            if (result.msg.contains("http")) {
                AgentWebActivity.startWithUrl(getActivity(), result.msg);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

}
