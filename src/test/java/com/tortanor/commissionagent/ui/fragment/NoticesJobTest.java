/*
 * Covers the user's notices under Robolectric against a reset TestServer. It checks three things:
 * the messages tab's paged list and what opening a row does, the unread pop-ups shown when home
 * opens, and the empty list of a user without notices. openMessages taps the messages tab and
 * returns its NoticeListFragment. row forces a measure and layout so that the list's layout
 * manager holds row views to click. read and unread work on the adapter's JSON items. unreadPopUps
 * asks the server directly, with the stored token, how many pop-ups remain unread.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.InquiryAgentWebActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.widget.NoticeDialog;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticesJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
    }

    private static ActivityController<MainActivity> openMain() {
        // Both job tests open the main screen through the same helper, so they start from the same
        // state.
        return HomeJobTest.openMain();
    }

    /**
     * The job: the messages tab lists the user's notices ten a page and loads the rest on a pull;
     * an HTML notice opens as a page of its own and comes back read (one unread fewer), a URL
     * notice opens in the web container.
     */
    @Test
    public void messagesTabListsOpensAndMarksTheUsersNotices() {
        Session.login("13800000001", "abc12345");
        ActivityController<MainActivity> controller = openMain();
        NoticeListFragment list = openMessages(controller.get());
        Wait.until(() -> list.adapter.getItemCount() == 10);
        list.refreshLayout.autoLoadMore();
        Wait.until(() -> list.adapter.getItemCount() == 11);
        // Of the 11 notices, 9 carry a read flag of 0.
        assertEquals(9, unread(list));

        row(list, 0).performClick();
        Intent html = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), html.getComponent().getClassName());
        assertTrue(html.getStringExtra(AgentWebActivity.EXTRA_HTML_DATA).contains("六月佣金已结算"));
        // Pausing and resuming stands in for returning from the web page. The list reloads from
        // its first page, so the size falls back to 10 before row 0 shows as read.
        controller.pause().resume();
        // row can be null while the list rebinds after the reload, so it is checked before its
        // read flag.
        Wait.until(() -> list.adapter.getItemCount() == 10 && row(list, 0) != null && read(list, 0) == 1);
        assertEquals(8, unread(list));
        // A read notice's name is drawn in the gray99 colour.
        assertEquals(controller.get().getResources().getColor(R.color.gray99), ((TextView) row(list, 0).findViewById(R.id.name)).getCurrentTextColor());

        row(list, 1).performClick();
        Intent url = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WeiAgentWebActivity.class.getName(), url.getComponent().getClassName());
        assertEquals("http://media.example/h5/notice/110.html", url.getStringExtra(AgentWebActivity.EXTRA_URL));
    }

    /**
     * Unread pop-up notices show when the home tab opens: a URL one as an inquiry page that only
     * closes once the server has it read, an HTML one in the notice dialog, read when closed.
     */
    @Test
    public void homeShowsTheUnreadPopUpsUntilTheyAreRead() {
        Session.login("13800000004", "abc12345");
        MainActivity main = openMain().get();
        // The pop-up check starts the inquiry page only after a response, so the test waits for a
        // queued start.
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent inquiry = shadowOf(main).getNextStartedActivity();
        assertEquals(InquiryAgentWebActivity.class.getName(), inquiry.getComponent().getClassName());
        InquiryAgentWebActivity page = Robolectric.buildActivity(InquiryAgentWebActivity.class, inquiry).setup().get();
        assertEquals("http://media.example/h5/notice/113.html", shadowOf(page.getAgentWeb().getWebCreator().getWebView()).getLastLoadedUrl());
        // Going back closes the page only once the server has marked the notice read, so the wait
        // below also waits on that call.
        page.onBackPressed();
        Wait.until(page::isFinishing);

        // Opening main again finds the URL pop-up read. The remaining HTML pop-up then shows in a
        // NoticeDialog.
        openMain();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        WebView content = notice.findViewById(R.id.content);
        assertTrue(shadowOf(content).getLastLoadData().data.contains("代理商服务协议更新"));
        notice.findViewById(R.id.delete).performClick();
        // Closing the dialog marks the notice read on the server. The count is polled there rather
        // than read from the screen.
        Wait.until(() -> unreadPopUps() == 0);
    }

    /** A user without notices gets an empty list. */
    @Test
    public void aUserWithoutNoticesSeesAnEmptyList() {
        Session.login("13800000003", "xyz67890");
        NoticeListFragment list = openMessages(openMain().get());
        // The latest dialog right after opening is the loading dialog. Once it is hidden, the
        // empty response has been handled and a count of 0 is final.
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until(() -> !loading.isShowing());
        assertEquals(0, list.adapter.getItemCount());
    }

    private static NoticeListFragment openMessages(MainActivity main) {
        ((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(2).performClick();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeListFragment) return (NoticeListFragment) f;
        }
        throw new AssertionError("no messages tab");
    }

    private static View row(NoticeListFragment list, int position) {
        // The screen is not laid out without an explicit measure and layout. Without them,
        // findViewByPosition finds no child. A fixed 1080 by 1920 area is forced, and a position
        // outside it still returns null.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        return list.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private static int read(NoticeListFragment list, int position) {
        return ((JsonObject) list.adapter.getInfos().get(position)).get("read").getAsInt();
    }

    private static int unread(NoticeListFragment list) {
        int unread = 0;
        // Each item adds 1 minus its read flag. For 11 items of which 2 are read, the sum is 9.
        for (int i = 0; i < list.adapter.getItemCount(); i++) unread += 1 - read(list, i);
        return unread;
    }

    /** How many unread pop-ups the server still holds for the logged-in user. */
    private static int unreadPopUps() {
        String token = new UserRepository().getUser().realmGet$token();
        // The token comes from the locally stored user, so this counts only the logged-in user's
        // pop-ups.
        try (InputStream in = new URL("https://openapi.backend.example/base-service/notice/getUnreadNotice?token=" + token).openStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data").size();
        } catch (IOException e) {
            // IOException is wrapped as unchecked so that the method can be called inside a Wait
            // lambda.
            throw new IllegalStateException(e);
        }
    }
}
