package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowInstrumentation;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.widget.ImgCodeInputDialog;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;
import com.tortanor.commissionagent.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs (issue 9) as a person does them, against the backend stand-in: register, reset
 * and change the login password, set the pay password, feedback with pictures, about, delete the
 * account and log out. Settings is opened with the intent the me tab's "setting" row sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @Before
    public void resetServer() {
        TestServer.ensureStarted();
        TestServer.reset();
    }

    @Test
    public void registerWithRegionAndCodesThenLogIn() {
        LoginActivity login = Session.openLogin();
        LoginJobTest.tap(login.findViewById(R.id.toRegister));
        RegisterActivity register = open(RegisterActivity.class, login);
        type(register, R.id.phone, "13900000011");
        LoginJobTest.tap(register.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> dialogText().contains("验证码已发送至13900000011"));

        LoginJobTest.tap(register.findViewById(R.id.selectRegionView));
        SelectRegionActivity select = open(SelectRegionActivity.class, register);
        Wait.until(() -> spinner(select, R.id.province).getCount() == 3);
        spinner(select, R.id.province).setSelection(1);
        Wait.until(() -> spinner(select, R.id.region).getCount() == 2);
        spinner(select, R.id.region).setSelection(1);
        Wait.until(() -> select.regionLevels[2] != null && "岳麓区".equals(select.regionLevels[2].address));
        LoginJobTest.tap(select.findViewById(R.id.tv_top_bar_right));
        assertEquals("湖南省 长沙市 岳麓区", ((TextView) register.findViewById(R.id.regionAddress)).getText().toString());

        LoginJobTest.tap(register.findViewById(R.id.agreement));
        type(register, R.id.pwd, "abcdefgh");
        type(register, R.id.rePwd, "abcdefgh");
        String code = TestServer.smsCode("13900000011");
        type(register, R.id.sms, code);
        LoginJobTest.tap(register.findViewById(R.id.submit));
        assertTrue(dialogText().contains("密码必须大于8位, 且包含数字和字母"));

        type(register, R.id.pwd, "abcd1234");
        type(register, R.id.rePwd, "abcd1234");
        type(register, R.id.sms, code.equals("000000") ? "111111" : "000000");
        LoginJobTest.tap(register.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("短信验证码错误"));

        type(register, R.id.sms, code);
        LoginJobTest.tap(register.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("注册成功，请登录"));
        pressOk();
        assertTrue(register.isFinishing());

        Session.login("13900000011", "abcd1234");
        assertEquals("8430104", new UserRepository().getUser().realmGet$region().realmGet$code());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        LoginActivity login = Session.openLogin();
        LoginJobTest.tap(login.findViewById(R.id.toForgetPass));
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, login);
        type(forget, R.id.phoneNumber, "13800000002");
        LoginJobTest.tap(forget.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> dialogText().contains("验证码已发送"));
        type(forget, R.id.sms, TestServer.smsCode("13800000002"));
        type(forget, R.id.pwd, "newpass99");
        type(forget, R.id.rePwd, "newpass98");
        LoginJobTest.tap(forget.findViewById(R.id.submit));
        assertTrue(dialogText().contains("两次密码输入不一致"));

        type(forget, R.id.rePwd, "newpass99");
        LoginJobTest.tap(forget.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("密码已重置"));
        pressOk();
        assertTrue(forget.isFinishing());
        Session.login("13800000002", "newpass99");
        assertEquals("13800000002", new UserRepository().getUser().realmGet$username());
    }

    @Test
    public void changePasswordFromSettings() {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        LoginJobTest.tap(settings.findViewById(R.id.updatePwd));
        UpdatePwdActivity update = open(UpdatePwdActivity.class, settings);
        type(update, R.id.beforePwd, "abc99999");
        type(update, R.id.pwd, "changed123");
        type(update, R.id.rePwd, "changed123");
        LoginJobTest.tap(update.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("原密码错误"));

        type(update, R.id.beforePwd, "abc12345");
        LoginJobTest.tap(update.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("密码修改成功"));
        pressOk();
        assertTrue(update.isFinishing());
        Session.login("13800000001", "changed123");
    }

    @Test
    public void setPayPasswordFromSettings() {
        SettingActivity settings = settingsOf("13800000002", "abc12345");
        LoginJobTest.tap(settings.findViewById(R.id.setPayPwd));
        SetPayPwdActivity setPay = open(SetPayPwdActivity.class, settings);
        LoginJobTest.tap(setPay.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> dialogText().contains("验证码已发送"));
        type(setPay, R.id.sms, TestServer.smsCode("13800000002"));
        type(setPay, R.id.payPwd, "24681");
        type(setPay, R.id.rePayPwd, "24681");
        LoginJobTest.tap(setPay.findViewById(R.id.submit));
        assertTrue(dialogText().contains("请输入6位数字支付密码"));

        type(setPay, R.id.payPwd, "246810");
        type(setPay, R.id.rePayPwd, "246810");
        LoginJobTest.tap(setPay.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("支付密码设置成功"));
        assertEquals("true", new UserRepository().getUser().realmGet$hasPayPassword());
        pressOk();
        assertTrue(setPay.isFinishing());
    }

    @Test
    public void feedbackWithTwoPictures() throws Exception {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        LoginJobTest.tap(settings.findViewById(R.id.feedback));
        FeedBackActivity feedback = open(FeedBackActivity.class, settings);
        LoginJobTest.tap(feedback.findViewById(R.id.submit));
        assertTrue(dialogText().contains("请先输入反馈内容"));

        ViewGroup images = feedback.findViewById(R.id.imageLayoutView);
        for (int i = 0; i < 2; i++) {
            LoginJobTest.tap(feedback.findViewById(R.id.addImage));
            pickPicture(feedback);
            int shown = i + 1;
            Wait.until(() -> images.getChildAt(shown - 1).getVisibility() == View.VISIBLE);
        }
        assertEquals(View.GONE, images.getChildAt(2).getVisibility());
        type(feedback, R.id.context, "开卡页面加载太慢");
        LoginJobTest.tap(feedback.findViewById(R.id.type2));
        LoginJobTest.tap(feedback.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("提交成功"));
        pressOk();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheDevice() {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        LoginJobTest.tap(settings.findViewById(R.id.about));
        AboutActivity about = open(AboutActivity.class, settings);
        assertTrue(((TextView) about.findViewById(R.id.model)).getText().toString().startsWith("手机型号"));
        LoginJobTest.tap(about.findViewById(R.id.checkVersion));
        Wait.until(() -> dialogText().contains("当前已是最新版本"));
    }

    @Test
    public void deleteAccountThenLoginFails() {
        SettingActivity settings = settingsOf("13800000003", "xyz67890");
        LoginJobTest.tap(settings.findViewById(R.id.deleteAccount));
        DeleteAccountActivity delete = open(DeleteAccountActivity.class, settings);
        assertTrue(dialogText().contains("将无法再进行登陆使用"));
        LoginJobTest.tap(delete.findViewById(R.id.submit));
        assertTrue(dialogText().contains("请获取短信验证码"));

        LoginJobTest.tap(delete.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> dialogText().contains("验证码已发送"));
        type(delete, R.id.sms, TestServer.smsCode("13800000003"));
        LoginJobTest.tap(delete.findViewById(R.id.submit));
        Intent toLogin = startedBy(delete, LoginActivity.class);
        assertEquals("该账号已被注销", toLogin.getStringExtra("msg"));
        assertFalse(AppUtils.isLoggedIn());

        LoginActivity login = Session.openLogin();
        Session.type(login, "13800000003", "xyz67890", Session.imageCode(login));
        LoginJobTest.tap(login.findViewById(R.id.submit));
        Wait.until(() -> dialogText().contains("该账号未注册"));
    }

    @Test
    public void logOutFromSettings() {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        LoginJobTest.tap(settings.findViewById(R.id.logout));
        pressOk();
        startedBy(settings, LoginActivity.class);
        assertFalse(AppUtils.isLoggedIn());
        assertTrue(settings.isFinishing());

        MainActivity main = Session.openMain().get();
        LoginJobTest.tap(((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(3));
        assertTrue(dialogText().contains("您还未登录，请先登录"));
    }

    /** Logs in as the user, as the login screen does, and opens settings as the me tab's row does. */
    private static SettingActivity settingsOf(String username, String password) {
        LoginActivity login = Session.login(username, password);
        // the login screen has finished; as on a device, it is gone before the next screens
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(login);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    /** The screen the activity just started, built from the intent it sent. */
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the activity starts the screen, and takes the intent. */
    private static Intent startedBy(Activity from, Class<? extends Activity> screen) {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Types the digits of the image code the keypad dialog shows on its keys. */
    private static void enterImageCode() {
        ImgCodeInputDialog dialog = (ImgCodeInputDialog) ShadowDialog.getLatestDialog();
        Wait.until(() -> imageCodeKey(dialog) != null);
        int[] keys = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
        for (char digit : TestServer.imageCode(imageCodeKey(dialog)).toCharArray()) {
            LoginJobTest.tap(dialog.findViewById(keys[digit - '0']));
        }
    }

    private static String imageCodeKey(ImgCodeInputDialog dialog) {
        try {
            Field key = ImgCodeInputDialog.class.getDeclaredField("imageCodeValue");
            key.setAccessible(true);
            return (String) key.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The picker answers with a picture file, as the system's image picker would. */
    private static void pickPicture(Activity from) throws Exception {
        Intent picker = shadowOf(from).getNextStartedActivity();
        Activity media = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(picker.getComponent().getClassName()), picker).setup().get();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent asked = shadowOf(media).getNextStartedActivityForResult().intent;
        shadowOf(media).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The texts of the dialog on top. */
    private static String dialogText() {
        return LoginJobTest.texts(ShadowDialog.getLatestDialog());
    }

    /** Taps 确定 on the alert on top. */
    private static void pressOk() {
        LoginJobTest.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
