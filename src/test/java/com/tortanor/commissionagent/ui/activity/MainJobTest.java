/*
 * Drives the main screen against the shared test server. The checks cover its tab bar and the
 * login prompt that guards three of its tabs, and that the pages survive a recreate. They also
 * cover a GPS region limit on a recommended product, the offer of a newer version, and how the
 * screen reacts to a proxy, a generic build fingerprint and root tags. The shown helper finds the
 * one visible fragment that every tab assertion relies on.
 */
package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.HomeFragment2;
import com.tortanor.commissionagent.ui.fragment.MeFragment;
import com.tortanor.commissionagent.ui.fragment.NoticeListFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageMainFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen: its four tabs and their login guard, the update check, the environment checks. */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
    }

    /** The fragment the tab bar shows. */
    private static Fragment shown(MainActivity main) {
        // Returns the only visible fragment, or null when none is visible; a second visible
        // fragment fails the test at once.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertTrue("one page at a time", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void theTabsAskForALoginFirstAndThenSwitchPages() {
        MainActivity main = Session.openMain().get();
        ViewGroup bar = main.tabView.tabContainer;
        StringBuilder names = new StringBuilder();
        // The label of each tab item is its second child, read as a TextView; the trailing space
        // after each label is part of the expected string.
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText()).append(' ');
        }
        assertEquals("首页 订单 消息 我的 ", names.toString());
        assertTrue(shown(main) instanceof HomeFragment2);

        // not logged in: a tab asks for the login and stays where it is
        Prompts.tap(bar.getChildAt(1));
        // The prompt shows while the home page stays visible, so the guard stops the switch before
        // it happens.
        assertTrue(Prompts.showing("您还未登录，请先登录"));
        assertTrue(shown(main) instanceof HomeFragment2);
        Prompts.tap("您还未登录，请先登录", "确定");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Session.login("13800000001", "abc12345");
        // Tab index (i + 1) % 4 runs 1, 2, 3, 0 as i goes 0 to 3, so the last tap goes back to the
        // home tab and every page is matched in that order.
        Class<?>[] pages = {OrderPageMainFragment.class, NoticeListFragment.class, MeFragment.class, HomeFragment2.class};
        for (int i = 0; i < pages.length; i++) {
            Prompts.tap(bar.getChildAt((i + 1) % 4));
            assertSame(pages[i], shown(main).getClass());
        }
    }

    /** Recreated (as on a rotation), the main screen holds and shows each page once. */
    @Test
    public void aRecreatedMainScreenHoldsItsPagesOnce() {
        ActivityController<MainActivity> controller = Session.openMain();
        controller.recreate();
        List<Fragment> pages = controller.get().getSupportFragmentManager().getFragments();
        // After recreate, exactly one HomeFragment2 may sit in the fragment manager, not one per
        // creation.
        assertEquals(1, pages.stream().filter(page -> page instanceof HomeFragment2).count());
        assertTrue(shown(controller.get()) instanceof HomeFragment2);
    }

    /** A user of a GPS-limited region, located outside it, is stopped before a recommended product's order form. */
    @Test
    public void outsideItsGpsRegionAUserIsStoppedBeforeTheOrderForm() {
        Session.login("13800000006", "abc12345");
        // AMapLocationClient constructions are mocked only inside this try block; the mock is
        // released when it closes.
        try (MockedConstruction<AMapLocationClient> located = SaleScreens.deviceAt(30.657, 104.066)) {
            MainActivity main = Session.openMain().get();
            HomeFragment2 home = (HomeFragment2) main.getSupportFragmentManager().getFragments().get(0);
            // Both conditions are awaited: the recommendations must be drawn and the stored
            // hasLimit must be 1 before the tap can reach the region check.
            Wait.until(() -> home.recommendGift1.getChildCount() > 0 && new AppDataRepository().getAppData().realmGet$hasLimit() == 1);
            // Activities already started while opening are cleared, so the null check below sees
            // only what the tap started.
            shadowOf(main).clearNextStartedActivities();
            Prompts.tap(home.recommendGift1.getChildAt(0));
            assertTrue(Prompts.showing("您当前定位未在可办理业务范围，请联系客服处理!"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void anOlderAppIsOfferedTheServersVersionWhichGoesToTheInstaller() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The installed version is lowered before the screen opens, so the update check compares
        // the server's version with this one.
        installed.versionName = "3.9.50";
        MainActivity main = Session.openMain().get();

        Wait.until(() -> Prompts.showing("发现新版本3.9.63"));
        Prompts.tap("发现新版本3.9.63", "确定");
        // peekNextStartedActivity leaves the intent queued while waiting; it is taken with
        // getNextStartedActivity once it is the view intent.
        Wait.until(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void aProxyAnEmulatorOrARootedDeviceEndsTheMainScreen() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null network sets the proxy the connectivity shadow reports for the default network.
        shadowOf(connectivity).setProxyForNetwork(null, ProxyInfo.buildDirectProxy("10.0.0.8", 8888));
        MainActivity main = Session.openMain().get();
        Prompts.tap("您当前的网络环境存在异常，请关闭网络代理后重试!", "确定");
        assertTrue(main.isFinishing());
        // The proxy is cleared so it does not also stop the screens opened below.
        shadowOf(connectivity).setProxyForNetwork(null, null);

        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_phone_x86/generic_x86:9/PSR1/1:userdebug/test-keys");
        main = Session.openMain().get();
        assertEquals("您当前手机系统非本机官方系统，请采用原装手机系统进行操作!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The toast appears first, and the screen finishes only after three seconds of main-looper
        // time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.isFinishing());
        // The fingerprint is set back so the root check below is the only one that can end the
        // screen.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "robolectric");

        // the root check runs once a second in the background
        MainActivity rooted = Session.openMain().get();
        // TAGS is changed after the screen is open, so the finish is waited for instead of being
        // asserted at once.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        Wait.until(rooted::isFinishing);
    }
}
