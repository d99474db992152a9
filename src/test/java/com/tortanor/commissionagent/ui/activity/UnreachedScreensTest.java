/*
 * Robolectric tests that build activities straight from hand-made intents, and fragments with
 * hand-made arguments, against the local TestServer, then check that presenters were injected and
 * views were bound. Most tests also drive a few taps through Prompts, or answer started-for-result
 * screens through the shadow activity. Every test except the login test first logs in through
 * Session, because the screens below read the logged-in user. Calls that reach the server finish
 * asynchronously, so results are polled with Wait.until rather than asserted at once.
 */
package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Ui;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.HomeFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageFragment2;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment2;
import com.tortanor.commissionagent.ui.fragment.RealNameJobTest;
import com.tortanor.commissionagent.ui.widget.wb.WBDetailFragment;
import com.tortanor.commissionagent.ui.widget.wb.WBOrderFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The screens nothing in the app opens (older versions, test and deprecated screens), opened
 * directly with the extras they read: each shows with its presenter injected and its views bound.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    /**
     * JUnit 4 only applies rule fields that are public, so this field cannot be made private.
     */
    @Rule
    public final Screens screens = new Screens();

    /**
     * Runs before every test: the server is started if it is not already running, then reset, so
     * each test begins from the same server state.
     */
    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
    }

    /**
     * setClass overwrites the component of the intent passed in, so callers pass bare intents that
     * carry only extras; setup() runs the activity through create, start and resume before it is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * No tap is made here: the screen's own creation must send its empty account, and the prompt
     * is polled for because the reply arrives asynchronously.
     */
    @Test
    public void theTestLoginSendsItsEmptyAccountAtOnce() {
        LoginTestActivity login = open(LoginTestActivity.class, new Intent());
        assertNotNull(login.commonPresenter);
        Wait.until(() -> Prompts.latest().contains("请输入账号和密码"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void realNameScreensOpen() {
        Session.login("13800000002", "abc12345");
        SelectRealNameTypeActivity type = open(SelectRealNameTypeActivity.class, new Intent());
        Prompts.tap(type.findViewById(R.id.realNameC));
        RealNameActivity personal = Ui.follow(type, RealNameActivity.class);
        assertNotNull(personal.mPresenter);
        // Submitting with every field empty must stop at the contact check; the prompt is passed
        // as the failure message so a wrong prompt shows up in the report.
        Prompts.tap(personal.findViewById(R.id.rSubmit));
        assertTrue(Prompts.latest(), Prompts.latest().contains("请输入正确的联系方式"));

        // The bound on the element type makes all four classes UpIdCardActivity subclasses, so
        // mPresenter, ok and the view ids are read through the base type.
        for (Class<? extends UpIdCardActivity> photos : java.util.Arrays.asList(UpIdCardActivity.class, BsUpIdCardActivity.class,
                XJUpIdCardActivity.class, XJUpIdCardTestActivity.class)) {
            UpIdCardActivity screen = open(photos, new Intent());
            assertNotNull(photos.getName(), screen.mPresenter);
            assertFalse(screen.ok.isEnabled());
            assertEquals("扫描上传证件", Ui.text(screen, R.id.tv_top_bar_title));
            // backing out of the card scanner without a photo closes its 启动相机 prompt
            Prompts.tap(screen.findViewById(R.id.cardBack));
            assertTrue(Prompts.showing("启动相机"));
            // getNextStartedActivityForResult also removes the scanner intent from the queue, so
            // the cancelled result is delivered to the request the cardBack tap made.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            assertFalse(photos.getName(), Prompts.showing("启动相机"));
        }
        // With fkCount 1 the slot list holds five items; the next test taps the last of them,
        // position 4.
        UpIdCard3Activity slots = open(UpIdCard3Activity.class, new Intent().putExtra("fkCount", 1));
        assertNotNull(slots.mPresenter);
        assertEquals(5, slots.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Photos sent again with one extra card's photo: the ID photos keep their keys, the blank
     * standby slot borrows the new photo's file, after the upload the face comparison starts, and
     * its answer closes the screen.
     */
    @Test
    public void aResentPhotoSetWithANewExtraCardPhotoIsUploaded() throws IOException {
        Session.login("13800000001", "abc12345");
        ArrayList<GetUpFileKey> sent = new ArrayList<>();
        // Three distinct photos (the number argument changes with i) supply file paths for the
        // keys of the previously sent set.
        for (int i = 0; i < 3; i++) {
            GetUpFileKey key = new GetUpFileKey();
            key.filePath = RealNameJobTest.photo(RuntimeEnvironment.getApplication(), 0x203040 + i).getStringExtra("path");
            sent.add(key);
        }
        UpIdCard3Activity slots = open(UpIdCard3Activity.class, new Intent().putExtra("fkCount", 1).putExtra("reInfos", sent));
        // Intents started while the screen was created are dropped, so the next for-result intent
        // read is the one from the slot tap.
        shadowOf(slots).clearNextStartedActivities();
        // The RecyclerView has no view holders until it is measured and laid out; 4000 pixels of
        // height leaves room for all five slots, so position 4 has a holder.
        slots.recyclerView.measure(0, 0);
        slots.recyclerView.layout(0, 0, 1080, 4000);
        Prompts.tap(slots.recyclerView.findViewHolderForAdapterPosition(4).itemView);
        shadowOf(slots).receiveResult(shadowOf(slots).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                RealNameJobTest.photo(slots, 0x506070));
        Prompts.tap(slots.ok);
        // The upload finishes asynchronously; peek leaves the intent queued, so the get on the
        // next line still returns it.
        Wait.until(() -> shadowOf(slots).peekNextStartedActivityForResult() != null);
        Intent comparison = shadowOf(slots).getNextStartedActivityForResult().intent;
        assertEquals("com.lanravex.liveplugn.LivePlugDriveReader", comparison.getComponent().getClassName());
        // The bestImgs extra is echoed back under imageBests, and that answer alone must make the
        // screen finish.
        shadowOf(slots).receiveResult(comparison, Activity.RESULT_OK, new Intent().putExtra("imageBests", comparison.getSerializableExtra("bestImgs")));
        assertTrue(slots.isFinishing());
    }

    @Test
    public void saleScreensOpen() {
        Session.login("13800000001", "abc12345");
        // The number is typed before the tap; the list screen starts only after the server
        // replies, hence the wait.
        DuplicateCardAddedActivity vice = open(DuplicateCardAddedActivity.class, new Intent());
        shadowOf(vice).clearNextStartedActivities();
        vice.phone.setText("13900000001");
        Prompts.tap(vice.ok);
        Wait.until(() -> shadowOf(vice).peekNextStartedActivity() != null);
        assertEquals(DuplicateCardOrBroadAddedListActivity.class.getName(), shadowOf(vice).getNextStartedActivity().getComponent().getClassName());

        SelectPhoneNumberActivity numbers = open(SelectPhoneNumberActivity.class, new Intent().putExtra("productId", "1"));
        RecyclerView list = numbers.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        assertNotNull(numbers.orderPresenter);

        PaymentPhoneActivity payment = open(PaymentPhoneActivity.class, new Intent());
        // Both conditions are needed: the adapter is set first, and the sixth option's text is
        // filled in later.
        Wait.until(() -> payment.recyclerView.getAdapter() != null && payment.optionViews.get(5).length() > 0);
        assertTrue(payment.optionViews.get(5).getText().toString().endsWith("元"));
    }

    @Test
    public void oldFragmentsOpen() {
        Session.login("13800000001", "abc12345");
        MainActivity main = Session.openMain().get();
        Bundle type = new Bundle();
        type.putInt("type", 0);
        HomeFragment home = new HomeFragment();
        OrderPageFragment2 orders = new OrderPageFragment2();
        orders.setArguments(type);
        OrderPageListFragment2 list = new OrderPageListFragment2();
        list.setArguments(type);
        for (Fragment f : new Fragment[]{home, orders, list, new WBDetailFragment(), new WBOrderFragment()}) {
            // commitNow runs the transaction synchronously, so each fragment is resumed before the
            // assertion; all five are stacked in the same content container.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertTrue(f.isResumed());
        }
        assertNotNull(home.presenter);
        assertEquals("城东营业点", Ui.text(home.getView(), R.id.tv_top_bar_title));
        RecyclerView packets = home.getView().findViewById(R.id.giftPacketRecyclerView);
        Wait.until(() -> packets.getAdapter().getItemCount() > 0);
        // OrderPageFragment2 built one child fragment from its type 0 argument.
        assertEquals(1, orders.getChildFragmentManager().getFragments().size());
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        Wait.until(() -> rows.getAdapter().getItemCount() > 0);
    }
}
