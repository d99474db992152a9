/*
 * Drives the me tab of MainActivity, and the screens its rows open, under Robolectric against a
 * local TestServer that every test starts and resets first. meTab logs in through Session, opens
 * the main screen, taps the me tab and waits until the profile has been bound. For a MainActivity,
 * view looks ids up inside the MeFragment's own view; for any other activity it uses the
 * activity's findViewById. open taps a row, checks which activity the recorded intent names, and
 * builds that activity from the same intent, so each next screen runs with the extras the tap
 * really sent. rows reads the adapter's data list, so tests can wait on server pages as they
 * arrive.
 */
package com.tortanor.commissionagent.ui.fragment;

import static com.tortanor.commissionagent.testing.Prompts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.jess.arms.base.DefaultAdapter;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.Fout;
import com.tortanor.commissionagent.model.entity.ShopManager;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Ui;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.activity.DistributorListActivity;
import com.tortanor.commissionagent.ui.activity.ExtendActivity;
import com.tortanor.commissionagent.ui.activity.FoutActivity;
import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.activity.SelectItemActivity;
import com.tortanor.commissionagent.ui.activity.ShopManagerActivity;
import com.tortanor.commissionagent.ui.activity.ShopReportActivity;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The me tab (MeFragment in MainActivity) as a logged-in agent uses it: the profile the server
 * holds, and the lists its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        // Resetting before every test gives each test the server's starting state. The token test
        // below calls it again after login so that the server no longer knows the session's token.
        TestServer.reset();
    }


    /** Logs in as the user, opens the main screen and taps the me tab; waits for its profile. */
    static MainActivity meTab(String username, String password) {
        Session.login(username, password);
        MainActivity main = Session.openMain().get();
        // Index 3 of the tab container is the me tab.
        tab(main, 3);
        // The real-name status is filled from the profile response, so a non-empty value marks the
        // moment the server's data is on screen.
        Wait.until(() -> text(main, R.id.realNameStatus).length() > 0);
        return main;
    }

    public static void tab(MainActivity main, int index) {
        // Tabs are chosen by position among the container's children, not by id.
        tap(((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(index));
    }

    /** The text of the view with the id, on the me tab (MainActivity) or on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static View view(Activity activity, int id) {
        if (activity instanceof MainActivity) {
            // The first MeFragment found wins. If its view has not been created yet, getView() is
            // null and the lookup fails.
            for (Fragment fragment : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MeFragment) return fragment.getView().findViewById(id);
            }
        }
        // Any activity other than MainActivity, or a MainActivity without a MeFragment, is
        // searched as a whole window.
        return activity.findViewById(id);
    }

    /** The screen the row opens, started from the intent the tap sent. */
    static <A extends Activity> A open(Activity from, int row, Class<A> screen) {
        // Intents queued earlier, such as those from login or opening main, are dropped so that
        // the next started activity is the one this tap sent.
        shadowOf(from).clearNextStartedActivities();
        tap(view(from, row));
        Intent next = shadowOf(from).getNextStartedActivity();
        // When the tap starts nothing, next is null and this line throws before any comparison.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the built activity through create, start and resume, so its own requests
        // start as in a real launch.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static List<?> rows(Activity activity) {
        return rows(activity.findViewById(R.id.recyclerView));
    }

    static List<?> rows(View recyclerView) {
        // getInfos() is the adapter's data list, not its views. Counts therefore reflect loaded
        // items even when nothing has been laid out.
        return ((DefaultAdapter) ((RecyclerView) recyclerView).getAdapter()).getInfos();
    }

    @Test
    public void theMeTabShowsTheProfileTheServerHolds() {
        MainActivity main = meTab("13800000001", "abc12345");

        assertEquals("张伟", text(main, R.id.userName));
        assertEquals("账号：13800000001", text(main, R.id.account));
        assertEquals("\uffe5 128.50", text(main, R.id.balance));
        assertEquals("已实名", text(main, R.id.realNameStatus));
        assertEquals("成都市 锦江区", text(main, R.id.meRegionName));
        assertEquals("推广码：A10001", text(main, R.id.inviteCode));
        // For this account both the freeze hint and the shop-manager row stay hidden. The
        // shop-manager test uses another account, for which the row shows.
        assertEquals(View.GONE, view(main, R.id.frostHint).getVisibility());
        assertEquals(View.GONE, view(main, R.id.shopManager).getVisibility());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOut() {
        MainActivity main = meTab("13800000001", "abc12345");

        TestServer.reset();
        ((SmartRefreshLayout) view(main, R.id.refreshLayout)).autoRefresh();

        // Losing the session shows first as the stored user's token becoming empty, so the wait
        // polls the local repository rather than the screen.
        Wait.until(() -> new UserRepository().getUser().realmGet$token().isEmpty());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The application's shadow queues every activity started during the test. Entries are
        // skipped until one names LoginActivity, or until the queue runs out and login is null.
        while (login != null && !LoginActivity.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("登录过期", login.getStringExtra("msg"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFundFlowComesInPagesOfTen() {
        MainActivity main = meTab("13800000001", "abc12345");
        FoutActivity fout = open(main, R.id.fout, FoutActivity.class);

        // The first page holds ten entries, and row 0 is the newest.
        Wait.until(() -> rows(fout).size() == 10);
        Fout newest = (Fout) rows(fout).get(0);
        assertEquals("2024-03-28 12:00:00", newest.createAt);
        ((SmartRefreshLayout) fout.findViewById(R.id.refreshLayout)).autoLoadMore();
        // One load-more adds the second page. Reaching 13 means that page held 3 entries, so index
        // 12 is the last of them.
        Wait.until(() -> rows(fout).size() == 13);
        assertEquals("500.00", ((Fout) rows(fout).get(12)).amount);
    }

    @Test
    public void distributorsSortAndFilterByRegistrationDate() {
        MainActivity main = meTab("13800000001", "abc12345");
        DistributorListActivity list = open(main, R.id.distributor, DistributorListActivity.class);

        Wait.until(() -> rows(list).size() == 10);
        assertEquals("沈悦", ((JsonObject) rows(list).get(0)).get("realname").getAsString());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The second page of distributors adds 2 rows, for 12 in all.
        Wait.until(() -> rows(list).size() == 12);

        tap(list.findViewById(R.id.telecomNumSort));
        // Sorting reloads from the first page. The size drops back to 10, and the wait also checks
        // the new first row, because the count alone would match the old list.
        Wait.until(() -> rows(list).size() == 10 && "1".equals(((JsonObject) rows(list).get(0)).get("telCount").getAsString()));

        // a search needs both dates, the end after the start
        tap(list.findViewById(R.id.search));
        assertTrue(Prompts.latest().contains("请选择开始时间"));
        // A search needs both dates. Equal start and end dates are rejected, so the end must be
        // strictly later.
        pickDate(list, R.id.startTime, 2024, 3, 1);
        pickDate(list, R.id.endTime, 2024, 3, 1);
        tap(list.findViewById(R.id.search));
        assertTrue(Prompts.latest().contains("结束时间需要大于开始时间"));
        pickDate(list, R.id.endTime, 2024, 4, 30);
        // The end-date label shows the month without a leading zero.
        assertEquals("2024-4-30", text(list, R.id.endTimeText));
        tap(list.findViewById(R.id.search));
        Wait.until(() -> rows(list).size() == 4);
    }

    @Test
    public void theShopReportShowsTheEarningsOfTheChosenDays() {
        MainActivity main = meTab("13800000001", "abc12345");
        ShopReportActivity report = open(main, R.id.shopStatement, ShopReportActivity.class);

        // three separate requests fill the totals, the telecom and the extension earnings
        Wait.until(() -> text(report, R.id.allEarnings).length() > 0 && text(report, R.id.telecomEarnings).length() > 0
                && text(report, R.id.exTelecomEarnings).length() > 0);
        assertEquals("36.00", text(report, R.id.telecomEarnings));
        assertEquals("5.00", text(report, R.id.addendServiceEarnings));
        assertEquals("2", text(report, R.id.telecomNum));
        assertEquals("8.00", text(report, R.id.exTelecomEarnings));
        assertEquals("￥117.00元", text(report, R.id.allEarnings));

        TabLayout tabs = report.findViewById(R.id.toolbar_tab);
        tabs.getTabAt(2).select();
        // Selecting another range leaves the old values on screen until the new responses land.
        // The wait therefore keys on the new values rather than on the fields being non-empty.
        Wait.until(() -> "76.00".equals(text(report, R.id.telecomEarnings)) && "17.50".equals(text(report, R.id.exTelecomEarnings)));
        assertEquals("4", text(report, R.id.telecomNum));
        assertEquals("8.50", text(report, R.id.addendServiceEarnings));
        assertEquals("17.50", text(report, R.id.exTelecomEarnings));
    }

    @Test
    public void aShopManagerSeesTheShopsInEachTab() {
        MainActivity main = meTab("13800000002", "abc12345");
        assertEquals(View.VISIBLE, view(main, R.id.shopManager).getVisibility());
        ShopManagerActivity shops = open(main, R.id.shopManager, ShopManagerActivity.class);

        Wait.until(() -> rows(shopPage(shops, 0)).size() == 4);
        TabLayout tabs = shops.findViewById(R.id.toolbar_tab);
        tabs.getTabAt(1).select();
        // Idling the main looper lets the pager create and attach the page for the selected tab.
        // Until then shopPage returns null, which is why each wait checks for null first.
        shadowOf(Looper.getMainLooper()).idle();
        Wait.until(() -> shopPage(shops, 1) != null && rows(shopPage(shops, 1)).size() == 2);
        // Every shop on the without-photo tab has an empty photo field.
        for (Object shop : rows(shopPage(shops, 1))) {
            assertEquals("", ((ShopManager) shop).shopPhoto);
        }
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // On the by-sales tab, row count alone cannot tell this page from the others, so the first
        // shop's trade month is also checked.
        Wait.until(() -> shopPage(shops, 2) != null && rows(shopPage(shops, 2)).size() == 4
                && ((ShopManager) rows(shopPage(shops, 2)).get(0)).tradeMonth == 3);

        // recreated (as on a rotation), the tab without a photo still lists only those shops
        ActivityController<ShopManagerActivity> again = Robolectric.buildActivity(ShopManagerActivity.class, shops.getIntent()).setup();
        // recreate() destroys and rebuilds the activity, as a rotation would. Its pages are
        // rebuilt, and the tab still has to apply its own filter.
        again.recreate();
        ((TabLayout) again.get().findViewById(R.id.toolbar_tab)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Wait.until(() -> shopPage(again.get(), 1) != null && rows(shopPage(again.get(), 1)).size() == 2);
    }

    /** The list of the shop manager page of that tab (0 all, 1 without a photo, 2 by sales). */
    static View shopPage(ShopManagerActivity shops, int tab) {
        for (Fragment fragment : shops.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their type value and a created view, not by position in the
            // fragment manager. Several pages can be held at once, in any order.
            if (fragment instanceof ShopManagerListFragment && ((ShopManagerListFragment) fragment).type.value == tab
                    && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    @Test
    public void theInviteLinkCarriesTheAgentsCodeAndTheChosenDistrict() {
        MainActivity main = meTab("13800000005", "abc12345");
        ExtendActivity extend = open(main, R.id.extend, ExtendActivity.class);

        // a city's agent chooses one of the city's districts (the server's children of its region)
        assertEquals("所在地区：成都市 >", text(extend, R.id.region));
        tap(extend.findViewById(R.id.region));
        // The region tap starts its picker only after a server response, so the test waits for a
        // queued start before following it.
        Wait.until(() -> shadowOf(extend).peekNextStartedActivity() != null);
        // Choosing row 0 in the picker returns a district, and the region label updates to it.
        tap(Ui.row(Ui.follow(extend, SelectItemActivity.class).findViewById(R.id.recyclerView), 0));
        assertEquals("所在地区：锦江区 >", text(extend, R.id.region));
        tap(extend.findViewById(R.id.copyUrl));
        ClipboardManager clipboard = (ClipboardManager) extend.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link joins the agent's user id, the chosen district's region id and the
        // invite code.
        assertEquals("http://h5.commission-portal.example/register/?user_id=10005&region_id=51010401&code=A10005",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // the poster: the server's template with the code drawn on it, shared or saved
        Wait.until(() -> {
            // The tap is repeated inside the wait until a window holding the save button is on
            // top, so the test does not depend on when the poster becomes ready.
            tap(extend.findViewById(R.id.shareCodeImg));
            return topWindow().findViewById(R.id.saveImg) != null;
        });
        tap(topWindow().findViewById(R.id.saveImg));
        assertTrue(Prompts.latest().contains("保存成功"));
    }

    @Test
    public void aUserOfTypeFiveAppliesToOpenTheBusinessFirst() {
        Session.login("13800000003", "xyz67890");
        MainActivity main = Session.openMain().get();
        // The home page is the first fragment the manager holds. Its menu fills only after a
        // response, hence the wait on its child count.
        HomeFragment2 home = (HomeFragment2) main.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> home.centerIcoMenuLayout.getChildCount() > 0);
        tap(home.centerIcoMenuLayout.getChildAt(0));
        // For this user type, the first menu icon leads to the business-opening application
        // instead of its usual screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CApplyBActivity.class.getName(), next.getComponent().getClassName());
        CApplyBActivity apply = Robolectric.buildActivity(CApplyBActivity.class, next).setup().get();

        tap(apply.findViewById(R.id.agreementText));
        assertTrue(Prompts.latest().contains("如实登记客户信息"));
        // Submitting without ticking the agreement only raises a toast; nothing is sent.
        tap(apply.findViewById(R.id.submit));
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.agreement));
        tap(apply.findViewById(R.id.submit));
        Wait.until(apply::isFinishing);
        assertEquals("开通申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        // the server takes one application
        CApplyBActivity again = Robolectric.buildActivity(CApplyBActivity.class, next).setup().get();
        tap(again.findViewById(R.id.agreement));
        tap(again.findViewById(R.id.submit));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && Prompts.latest().contains("您已提交开通申请，请耐心等待审核"));
    }

    /** The window shown last (a dialog or a pop-up). */
    static View topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last view in the window list is the one added most recently. With no window shown,
        // get(-1) throws.
        return windows.get(windows.size() - 1);
    }

    static void pickDate(Activity activity, int row, int year, int month, int day) {
        tap(activity.findViewById(row));
        // The row must open a DatePickerDialog; any other dialog fails the cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Callers pass months counted from 1, while the picker counts them from 0. Passing 3
        // therefore sets index 2.
        picker.updateDate(year, month - 1, day);
        // Confirming fires the dialog's date listener, which is what fills the screen's date
        // field.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
