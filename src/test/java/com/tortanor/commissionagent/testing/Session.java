package com.tortanor.commissionagent.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A user's session made as the user makes it: the login screen, typed and tapped. Seed accounts:
 * stubs/server/API.md (e.g. 13800000001 / abc12345).
 */
public final class Session {

    private Session() {
    }

    /**
     * Opens LoginActivity, grants the permissions its login asks for, types the user name, the
     * password and the image code the server drew, taps 登录 and waits until the screen closes (and
     * is destroyed). The user is then stored (UserRepository) and LoginActivity has started
     * MainActivity.
     */
    public static LoginActivity login(String username, String password) {
        ActivityController<LoginActivity> controller = openLoginScreen();
        LoginActivity activity = controller.get();
        type(activity, username, password, imageCode(activity));
        activity.findViewById(R.id.submit).performClick();
        Wait.until(activity::isFinishing);
        controller.pause().stop().destroy();
        return activity;
    }

    /** The login screen with its image code loaded and the permissions of its login granted. */
    public static LoginActivity openLogin() {
        return openLoginScreen().get();
    }

    private static ActivityController<LoginActivity> openLoginScreen() {
        TestServer.ensureStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.permissions);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        Wait.until(() -> imageCodeKey(controller.get()) != null);
        return controller;
    }

    /** The digits of the image code the login screen shows. */
    public static String imageCode(LoginActivity activity) {
        return TestServer.imageCode(imageCodeKey(activity));
    }

    public static void type(LoginActivity activity, String username, String password, String imageCode) {
        ((EditText) activity.findViewById(R.id.userName)).setText(username);
        ((EditText) activity.findViewById(R.id.passWord)).setText(password);
        ((EditText) activity.findViewById(R.id.imgCodeEdit)).setText(imageCode);
    }

    /** MainActivity as the splash screen starts it once its checks pass. */
    public static ActivityController<MainActivity> openMain() {
        // FileProvider keeps the folders of the first test that shared a file (the installer's
        // APK); each test has its own, as a new process would.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
    }

    private static String imageCodeKey(LoginActivity activity) {
        try {
            java.lang.reflect.Field key = LoginActivity.class.getDeclaredField("imageCodeKey");
            key.setAccessible(true);
            return (String) key.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
