package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
    }

    /** The texts a dialog shows, joined with "|". */
    static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A tap, after which the main looper runs (ButterKnife takes the next tap only then). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggingInStoresTheUserAndReturnsToTheMainScreen() {
        LoginActivity activity = Session.login("13800000001", "abc12345");

        User user = new UserRepository().getUser();
        assertEquals("10001", user.realmGet$id());
        assertFalse(user.realmGet$token().isEmpty());
        assertEquals("8510104", user.realmGet$region().realmGet$code());
        assertEquals("13800000001", new AppDataRepository().getAppData().realmGet$userName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the next login screen offers the stored user name
        LoginActivity again = Session.openLogin();
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void refusedLoginsShowTheirMessagesAndStoreNothing() {
        LoginActivity activity = Session.openLogin();
        String code = Session.imageCode(activity);
        View submit = activity.findViewById(R.id.submit);

        // an empty password (or one under six characters) keeps the button inactive
        Session.type(activity, "13800000001", "", code);
        tap(submit);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        Session.type(activity, "13800000001", "abc12345", "");
        tap(submit);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("请输入图形验证码"));

        String[][] cases = {
                {"13800000001", "wrong123", code, "密码错误"},
                {"13800000001", "abc12345", code.equals("0000") ? "1111" : "0000", "图形验证码错误"},
                {"13899999999", "abc12345", code, "该账号未注册"},
        };
        for (String[] c : cases) {
            Session.type(activity, c[0], c[1], c[2]);
            tap(submit);
            Wait.until(() -> texts(ShadowDialog.getLatestDialog()).contains(c[3]));
        }
        assertFalse(activity.isFinishing());
        assertEquals("", new UserRepository().getUser().realmGet$token());
    }
}
