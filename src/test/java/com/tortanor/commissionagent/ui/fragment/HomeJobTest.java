/*
 * Robolectric tests of the logged-in home tab (HomeFragment2 inside MainActivity), the
 * all-services screen, and the rules that decide which screen a tapped menu, banner, notice or
 * recharge tile starts. Each test logs in through Session, opens MainActivity with openMain, finds
 * the tab with home, waits with Wait.until for the TestServer replies to fill the views, then
 * clicks and reads the started intent from the shadow activity. Each getNextStartedActivity call
 * consumes one queued intent, so clicks and reads have to alternate in the order shown, and a
 * queue is cleared before a tap whose intent must come first. The static helpers find dialog text
 * by walking the view tree, lay out grids so that every item has a view, and shorten component
 * names for comparison.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.AppData;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.AllHouseWiFiAddedActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberHomeActivity;
import com.tortanor.commissionagent.ui.activity.BroadBandProductActivity;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedActivity2;
import com.tortanor.commissionagent.ui.activity.ExchangeCardActivity;
import com.tortanor.commissionagent.ui.activity.HomeMenuDetailActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity;
import com.tortanor.commissionagent.ui.activity.MobileRechargeActivity;
import com.tortanor.commissionagent.ui.activity.NetGroupActivity;
import com.tortanor.commissionagent.ui.activity.PreparePhoneActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.ProductNumPortabilityListActivity;
import com.tortanor.commissionagent.ui.activity.ProductStagesActivity;
import com.tortanor.commissionagent.ui.activity.TelephoneBandwidthAddedActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;
import com.tortanor.commissionagent.ui.web.WebJsInterface;

import com.jess.arms.base.DefaultAdapter;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Public because JUnit 4 only applies public rule fields.
     */
    @Rule
    public final Screens screens = new Screens();

    /**
     * Starts the server if needed and resets it before each test, so changes such as
     * keepRechargeOptions do not carry into the next test.
     */
    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
    }

    /** MainActivity after the login, with the screens started so far (the login's) passed over. */
    static ActivityController<MainActivity> openMain() {
        // Cleared on the application's shadow because the login's intents were started before any
        // MainActivity existed to hold them.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Session.openMain();
    }

    /**
     * The job: a logged-in user's home tab shows the server's menus, banners, roll notices,
     * recommended products and ads; a menu opens its screen, "more" the list of all services, and a
     * banner's link the web container, whose page reads the user through the JS bridge.
     */
    @Test
    public void homeTabShowsTheServersContentAndOpensWhatIsTapped() {
        Session.login("13800000001", "abc12345");
        MainActivity main = openMain().get();
        HomeFragment2 home = home(main);
        // All six areas load from separate replies, so the test waits for all of them together;
        // the centre row has five children, four named menus plus the fifth that opens the full
        // list, which is why only four names are read.
        Wait.until(() -> home.centerIcoMenuLayout.getChildCount() == 5 && home.bottomIcoMenuLayout.getChildCount() == 4
                && home.recommendGift1.getChildCount() == 5 && home.banner.getChildCount() == 1
                && home.rollTextView.getTextList() != null && home.rollTextView.getTextList().size() == 3
                && ((ViewGroup) home.adBottomViewLayout.findViewById(R.id.adBottomListLayout)).getChildCount() == 2);
        assertEquals(Arrays.asList("开卡", "话费充值", "预登录卡", "携号转网"), names(home.centerIcoMenuLayout, 4));

        home.centerIcoMenuLayout.getChildAt(0).performClick();
        assertEquals(ProductActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.centerIcoMenuLayout.getChildAt(4).performClick();
        assertEquals(HomeMenuDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The banner's link must reach WeiAgentWebActivity both as the URL extra and as the page
        // the WebView loads.
        home.banner.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WeiAgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://media.example/h5/spring.html", web.getStringExtra(AgentWebActivity.EXTRA_URL));
        // The started intent is built by hand, because Robolectric records started activities but
        // does not launch them.
        WeiAgentWebActivity page = Robolectric.buildActivity(WeiAgentWebActivity.class, web).setup().get();
        WebView webView = page.getAgentWeb().getWebCreator().getWebView();
        assertEquals("http://media.example/h5/spring.html", shadowOf(webView).getLastLoadedUrl());
        // The object registered under the name "android" is the page's bridge; getUser returns a
        // JSON string whose id and token must match the user stored by the login.
        JsonObject user = new JsonParser().parse(((WebJsInterface) shadowOf(webView).getJavascriptInterface("android")).getUser()).getAsJsonObject();
        assertEquals("10001", user.get("id").getAsString());
        assertEquals(new UserRepository().getUser().realmGet$token(), user.get("token").getAsString());

        // a link of the same site opens in the page; one of another site in the browser, away from the bridge
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://media.example/h5/summer.html");
        assertEquals("http://media.example/h5/summer.html", shadowOf(webView).getLastLoadedUrl());
        // The same-site link is loaded in place and starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/offer");
        // The other site's link leaves the loaded URL unchanged and is handed to a new activity as
        // its data instead.
        assertEquals("http://media.example/h5/summer.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/offer", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /**
     * Refreshed after the notices changed (here for a Hunan agent, who also gets the region's
     * own), the notice roll opens the notice it shows.
     */
    @Test
    public void theRefreshedNoticeRollOpensTheNoticeItShows() {
        Session.login("13800000001", "abc12345");
        MainActivity main = openMain().get();
        HomeFragment2 home = home(main);
        Wait.until(() -> home.rollTextView.getTextList().size() == 3);
        // Logging in as the second user before the refresh makes the reload return that user's
        // notices, four instead of three.
        Session.login("13800000002", "abc12345");
        home.onRefresh(home.refreshLayout);
        Wait.until(() -> home.rollTextView.getTextList().size() == 4);
        // The roll advances on main-looper time, so three seconds are idled per step until index
        // 3, the fourth notice, is the one shown.
        while (home.rollTextView.getCurrentId() != 3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // Clearing the queue drops the intents started while the tab opened, so the next read
        // returns the notice screen.
        shadowOf(main).clearNextStartedActivities();
        home.rollTextView.performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertTrue(notice.getStringExtra(AgentWebActivity.EXTRA_HTML_DATA).contains("湖南区域宽带免费提速"));
    }

    /**
     * Every menu of "全部业务" opens the screen its code names (NetGroupActivity with the product
     * type), a web address and the SSO shop open the web container; prepaid cards stop outside
     * the GPS region.
     */
    @Test
    public void everyServiceOpensTheScreenItsCodeNames() {
        Session.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeMenuDetailActivity all = Robolectric.buildActivity(HomeMenuDetailActivity.class).setup().get();
        RecyclerView tele = all.findViewById(R.id.service1).findViewById(R.id.addServiceRecyclerView);
        RecyclerView added = all.findViewById(R.id.service2).findViewById(R.id.addServiceRecyclerView);
        // Besides the counts, the wait needs the url of item 18, the first of the two web menus,
        // to be filled, because the expected list below contains that address.
        Wait.until(() -> tele.getAdapter() != null && tele.getAdapter().getItemCount() == 20
                && added.getAdapter() != null && added.getAdapter().getItemCount() == 6
                && !((HomeMenu) ((DefaultAdapter) tele.getAdapter()).getItem(18)).url.isEmpty());

        List<String> opened = new ArrayList<>();
        for (View item : layOut(tele)) {
            item.performClick();
            Intent intent = shadowOf(all).getNextStartedActivity();
            // getShortClassName gives a name such as ".ui.activity.ProductActivity" for the app's
            // own classes, and the replace leaves only the class name.
            String name = intent.getComponent().getShortClassName().replace(".ui.activity.", "");
            // Appends productType when the extra is present (the default 9 is never read):
            // NetGroupActivity with productType -1 is recorded as "NetGroupActivity-1".
            opened.add(intent.hasExtra("productType") ? name + intent.getIntExtra("productType", 9) : name);
            if (name.equals("WeiAgentWebActivity")) {
                // The ticket value varies between runs, so "ticket=" and its word characters are
                // replaced with "ticket", for example "...&ticket=a1b2" becomes "...&ticket".
                opened.add(intent.getStringExtra(AgentWebActivity.EXTRA_URL).replaceAll("ticket=\\w+", "ticket"));
            }
        }
        assertEquals(Arrays.asList(name(ProductActivity.class), name(MemberVipUpActivity.class), name(PreparePhoneActivity.class),
                name(ProductNumPortabilityListActivity.class), name(BroadBandProductActivity.class), name(ExchangeCardActivity.class),
                name(NetGroupActivity.class) + "-1", name(NetGroupActivity.class) + "0", name(NetGroupActivity.class) + "1",
                name(NetGroupActivity.class) + "2", name(NetGroupActivity.class) + "3", name(DistributeOrderActivity.class),
                name(TelephoneBandwidthAddedActivity.class), name(NetGroupActivity.class) + "4", name(ProductStagesActivity.class),
                name(DuplicateCardAddedActivity2.class), name(AllHouseWiFiAddedActivity.class), name(BFNumberHomeActivity.class),
                "WeiAgentWebActivity", "http://media.example/h5/terminal/index.html?userId=10001&ticket",
                "WeiAgentWebActivity", "http://media.example/h5/guide.html"), opened);

        List<String> addOns = new ArrayList<>();
        for (View item : layOut(added)) {
            item.performClick();
            addOns.add(name(shadowOf(all).getNextStartedActivity()));
        }
        assertEquals(Arrays.asList(name(ProductActivity.class), name(PreparePhoneActivity.class), name(BroadBandProductActivity.class),
                name(MemberVipUpActivity.class), name(ExchangeCardActivity.class), name(WeiAgentWebActivity.class)), addOns);

        // Setting hasLimit to 1 and writing the app data back is the setup under which the 预登录卡
        // route below starts nothing and shows the region dialog.
        AppDataRepository appDataRepository = new AppDataRepository();
        AppData appData = appDataRepository.getAppData();
        appData.realmSet$hasLimit(1);
        appDataRepository.updateAppData(appData);
        HomeTeleServiceItemHolder.openByMenuType("1", all, "预登录卡");
        assertNull(shadowOf(all).getNextStartedActivity());
        assertTrue(dialogShows("您当前定位未在可办理业务范围，请联系客服处理!"));
    }

    /**
     * Before routing, a user who has not passed the real-name check is asked to do it (and sent
     * to it on 确定), and a user who must first apply (type 5) goes to the application.
     */
    @Test
    public void usersWhoMayNotDoBusinessYetAreStoppedBeforeTheScreen() {
        // This user has not passed the real-name check, so the tap shows a question first and
        // starts no screen until 确定 is pressed.
        Session.login("13800000002", "abc12345");
        MainActivity main = openMain().get();
        HomeFragment2 home = home(main);
        Wait.until(() -> home.centerIcoMenuLayout.getChildCount() == 5);
        home.centerIcoMenuLayout.getChildAt(0).performClick();
        assertTrue(dialogShows("你还未实名，请先进行实名认证？"));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(name(BsRealNameActivity.class), name(shadowOf(main).getNextStartedActivity()));

        // The third user must apply first, so the same tap goes straight to CApplyBActivity
        // without a dialog.
        Session.login("13800000003", "xyz67890");
        MainActivity other = openMain().get();
        HomeFragment2 otherHome = home(other);
        Wait.until(() -> otherHome.centerIcoMenuLayout.getChildCount() == 5);
        otherHome.centerIcoMenuLayout.getChildAt(0).performClick();
        assertEquals(name(CApplyBActivity.class), name(shadowOf(other).getNextStartedActivity()));
    }

    /**
     * A quick-recharge tile asks for an 11-digit number first; with one typed it asks to confirm
     * and opens the phone recharge cashier for the tile's amount.
     */
    @Test
    public void quickRechargeNeedsAPhoneNumber() {
        Session.login("13800000001", "abc12345");
        // the server offers two amounts only: two tiles show them, and no error escapes the reply's
        // handler (on a device it would end the app)
        TestServer.keepRechargeOptions(2);
        List<Throwable> escaped = new ArrayList<>();
        // The handler collects every RxJava error that no subscriber receives, and it is reset
        // once the tiles are filled so that later tests get the default handler back.
        RxJavaPlugins.setErrorHandler(escaped::add);
        MainActivity main = openMain().get();
        HomeFragment2 home = home(main);
        // The tile shows 49.50 while the cashier below receives the amount 50.
        Wait.until(() -> "49.50".contentEquals(home.tv2.getText()));
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), escaped);
        // No number has been typed yet, so the tap only shows a toast and starts nothing.
        home.tv2.performClick();
        Wait.until(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        home.phone.setText("13800000009");
        home.tv2.performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(name(MobileRechargeActivity.class), name(recharge));
        // The cashier data travels as a Serializable extra, and the tile's amount, the typed
        // number and recharge type 3 must all arrive there.
        CashierData data = (CashierData) recharge.getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        assertEquals("50", data.amount);
        assertEquals("13800000009", data.mobile);
        assertEquals("3", data.rechargeType);
    }

    /**
     * Returns the first HomeFragment2 among the activity's support fragments, and fails with a
     * plain assertion when the tab is missing, not later with a null pointer.
     */
    static HomeFragment2 home(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2) return (HomeFragment2) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Reads the R.id.name text of the first count children in order; each of those children must
     * contain that TextView.
     */
    private static List<String> names(ViewGroup menus, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) menus.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The grid's items, after a layout tall enough for all of them. */
    private static List<View> layOut(RecyclerView grid) {
        // The exact width of 1080 and a height of at most 10000 let the grid measure all its
        // content, and laying it out at that measured height gives every adapter item a child
        // view; the count assertion catches a grid that still exceeds that height.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        List<View> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) items.add(grid.getChildAt(i));
        assertEquals(grid.getAdapter().getItemCount(), items.size());
        return items;
    }

    private static String name(Class<? extends Activity> screen) {
        return screen.getSimpleName();
    }

    /**
     * Assumes the started screen lives in the .ui.activity package, and gives the same simple name
     * as name(Class) does.
     */
    private static String name(Intent intent) {
        return intent.getComponent().getShortClassName().replace(".ui.activity.", "");
    }

    /**
     * Only the latest dialog is checked: it must be showing and hold a TextView whose whole text
     * equals the given text, not merely contain it.
     */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Fails with a NullPointerException when no view in the dialog has exactly that text.
     */
    static void click(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match in
     * child order; buttons also match, since Button extends TextView.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
