/*
 * Drives the account screens through their real views against the test server, with one test per
 * job, each starting from the server's seed data. Taps go through Prompts.tap, so the main looper
 * runs after each click, and dialogs are read with Prompts.latest. Replies posted back from
 * network threads are awaited with Wait.until. Codes the server hands out (SMS and image codes)
 * are read back through TestServer's admin endpoints, so each test types what a person would see.
 * The settings tests share settingsOf, and the Screens rule destroys whatever screens a test
 * leaves open.
 */
package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.testing.Ui.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;


import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.widget.ImgCodeInputDialog;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;
import com.tortanor.commissionagent.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs as a person does them, against the backend stand-in: register, reset
 * and change the login password, set the pay password, feedback with pictures, about, delete the
 * account and log out. Settings is opened from the me tab's "setting" row.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Destroys every activity still alive after each test, so that bus subscriptions made in one
     * test never receive the next test's events.
     */
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void resetServer() {
        // Must come before reset: reset is an admin request, and it throws IllegalStateException
        // when no server answers.
        TestServer.ensureStarted();
        // Undoes earlier tests' registrations, password changes and deleted accounts, so each test
        // sees the seed accounts again.
        TestServer.reset();
    }


    @Test
    public void registerWithRegionAndCodesThenLogIn() {
        LoginActivity login = Session.openLogin();
        Prompts.tap(login.findViewById(R.id.toRegister));
        RegisterActivity register = follow(login, RegisterActivity.class);
        // A number that is not among the seed accounts, so registering it is new to the server.
        type(register, R.id.phone, "13900000011");
        // Tapping getSms opens the image-code keypad dialog; the SMS is sent only after
        // enterImageCode has typed its digits.
        Prompts.tap(register.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> Prompts.latest().contains("验证码已发送至13900000011"));

        Prompts.tap(register.findViewById(R.id.selectRegionView));
        SelectRegionActivity select = follow(register, SelectRegionActivity.class);
        // The province list arrives from the server asynchronously; selection waits until it holds
        // its three entries, and choosing index 1 then loads that entry's regions.
        Wait.until(() -> spinner(select, R.id.province).getCount() == 3);
        spinner(select, R.id.province).setSelection(1);
        Wait.until(() -> spinner(select, R.id.region).getCount() == 2);
        spinner(select, R.id.region).setSelection(1);
        // The third level is filled in by the screen itself once the second choice's children
        // arrive, so the test waits for it rather than selecting it.
        Wait.until(() -> select.regionLevels[2] != null && "岳麓区".equals(select.regionLevels[2].address));
        // The top bar's right action hands the three levels back to RegisterActivity, which shows
        // them joined by spaces.
        Prompts.tap(select.findViewById(R.id.tv_top_bar_right));
        assertEquals("湖南省 长沙市 岳麓区", ((TextView) register.findViewById(R.id.regionAddress)).getText().toString());

        Prompts.tap(register.findViewById(R.id.agreement));
        type(register, R.id.pwd, "abcdefgh");
        type(register, R.id.rePwd, "abcdefgh");
        String code = TestServer.smsCode("13900000011");
        type(register, R.id.sms, code);
        Prompts.tap(register.findViewById(R.id.submit));
        // "abcdefgh" has no digit, so the screen rejects it before any request; the prompt is
        // already showing, hence no Wait.
        assertTrue(Prompts.latest().contains("密码必须大于8位, 且包含数字和字母"));

        type(register, R.id.pwd, "abcd1234");
        type(register, R.id.rePwd, "abcd1234");
        // Any six digits other than the code that was sent: 111111 when the sent code is 000000,
        // otherwise 000000. Either way the server answers with its wrong-code prompt.
        type(register, R.id.sms, code.equals("000000") ? "111111" : "000000");
        Prompts.tap(register.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("短信验证码错误"));

        type(register, R.id.sms, code);
        Prompts.tap(register.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("注册成功，请登录"));
        // Confirming the success dialog is what finishes RegisterActivity.
        Prompts.tap("确定");
        assertTrue(register.isFinishing());

        Session.login("13900000011", "abcd1234");
        // The region code stored with the logged-in user shows that the region chosen at
        // registration reached the server and came back with the login.
        assertEquals("8430104", new UserRepository().getUser().realmGet$region().realmGet$code());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        LoginActivity login = Session.openLogin();
        Prompts.tap(login.findViewById(R.id.toForgetPass));
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.phoneNumber, "13800000002");
        Prompts.tap(forget.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> Prompts.latest().contains("验证码已发送"));
        type(forget, R.id.sms, TestServer.smsCode("13800000002"));
        type(forget, R.id.pwd, "newpass99");
        // The two passwords differ only in the last character, so the screen's own match check
        // fails before any request.
        type(forget, R.id.rePwd, "newpass98");
        Prompts.tap(forget.findViewById(R.id.submit));
        assertTrue(Prompts.latest().contains("两次密码输入不一致"));

        type(forget, R.id.rePwd, "newpass99");
        Prompts.tap(forget.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("密码已重置"));
        Prompts.tap("确定");
        assertTrue(forget.isFinishing());
        // Session.login fails after 15 s unless the screen finishes, so logging in with the new
        // password proves the reset took effect.
        Session.login("13800000002", "newpass99");
        assertEquals("13800000002", new UserRepository().getUser().realmGet$username());
    }

    @Test
    public void changePasswordFromSettings() {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        Prompts.tap(settings.findViewById(R.id.updatePwd));
        UpdatePwdActivity update = follow(settings, UpdatePwdActivity.class);
        // A wrong old password is caught by the server, not by the screen, hence Wait.until.
        type(update, R.id.beforePwd, "abc99999");
        type(update, R.id.pwd, "changed123");
        type(update, R.id.rePwd, "changed123");
        Prompts.tap(update.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("原密码错误"));

        type(update, R.id.beforePwd, "abc12345");
        Prompts.tap(update.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("密码修改成功"));
        Prompts.tap("确定");
        assertTrue(update.isFinishing());
        // The old password no longer works after this, but reset() in the next test restores the
        // seed password.
        Session.login("13800000001", "changed123");
    }

    @Test
    public void setPayPasswordFromSettings() {
        SettingActivity settings = settingsOf("13800000002", "abc12345");
        Prompts.tap(settings.findViewById(R.id.setPayPwd));
        SetPayPwdActivity setPay = follow(settings, SetPayPwdActivity.class);
        Prompts.tap(setPay.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> Prompts.latest().contains("验证码已发送"));
        type(setPay, R.id.sms, TestServer.smsCode("13800000002"));
        // Five digits fail the screen's six-digit rule without a request.
        type(setPay, R.id.payPwd, "24681");
        type(setPay, R.id.rePayPwd, "24681");
        Prompts.tap(setPay.findViewById(R.id.submit));
        assertTrue(Prompts.latest().contains("请输入6位数字支付密码"));

        type(setPay, R.id.payPwd, "246810");
        type(setPay, R.id.rePayPwd, "246810");
        Prompts.tap(setPay.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("支付密码设置成功"));
        // By the time the success prompt shows, the stored user already records the pay password,
        // as the string "true".
        assertEquals("true", new UserRepository().getUser().realmGet$hasPayPassword());
        Prompts.tap("确定");
        assertTrue(setPay.isFinishing());
    }

    @Test
    public void feedbackWithTwoPictures() throws Exception {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        Prompts.tap(settings.findViewById(R.id.feedback));
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class);
        // Empty content is rejected locally before any upload.
        Prompts.tap(feedback.findViewById(R.id.submit));
        assertTrue(Prompts.latest().contains("请先输入反馈内容"));

        ViewGroup images = feedback.findViewById(R.id.imageLayoutView);
        // Each pass opens the picker, answers it with a new file, and waits for thumbnail i, which
        // is loaded back from the file store.
        for (int i = 0; i < 2; i++) {
            Prompts.tap(feedback.findViewById(R.id.addImage));
            pickPicture(feedback);
            ImageView thumbnail = (ImageView) images.getChildAt(i);
            // the thumbnail shows the picture the file store serves back
            Wait.until(() -> thumbnail.getVisibility() == View.VISIBLE && thumbnail.getDrawable() != null);
        }
        assertEquals(View.GONE, images.getChildAt(2).getVisibility());
        type(feedback, R.id.context, "开卡页面加载太慢");
        Prompts.tap(feedback.findViewById(R.id.type2));
        Prompts.tap(feedback.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("提交成功"));
        Prompts.tap("确定");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheDevice() {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        Prompts.tap(settings.findViewById(R.id.about));
        AboutActivity about = follow(settings, AboutActivity.class);
        // The model line starts with its label; the device text follows it.
        assertTrue(((TextView) about.findViewById(R.id.model)).getText().toString().startsWith("手机型号"));
        Prompts.tap(about.findViewById(R.id.checkVersion));
        Wait.until(() -> Prompts.latest().contains("当前已是最新版本"));

        // a connection that drops while the answer is read ends the check as failed
        TestServer.cutReply("/base-service/app/check");
        // cutReply affects only the next reply to that path, so this second check is the one that
        // breaks off.
        Prompts.tap(about.findViewById(R.id.checkVersion));
        Wait.until(() -> Prompts.latest().contains("检查更新失败"));
    }

    @Test
    public void deleteAccountThenLoginFails() {
        SettingActivity settings = settingsOf("13800000003", "xyz67890");
        Prompts.tap(settings.findViewById(R.id.deleteAccount));
        DeleteAccountActivity delete = follow(settings, DeleteAccountActivity.class);
        // DeleteAccountActivity shows its warning dialog as soon as it opens.
        assertTrue(Prompts.latest().contains("将无法再进行登陆使用"));
        Prompts.tap(delete.findViewById(R.id.submit));
        // Without a requested SMS code, submit is refused locally.
        assertTrue(Prompts.latest().contains("请获取短信验证码"));

        Prompts.tap(delete.findViewById(R.id.getSms));
        enterImageCode();
        Wait.until(() -> Prompts.latest().contains("验证码已发送"));
        type(delete, R.id.sms, TestServer.smsCode("13800000003"));
        Prompts.tap(delete.findViewById(R.id.submit));
        Intent toLogin = ProductScreens.started(delete, LoginActivity.class);
        // The screen sends the user to login with the reason in the msg extra, and it clears the
        // local login.
        assertEquals("该账号已被注销", toLogin.getStringExtra("msg"));
        assertFalse(AppUtils.isLoggedIn());

        // Session.login is not used here because it waits for the screen to finish, which a
        // refused login never does, so it would fail after 15 s.
        LoginActivity login = Session.openLogin();
        Session.type(login, "13800000003", "xyz67890", Session.imageCode(login));
        Prompts.tap(login.findViewById(R.id.submit));
        Wait.until(() -> Prompts.latest().contains("该账号未注册"));
    }

    @Test
    public void logOutFromSettings() {
        SettingActivity settings = settingsOf("13800000001", "abc12345");
        Prompts.tap(settings.findViewById(R.id.logout));
        // Logging out needs the confirm dialog; the screen is finished and LoginActivity started
        // only after that tap.
        Prompts.tap("确定");
        ProductScreens.started(settings, LoginActivity.class);
        assertFalse(AppUtils.isLoggedIn());
        assertTrue(settings.isFinishing());

        MainActivity main = Session.openMain().get();
        // Tab 3 is the me tab; logged out, tapping it shows the login-required prompt instead of
        // the tab.
        Prompts.tap(((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(3));
        assertTrue(Prompts.latest().contains("您还未登录，请先登录"));
    }

    /** Logs in as the user, as the login screen does, and opens settings from the me tab's row. */
    private static SettingActivity settingsOf(String username, String password) {
        // LoginActivity only starts MainActivity; openMain builds the screen the test then taps.
        Session.login(username, password);
        MainActivity main = Session.openMain().get();
        Prompts.tap(((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(3));
        // Drops anything the me tab tap started, so follow reads the intent that the setting row
        // starts.
        shadowOf(main).clearNextStartedActivities();
        Prompts.tap(main.findViewById(R.id.setting));
        return follow(main, SettingActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Types the digits of the image code the keypad dialog shows on its keys. */
    private static void enterImageCode() {
        // The dialog shown last must be the keypad that the getSms tap just opened.
        ImgCodeInputDialog dialog = (ImgCodeInputDialog) ShadowDialog.getLatestDialog();
        // The dialog loads its image code from the server; its key is null until the reply
        // arrives.
        Wait.until(() -> imageCodeKey(dialog) != null);
        int[] keys = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
        for (char digit : TestServer.imageCode(imageCodeKey(dialog)).toCharArray()) {
            // digit - '0' turns a character into its key's index, e.g. '7' gives keys[7],
            // R.id.key7.
            Prompts.tap(dialog.findViewById(keys[digit - '0']));
        }
    }

    private static String imageCodeKey(ImgCodeInputDialog dialog) {
        try {
            // The key sits in a private field, so it is read by reflection; a renamed field fails
            // the test with AssertionError.
            Field key = ImgCodeInputDialog.class.getDeclaredField("imageCodeValue");
            key.setAccessible(true);
            return (String) key.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The picker answers with a picture file, as the system's image picker would. */
    private static void pickPicture(Activity from) throws Exception {
        // The intent FeedBackActivity started for the addImage tap names the picker activity to
        // build.
        Intent picker = shadowOf(from).getNextStartedActivity();
        Activity media = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(picker.getComponent().getClassName()), picker).setup().get();
        // nanoTime gives each picture its own file, so the two pictures in one test never share a
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64×64 bitmap written as JPEG at quality 90 is enough for the upload and for
            // the thumbnail to decode.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker activity itself asks another activity for a result; answering that request
        // with RESULT_OK and the file's Uri is how the picture comes back.
        Intent asked = shadowOf(media).getNextStartedActivityForResult().intent;
        shadowOf(media).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
