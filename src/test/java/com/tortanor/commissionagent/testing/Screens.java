package com.tortanor.commissionagent.testing;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Destroys the screens a test leaves open, as the end of the app's process would, so that their
 * event-bus subscriptions (the bus is a process-wide singleton) do not reach into the next test.
 */
public final class Screens extends ExternalResource {

    @Override
    protected void after() {
        for (Activity screen : com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).appManager().getActivityList()) {
            if (!screen.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
            }
        }
    }
}
