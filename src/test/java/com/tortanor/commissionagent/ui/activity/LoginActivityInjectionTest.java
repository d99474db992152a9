package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login screen, opened as the launcher's flow opens it, gets its presenters and dialog through
 * its own setupActivityComponent (DaggerLoginComponent with CommonPresenterModule), with itself as
 * their view and the framework's repository manager behind their models.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityInjectionTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void theLoginScreenIsInjectedThroughItsComponent() {
        // Opening the screen asks the server for an image code.
        TestServer.ensureStarted();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertNotNull(activity.mPresenter.model);
        assertSame(activity, activity.mPresenter.rootView);
        assertNotNull(activity.commonPresenter.model);
        assertSame(activity, activity.commonPresenter.rootView);
        assertSame(activity, activity.promptDialog.activity);
    }
}
