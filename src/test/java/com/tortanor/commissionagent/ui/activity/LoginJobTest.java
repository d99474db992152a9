/*
 * Drives the login screen against the shared test server. One test logs in and checks four things:
 * the stored user, the next screen, the push alias and tags, and what a fresh Realm still reads
 * back. The other test feeds inputs that are refused and checks each prompt. It also checks that
 * the stored token stays empty. Both tests depend on setUp running before them.
 */
package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        // The server is started before it is reset, because reset needs a running server;
        // resetting on every test keeps one test's server state from reaching the next.
        TestServer.ensureStarted();
        TestServer.reset();
    }

    @Test
    public void loggingInStoresTheUserAndReturnsToTheMainScreen() {
        // Session.login hands back the login activity itself, so its next started activity can be
        // checked below.
        LoginActivity activity = Session.login("13800000001", "abc12345");

        User user = new UserRepository().getUser();
        assertEquals("10001", user.realmGet$id());
        assertFalse(user.realmGet$token().isEmpty());
        assertEquals("8510104", user.realmGet$region().realmGet$code());
        assertEquals("13800000001", new AppDataRepository().getAppData().realmGet$userName());
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // push: the session's token as alias, the region path and merchant among the tags
        Set<String> aliases = new HashSet<>();
        Set<String> tags = new HashSet<>();
        // Push answers come back as application broadcasts; only intents whose action is
        // ACTION_RECEIVE_MESSAGE are read, and a null alias or tag list is skipped so an answer
        // carrying just one of them adds no null to the sets.
        for (Intent answer : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(answer.getAction())) continue;
            JPushMessage message = JPushInterface.readAnswer(answer);
            if (message.getAlias() != null) aliases.add(message.getAlias());
            if (message.getTags() != null) tags.addAll(message.getTags());
        }
        // Comparing with a singleton set means exactly one alias was registered, and it equals the
        // stored token.
        assertEquals(Collections.singleton(user.realmGet$token()), aliases);
        // containsAll lets further tags be present; only these four must be among them.
        assertTrue(tags.containsAll(Arrays.asList("510100", "51010401", "TOP9001", "10001")));

        // after a restart the user is still logged in, and the login screen offers the user name
        Realm.init(RuntimeEnvironment.getApplication());
        // Realm.init is run again, and then a new repository must still return the same token.
        assertEquals(user.realmGet$token(), new UserRepository().getUser().realmGet$token());
        LoginActivity again = Session.openLogin();
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void refusedLoginsShowTheirMessagesAndStoreNothing() {
        LoginActivity activity = Session.openLogin();
        // The image code is read from the opened screen so the valid cases below can send the code
        // the server expects.
        String code = Session.imageCode(activity);
        View submit = activity.findViewById(R.id.submit);

        // an empty password (or one under six characters) keeps the button inactive
        Session.type(activity, "13800000001", "", code);
        Prompts.tap(submit);
        // With an empty password no dialog of any kind is shown, so the tap did nothing.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        Session.type(activity, "13800000001", "abc12345", "");
        Prompts.tap(submit);
        assertTrue(Prompts.latest().contains("请输入图形验证码"));

        // Each row holds a user name, a password, an image code and the message expected back; the
        // wrong image code is "1111" when the real code is "0000" and "0000" otherwise, so it
        // never matches.
        String[][] cases = {
                {"13800000001", "wrong123", code, "密码错误"},
                {"13800000001", "abc12345", code.equals("0000") ? "1111" : "0000", "图形验证码错误"},
                {"13899999999", "abc12345", code, "该账号未注册"},
        };
        for (String[] c : cases) {
            Session.type(activity, c[0], c[1], c[2]);
            Prompts.tap(submit);
            // The refusal arrives from the server, so the prompt is waited for instead of being
            // checked at once.
            Wait.until(() -> Prompts.latest().contains(c[3]));
        }
        assertFalse(activity.isFinishing());
        // No refusal finishes the screen or writes a token.
        assertEquals("", new UserRepository().getUser().realmGet$token());
    }
}
