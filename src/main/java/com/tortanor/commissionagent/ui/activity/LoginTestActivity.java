/*
 * Runs the login screen, which signs in with a test account through LoginTestPresenter as soon as
 * its data is initialised, without waiting for user input. The presenter can drive the screen
 * through the LoginView callbacks, which show or dismiss the loading dialog, show a warning or
 * finish the activity. Click handlers open the agreement and privacy texts, registration, password
 * reset and a new image code. An event-bus subscriber opens a web page for a scanned link
 * containing "http". A message passed in the launching intent's "msg" extra is shown as a warning
 * on resume.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.tortanor.commissionagent.presenter.LoginTestPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;
import com.zbar.lib.CaptureSquareActivity;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LoginTestActivity extends BaseActivity<LoginTestPresenter> implements LoginView {

    public static String phoneKey = "Phone";
    /**
     * Static flag that initData sets to true; other classes can read it without an instance.
     */
    public static boolean isActive = false;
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
     * 密码最小长度 6位数
     */
    public int minPasswordLength = 6;
    /**
     * 提交用的
     */
    boolean canSubmit = false;

    public CommonPresenter commonPresenter;

    String emptyText = "";

    /**
     * Read from AppDataRepository once, when the activity object is constructed, before any
     * lifecycle method runs.
     */
    AppData appData = new AppDataRepository().getAppData();

    /**
     * Key that came back with the most recently loaded image code; it stays null until the first
     * image code arrives.
     */
    String imageCodeText = null;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.a.a.AppComponent appComponent) {
        // Builds the login component from the app-wide component, adds a CommonPresenterModule
        // that receives this activity, and injects into this activity.
        DaggerLoginComponent.builder().initialize(appComponent).commonPresenterModule(new CommonPresenterModule(this)).build().inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @OnClick(R.id.agreementText)
    @Optional
    public void agreementText(View view) {
        AgentWebActivity.startWithHtml(d(), AppUtils.readAssetText(this, "agree"));
    }

    @OnClick(R.id.agreementUserPrivacyText)
    @Optional
    public void agreementUserPrivacyText() {
        AgentWebActivity.startWithHtml(d(), AppUtils.readAssetText(this, "user_privacy"));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setTitle("登录");
        isActive = true;

        // Calling login with a null view starts the test-account login at once, with no button
        // press.
        login(null);
    }

    @Override
    public BaseActivity d() {
        return this;
    }

    @OnClick(R.id.submit)
    public void login(View view) {

        // Four of the six arguments are null; the prompt dialog and commonPresenter are the only
        // objects handed to the presenter.
        mPresenter.loginWithTestAccount(null, null, promptDialog, null, null, commonPresenter);
    }

    TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // canSubmit and the blue background need a trimmed password of at least
            // minPasswordLength characters and a non-blank trimmed user name. For example, " abc12
            // " trims to 5 characters, so the flag stays false and the plain bt_shape background
            // is used.
            if (passWord.getText().toString().trim().length() >= minPasswordLength && !TextUtils.isEmpty(userName.getText().toString().trim())) {
                canSubmit = true;
                submit.setBackgroundResource(R.drawable.bt_shape_blue);
            } else {
                canSubmit = false;
                submit.setBackgroundResource(R.drawable.bt_shape);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.imageCode)
    public void imageCode(View view) {
        // The presenter loads the picture into imageCode and returns its key through the callback,
        // which replaces any earlier key.
        mPresenter.loadImageCode(imageCode, new LoginTestPresenter.ImageCodeCallback() {
            @Override
            public void onKeyReceived(String key) {
                imageCodeText = key;
            }
        });
    }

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

        // Turns off the dialog animation, then shows a loading prompt while the camera screen
        // opens; onScanCodeResult dismisses the prompt.
        promptDialog.getDefaultBuilder().withAnim(false);
        promptDialog.showLoading("启动相机...");
        startActivity(new Intent(this, CaptureSquareActivity.class));

    }

    @Override
    public void a() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void b() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void a(@NonNull String message) {
        promptDialog.showWarnAlert(this, message);
    }

    @Override
    public void c() {
        finish();
    }

    /**
     * Runs on the main thread for each Result on the event bus. It first closes the camera loading
     * prompt. It opens a web page only for a non-empty message of type 0 that contains "http", so
     * an address starting with https qualifies while a plain code string is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onScanCodeResult(Result msg) {
        promptDialog.dismissImmediately();

        if (!StringUtil.isEmpty(msg.msg) && msg.type == 0) {
            if (msg.msg.contains("http")) {
                AgentWebActivity.startWithUrl(d(), msg.msg);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A message left in the launching intent is shown as a warning, then replaced with an
        // empty string, so later resumes read the empty value.
        String msg1 = getIntent().getStringExtra("msg");
        if (!StringUtil.isEmpty(msg1)) {
            a(msg1);
            getIntent().putExtra("msg", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
