/*
 * Exercises push handling under Robolectric. receive sends a JPush message-received broadcast
 * carrying the message JSON and idles the main looper, and notifications are then read from the
 * shadow NotificationManager. receiveAndTap clears notifications, waits for one, fires its content
 * PendingIntent and returns the next activity MainActivity started. setUp logs in, records the
 * session token and clears MainActivity's start queue, so each test sees only the starts its
 * pushes cause.
 */
package com.tortanor.commissionagent.util.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.activity.ExchangeCardDetailActivity;
import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.activity.OrderDetailActivity;
import com.tortanor.commissionagent.ui.activity.RechargeHistoryActivity;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;

import io.realm.Realm;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages as the JPush SDK delivers them (a broadcast to MyReceiver), the notification they
 * raise, and a tap on it (NotificationClickReceiver), routed by MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Rule
    public final Screens screens = new Screens();

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * The logged-in user's token, used to build the expected type 11 URL and to tell this user's
     * logout push from another user's.
     */
    private String token;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
        Session.login("13800000001", "abc12345");
        token = new UserRepository().getUser().realmGet$token();
        main = Session.openMain().get();
        shadowOf(main).clearNextStartedActivities();
    }

    /** The SDK's broadcast of a custom message whose extra is the JSON of a PushMessage. */
    private void receive(String json) {
        // setPackage limits delivery to this app, and the category is also the package name.
        // EXTRA_MESSAGE is left empty because the payload travels in EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, "")
                .putExtra(JPushInterface.EXTRA_EXTRA, json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Receives the message, waits for its notification and taps it; the screen it opens. */
    private Intent receiveAndTap(String json) throws PendingIntent.CanceledException {
        // Cancelling first makes get(0) the notification this push raises, not an earlier one.
        app.getSystemService(NotificationManager.class).cancelAll();
        receive(json);
        Wait.until(() -> !notifications().isEmpty());
        notifications().get(0).contentIntent.send();
        // Idled so that the start caused by sending the PendingIntent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachTypeOfPushOpensWhatTheMainScreenRoutesItTo() throws Exception {
        // Each row pairs a push type with the activity a tap on its notification must start. Type
        // 0 lands on MainActivity.
        Object[][] cases = {
                {1, MainActivity.class},
                {2, WeiAgentWebActivity.class},
                {3, OrderDetailActivity.class},
                {4, RechargeHistoryActivity.class},
                {5, ExchangeCardDetailActivity.class},
                {11, WeiAgentWebActivity.class},
                {14, WeiAgentWebActivity.class},
                {15, DistributeOrderActivity.class},
                {0, MainActivity.class},
        };
        for (Object[] c : cases) {
            // The data id is N111 for type 1 and T100 followed by the type otherwise, for example
            // T1003 for type 3, which the orderId check below relies on.
            Intent opened = receiveAndTap("{\"type\":" + c[0] + ",\"message\":\"您有新消息\",\"data\":{\"id\":\""
                    + (c[0].equals(1) ? "N111" : "T100" + c[0]) + "\",\"title\":\"通知\",\"url\":\"https://h5.example/notice?id=7\",\"image\":\"http://images.example/push/"
                    + c[0] + ".png\"}}");
            if (c[0].equals(1)) {
                // the main screen's home tab then opens the notice; the two starts come in either order
                Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
                // Whichever intent carries EXTRA_HTML_DATA is the notice, and the other is the
                // tap's own start, which is then checked against MainActivity.
                Intent second = shadowOf(main).getNextStartedActivity();
                Intent notice = second.hasExtra(AgentWebActivity.EXTRA_HTML_DATA) ? second : opened;
                opened = notice == second ? opened : second;
                assertTrue(notice.getStringExtra(AgentWebActivity.EXTRA_HTML_DATA).contains("六月佣金已结算"));
            }
            assertEquals("type " + c[0], ((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            if (c[0].equals(3)) assertEquals("T1003", opened.getStringExtra("orderId"));
            if (c[0].equals(5)) assertEquals("T1005", opened.getStringExtra("id"));
            // Type 11 appends the session token to the data URL as a further query parameter:
            // id=7&token= followed by the token.
            if (c[0].equals(11)) assertEquals("https://h5.example/notice?id=7&token=" + token, opened.getStringExtra(WeiAgentWebActivity.EXTRA_URL));
        }
        // Type 12 still raises a notification, because receiveAndTap waits for one, but tapping it
        // starts nothing.
        assertNull(receiveAndTap("{\"type\":12,\"message\":\"您有新消息\",\"data\":{\"title\":\"通知\"}}"));

        // 13 opens the main screen and installs the server's build of this version at once
        receive("{\"type\":13,\"message\":\"请更新\",\"data\":{\"title\":\"更新\"}}");
        // Receiving alone starts MainActivity with no tap, and a second start with the APK MIME
        // type follows asynchronously.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void aPicturePushWithoutItsPictureIsNotifiedBesideATextPush() {
        // Resets the static id counter before the two pushes. The text push is then listed first
        // and the picture push, which has no image, second.
        TextNotifier.notificationId = 0; // as after the app's start
        app.getSystemService(NotificationManager.class).cancelAll();
        receive("{\"type\":2,\"message\":\"您有新消息\",\"data\":{\"title\":\"文字通知\"}}");
        receive("{\"type\":14,\"message\":\"您有新消息\",\"data\":{\"title\":\"图片通知\"}}");
        Wait.until(() -> notifications().size() == 2);
        assertEquals("文字通知", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("图片通知", notifications().get(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aLogoutPushEndsThisUsersSessionAndIgnoresAnotherUsers() {
        // A logout push carrying another user's token raises no notification and leaves the stored
        // token unchanged.
        receive("{\"type\":-1,\"message\":\"账号已在其他设备登录\",\"data\":{\"token\":\"someone-else\"}}");
        assertTrue(notifications().isEmpty());
        assertEquals(token, new UserRepository().getUser().realmGet$token());

        receive("{\"type\":-1,\"message\":\"账号已在其他设备登录\",\"data\":{\"token\":\"" + token + "\"}}");
        // With this user's token, MainActivity starts LoginActivity with the push message as
        // "msg", and the stored token becomes empty.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("账号已在其他设备登录", login.getStringExtra("msg"));
        Realm.init(app);
        assertEquals("", new UserRepository().getUser().realmGet$token());
    }
}
