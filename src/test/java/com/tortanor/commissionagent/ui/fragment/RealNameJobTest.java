/*
 * Drives the app's real-name verification screens under Robolectric against the local test server,
 * which is reset before each test, and reaches the me tab through meTab. The helpers follow the
 * order in which the screens open. photoScreen builds the photo activity from the form's started
 * intent, takePhoto answers each slot's camera with a JPEG written by photo, and signAgreement
 * scrolls the agreement's WebView (located by webView) and draws a stroke with sign. Review states
 * are changed on the server with TestServer.realNameReview, and returnTo pauses and resumes
 * MainActivity so the me tab shows the new status. Started activities are popped from shadow
 * queues, so tests clear them before any tap whose start, or lack of one, they check.
 */
package com.tortanor.commissionagent.ui.fragment;

import static com.tortanor.commissionagent.testing.Prompts.tap;
import static com.tortanor.commissionagent.ui.fragment.MeTabJobTest.open;
import static com.tortanor.commissionagent.ui.fragment.MeTabJobTest.tab;
import static com.tortanor.commissionagent.ui.fragment.MeTabJobTest.text;
import static com.tortanor.commissionagent.ui.fragment.MeTabJobTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.cloudwalk.libproject.OcrCameraActivity;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.RealNameNextActivity;
import com.tortanor.commissionagent.ui.activity.RealNameSignActivity;
import com.tortanor.commissionagent.ui.activity.RealNameStatusActivity;
import com.tortanor.commissionagent.ui.activity.SaleScreens;
import com.tortanor.commissionagent.ui.activity.SignActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCard2Activity;
import com.tortanor.commissionagent.ui.activity.UpIdCardSupplementActivity;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The agent's real-name verification: the me tab's row, the shop and ID-photo form, the photos
 * (the in-app camera's results; the face SDK's OCR camera refuses without a licence), the
 * agreement and signature, the submission, and what the server's review states then open.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        // The server is shared, and tests change its review states with realNameReview, so it is
        // reset here so that each test starts from the same account states.
        TestServer.ensureStarted();
        TestServer.reset();
    }


    /**
     * Logs in, opens MainActivity and selects tab index 3. It returns only once realNameStatus has
     * text, so callers can assert on the status straight away.
     */
    static ActivityController<MainActivity> meTab(String username, String password) {
        Session.login(username, password);
        ActivityController<MainActivity> main = Session.openMain();
        tab(main.get(), 3);
        Wait.until(() -> text(main.get(), R.id.realNameStatus).length() > 0);
        return main;
    }

    /** Back on the me tab, which reloads the profile from the server. */
    static void returnTo(ActivityController<MainActivity> main, String status) {
        // Pausing and resuming runs the lifecycle callbacks that reload the profile. The wait
        // needs an exact match, so it keeps polling while the old status is still shown.
        main.pause().resume();
        Wait.until(() -> status.equals(text(main.get(), R.id.realNameStatus)));
    }

    /** A photo as the in-app camera returns it: the path of a JPEG in the app's files. */
    public static Intent photo(Context context, int color) throws IOException {
        // The colour is part of the file name, so each slot gets its own file: slot 0 with
        // 0x102030 writes photo1056816.jpg, and slot 1 with 0x204060 writes photo2113632.jpg.
        File file = new File(context.getFilesDir(), "photo" + color + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888);
        // eraseColor takes ARGB, so OR-ing in 0xff000000 makes the colour opaque; a bare 0x102030
        // would have alpha 0.
        bitmap.eraseColor(0xff000000 | color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().putExtra("path", file.getPath());
    }

    /** The photo screen the form's photo row opens. */
    static UpIdCard2Activity photoScreen(Activity form) {
        // Cleared so that getNextStartedActivity returns the intent from this tap and not an
        // earlier start.
        shadowOf(form).clearNextStartedActivities();
        tap(form.findViewById(R.id.upIdCard));
        // Robolectric records started activities without launching them, so the photo screen is
        // built from the captured intent and run through setup.
        UpIdCard2Activity photos = Robolectric.buildActivity(UpIdCard2Activity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView slots = photos.findViewById(R.id.recyclerView);
        // A RecyclerView that has never been laid out has no view holders, and
        // findViewHolderForAdapterPosition would return null. A 1080x4000 layout gives the later
        // taps the holders they need.
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 4000);
        return photos;
    }

    /**
     * Taps the slot and answers the camera it opens with a photo. In scanning mode the face SDK's
     * OCR camera opens, with the app's licence key, which is empty: the SDK refuses and closes
     * without a result, and the user switches to taking photos (切为拍照 / 切为扫描).
     */
    static void takePhoto(UpIdCard2Activity photos, int slot) throws IOException {
        RecyclerView slots = photos.findViewById(R.id.recyclerView);
        tap(slots.findViewHolderForAdapterPosition(slot).itemView);
        // Pops the start together with its request code, which receiveResult needs in order to
        // deliver the answer to the right request.
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        if (OcrCameraActivity.class.getName().equals(camera.intent.getComponent().getClassName())) {
            assertEquals("", camera.intent.getStringExtra("LICENCE"));
            // Delivered as RESULT_CANCELED with null data, so the photo screen has to handle a
            // result that carries no intent.
            shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
            tap(photos.findViewById(R.id.tv_top_bar_right));
            // After the mode switch, the same slot is tapped again and the new start is read in
            // place of the OCR one.
            tap(slots.findViewHolderForAdapterPosition(slot).itemView);
            camera = shadowOf(photos).getNextStartedActivityForResult();
        }
        assertEquals(CustomCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // Each slot gets a distinct colour, 0x102030 times (slot + 1): slot 0 gets 0x102030 and
        // slot 2 gets 0x306090.
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, photo(photos, 0x102030 * (slot + 1)));
        // Runs the work the result posts before the next slot is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnverifiedAgentSubmitsTheVerificationAndTheReviewOpensTheMenus() throws IOException {
        ActivityController<MainActivity> main = meTab("13800000002", "abc12345");
        assertEquals("未实名", text(main.get(), R.id.realNameStatus));
        // the device's fix, and the address AMap's geocoder (its servers can't be reached here) gives for it
        BsRealNameFragment.savedLocation = null;
        BsRealNameActivity form;
        // Both mocks cover only constructions made inside this try. The form therefore has to open
        // and fill shopAddress before the block closes, which is why the wait is inside it.
        try (MockedConstruction<AMapLocationClient> located = SaleScreens.deviceAt(28.19, 112.94);
             MockedConstruction<GeocodeSearch> geocoder = Mockito.mockConstruction(GeocodeSearch.class, (search, context) -> {
                 // A one-element array lets the two answers share the listener, because lambdas
                 // can capture only effectively final locals.
                 GeocodeSearch.OnGeocodeSearchListener[] listener = {null};
                 Mockito.doAnswer(call -> listener[0] = call.getArgument(0)).when(search).setOnGeocodeSearchListener(Mockito.any());
                 // The search answers synchronously through the captured listener, so the form
                 // must register its listener before it calls getFromLocationAsyn; otherwise
                 // listener[0] is null.
                 Mockito.doAnswer(call -> {
                     RegeocodeAddress address = new RegeocodeAddress();
                     address.setFormatAddress("湖南省长沙市岳麓区枫林路8号");
                     address.setProvince("湖南省");
                     address.setCity("长沙市");
                     address.setDistrict("岳麓区");
                     address.setTownship("岳麓街道");
                     address.setStreetNumber(new StreetNumber());
                     address.getStreetNumber().setStreet("枫林路");
                     address.getStreetNumber().setNumber("8号");
                     // The query the form passed in is handed back in the result along with the
                     // built address.
                     listener[0].onRegeocodeSearched(new RegeocodeResult(call.getArgument(0), address), 1000);
                     return null;
                 }).when(search).getFromLocationAsyn(Mockito.any());
             })) {
            form = open(main.get(), R.id.realName, BsRealNameActivity.class);
            Wait.until(() -> text(form, R.id.shopAddress).length() > 0);
        }
        // The form joins the parts and not the formatted address: province, city, district, then
        // the township 岳麓街道, then street and number, which is why 岳麓街道 appears here but not in
        // setFormatAddress.
        assertEquals("湖南省长沙市岳麓区岳麓街道枫林路8号", text(form, R.id.shopAddress));

        // ID card sides, half-length photo, agreement photo, shop front, business licence
        UpIdCard2Activity photos = photoScreen(form);
        // The slot count comes from the adapter and is pinned at 6; the slots are then filled in
        // order 0 to 5.
        int slots = ((RecyclerView) photos.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        assertEquals(6, slots);
        for (int slot = 0; slot < slots; slot++) takePhoto(photos, slot);
        tap(photos.findViewById(R.id.ok));
        // The photo screen finishing and the form's toast both arrive asynchronously, so each is
        // awaited.
        Wait.until(photos::isFinishing);
        Wait.until(() -> "识别成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.shopName)).setText("河西手机店");
        ((EditText) form.findViewById(R.id.shopAcreage)).setText("40");
        tap(form.findViewById(R.id.shopType));
        // The picker is a dialog whose list loads asynchronously. Waiting for its two entries
        // ensures there is a choice before ok is tapped, and ok leaves 手机卖场 on the form.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.parentList);
        Wait.until(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals("手机卖场", text(form, R.id.shopType));
        tap(form.findViewById(R.id.submit));
        // Submitting a complete form starts the next screen, which is built from the recorded
        // intent.
        RealNameNextActivity next = Robolectric.buildActivity(RealNameNextActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();

        // no telecom business: no card read; the agreement is read to its end and signed
        View agree = next.findViewById(R.id.agree);
        // The agree row appears only after the screen has loaded, so taps wait for it.
        Wait.until(() -> agree.getVisibility() == View.VISIBLE);
        // Choosing "no telecom business" removes the card read, so the first submit fails only
        // because the agreement is unsigned.
        tap(next.findViewById(R.id.rnNotTelecomServiceView));
        tap(next.findViewById(R.id.rnSubmit));
        assertEquals("请先阅读《实名认证协议》并签名", ShadowToast.getTextOfLatestToast());
        signAgreement(next);

        tap(next.findViewById(R.id.rnSubmit));
        // A successful submission finishes both this screen and the form that started it.
        Wait.until(next::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        returnTo(main, "已实名待审核");

        tab(main.get(), 0);
        HomeFragment2 home = (HomeFragment2) main.get().getSupportFragmentManager().getFragments().get(0);
        // The home menu fills asynchronously after switching tabs.
        Wait.until(() -> home.centerIcoMenuLayout.getChildCount() > 0);
        shadowOf(main.get()).clearNextStartedActivities();
        tap(home.centerIcoMenuLayout.getChildAt(0));
        // While review is pending, the first home entry starts nothing.
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // Review status "1" with an empty remark turns the me tab status into 已实名 once it is
        // reloaded. Tab 3 is selected first so that the resume reloads that tab.
        TestServer.realNameReview("13800000002", "1", "", null);
        tab(main.get(), 3);
        returnTo(main, "已实名");
        tab(main.get(), 0);
        shadowOf(main.get()).clearNextStartedActivities();
        tap(home.centerIcoMenuLayout.getChildAt(0));
        // Once approved, the same entry starts ProductActivity.
        assertEquals(ProductActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingPhotoOrShopDetailGivesTheAppsMessage() throws IOException {
        ActivityController<MainActivity> main = meTab("13800000002", "abc12345");
        BsRealNameActivity form = open(main.get(), R.id.realName, BsRealNameActivity.class);

        // The first check on an empty form is the shop name.
        tap(form.findViewById(R.id.submit));
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.individualView));
        ((EditText) form.findViewById(R.id.shopAddress)).setText("长沙市岳麓区枫林路8号");
        // After individualView is chosen and an address is entered, the submit stops at the photos
        // instead of the shop name, so in this mode the name is not required.
        tap(form.findViewById(R.id.submit));
        assertEquals("请先上传证件照片", ShadowToast.getTextOfLatestToast());

        UpIdCard2Activity photos = photoScreen(form);
        takePhoto(photos, 0);
        // With only slot 0 filled, ok prompts for the second photo and leaves the screen open.
        tap(photos.findViewById(R.id.ok));
        assertTrue(Prompts.latest().contains("请上传第2张照片"));
        assertTrue(!photos.isFinishing());
    }

    @Test
    public void theReviewStateDecidesWhatTheRealNameRowOpens() {
        // This account starts out pending review, and tapping its row starts nothing.
        ActivityController<MainActivity> main = meTab("13800000003", "xyz67890");
        assertEquals("已实名待审核", text(main.get(), R.id.realNameStatus));
        shadowOf(main.get()).clearNextStartedActivities();
        tap(view(main.get(), R.id.realName));
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // Status "5" with a remark shows 审核失败 in opaque red (0xffff0000). The status screen shows
        // the remark, and its button reopens the form.
        TestServer.realNameReview("13800000003", "5", "证件照片不清晰", null);
        returnTo(main, "审核失败");
        assertEquals(0xffff0000, ((TextView) view(main.get(), R.id.realNameStatus)).getCurrentTextColor());
        RealNameStatusActivity status = open(main.get(), R.id.realName, RealNameStatusActivity.class);
        assertEquals("证件照片不清晰", text(status, R.id.rsAuditRemark));
        assertEquals("重新提交", text(status, R.id.rsSubmit));
        open(status, R.id.rsSubmit, BsRealNameActivity.class);
    }

    @Test
    public void aVerifiedAgentSupplementsTheBusinessLicence() throws IOException {
        // Set before login so the first profile load already shows 已实名（待完善） and the licence still
        // to be supplied.
        TestServer.realNameReview("13800000001", "1", "", 1);
        ActivityController<MainActivity> main = meTab("13800000001", "abc12345");
        assertEquals("已实名（待完善）", text(main.get(), R.id.realNameStatus));
        RealNameStatusActivity status = open(main.get(), R.id.realName, RealNameStatusActivity.class);
        assertEquals("张伟", text(status, R.id.rsRealName));
        assertEquals("须补传，点击操作", text(status, R.id.rsLicenseState));

        UpIdCardSupplementActivity licence = open(status, R.id.licenceView, UpIdCardSupplementActivity.class);
        tap(licence.findViewById(R.id.licenceImg));
        // The licence image asks the camera for a result, which is answered with a generated
        // photo.
        ShadowActivity.IntentForResult camera = shadowOf(licence).getNextStartedActivityForResult();
        shadowOf(licence).receiveResult(camera.intent, Activity.RESULT_OK, photo(licence, 0x405060));
        tap(licence.findViewById(R.id.ok));
        Wait.until(licence::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After a successful supplement, the status screen hides the licence row.
        assertEquals(View.GONE, status.findViewById(R.id.licenceView).getVisibility());
        returnTo(main, "已实名");
    }

    /** 已实名待完善 (status 4): the agent completes with its own card read; another's card is refused. */
    @Test
    public void aVerifiedAgentCompletesTheVerificationWithItsOwnCard() {
        // Set before login so the first profile load shows this state, and the status screen
        // offers 现在去补充.
        TestServer.realNameReview("13800000001", "4", "", null);
        ActivityController<MainActivity> main = meTab("13800000001", "abc12345");
        RealNameStatusActivity status = open(main.get(), R.id.realName, RealNameStatusActivity.class);
        assertEquals("现在去补充", text(status, R.id.rsSubmit));
        RealNameNextActivity next = open(status, R.id.rsSubmit, RealNameNextActivity.class);
        Wait.until(() -> next.findViewById(R.id.agree).getVisibility() == View.VISIBLE);
        signAgreement(next);

        // the NFC reader app answers with the card it read
        String card = "<IDCard><partyName>张伟</partyName><gender>男</gender><nation>汉族</nation><bornDay>19900101</bornDay>"
                + "<certAddress>成都市锦江区东大街1号</certAddress><certNumber>510104199203154321</certNumber><certOrg>成都市公安局锦江分局</certOrg>"
                + "<effDate>20150101</effDate><expDate>20350101</expDate><identityPic>QUJD</identityPic></IDCard>";
        // The result is delivered directly with the screen's reader request code. This card's
        // number differs from the one on record, so submitting raises a mismatch dialog, which is
        // dismissed with 确定.
        next.onActivityResult(34969, Activity.RESULT_OK, new Intent().putExtra("data", card));
        tap(next.findViewById(R.id.rnSubmit));
        Wait.until(() -> Prompts.latest().contains("证件信息与历史信息不一致"));
        Prompts.tap("确定");

        // The same card with the number replaced passes, and the submission finishes the screen.
        next.onActivityResult(34969, Activity.RESULT_OK, new Intent().putExtra("data", card.replace("510104199203154321", "510104199001011234")));
        tap(next.findViewById(R.id.rnSubmit));
        Wait.until(next::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        returnTo(main, "已实名待审核");
    }

    /** Reads the agreement the screen's 协议 row opens to its end and signs it. */
    static void signAgreement(Activity next) {
        tap(next.findViewById(R.id.agree));
        RealNameSignActivity agreement = Robolectric.buildActivity(RealNameSignActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        // The WebView sits somewhere inside the container, so webView searches for it. The scroll
        // happens before toSign is tapped.
        webView(agreement.findViewById(R.id.container)).scrollTo(0, 40);
        tap(agreement.findViewById(R.id.toSign));
        SignActivity pad = Robolectric.buildActivity(SignActivity.class, shadowOf(agreement).getNextStartedActivity()).setup().get();
        sign(pad.findViewById(R.id.signView));
        tap(pad.findViewById(R.id.ok));
        // ok finishes the pad through delayed work, and idling 100 ms runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(pad.isFinishing());
        // The agreement's top-bar right button closes it once it is signed.
        tap(agreement.findViewById(R.id.tv_top_bar_right));
        assertTrue(agreement.isFinishing());
    }

    /** A stroke on the signature pad. */
    static void sign(View pad) {
        // Laid out 600x300 so that every touch point lies inside the pad. Down, move and up at t,
        // t+10 and t+20 make one stroke from (20,40) through (200,120) to (380,90).
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 380, 90, 0));
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null if the tree
     * holds none. A view that is itself a WebView is returned without searching further.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = webView(((ViewGroup) view).getChildAt(i));
                if (web != null) return web;
            }
        }
        return null;
    }
}
