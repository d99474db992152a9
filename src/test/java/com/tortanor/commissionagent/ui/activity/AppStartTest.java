package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.util.SophixStubApplication;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start from its manifest: the application it names and its launcher, against the
 * backend stand-in. {@code mvn -B -ntp test -Dtest=AppStartTest} runs it (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final Screens screens = new Screens();

    /** The launcher activity of the manifest, started as the home screen starts it. */
    private static Activity launch() {
        TestServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(launcher, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theSplashAsksForPermissionsShowsItsImageAndStaysBehindTheApkCheck() throws Exception {
        Activity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof SophixStubApplication);
        // the start gave AMap the user's consent: its search SDK builds no geocoder without it
        new GeocodeSearch(activity);
        assertTrue(activity instanceof SplashActivity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(SplashActivity.permissions, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // the user denies them: the start goes on all the same
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        ImageView image = activity.findViewById(R.id.img_id);
        Wait.until(() -> image.getDrawable() != null);

        // two seconds later the APK's hash goes to the server, which knows no released build
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> "安装包未通过校验".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRootedDeviceEndsTheAppAtTheSplash() {
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        Activity activity = launch();
        assertTrue(activity.isFinishing());
    }
}
