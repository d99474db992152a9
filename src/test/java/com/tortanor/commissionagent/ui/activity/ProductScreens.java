package com.tortanor.commissionagent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.BlueDeviceRepository;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;

import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the products' job tests do beyond SaleScreens: menus, lists, the Bluetooth reader. */
final class ProductScreens {

    /** The ID card of 陈静, who owns the lines 13900000001 and 02887654321, as a reader returns it. */
    static final String OWNER_CARD = card("陈静", "510104198501012345");

    private ProductScreens() {
    }

    private static String card(String name, String number) {
        JsonObject card = new JsonObject();
        card.addProperty("name", name);
        card.addProperty("idCardNo", number);
        card.addProperty("sex", "女");
        card.addProperty("nation", "汉族");
        card.addProperty("birthday", number.substring(6, 14));
        card.addProperty("address", "成都市锦江区红星路2号");
        card.addProperty("author", "成都市公安局锦江分局");
        card.addProperty("effDate", "20160101");
        card.addProperty("expDate", "20360101");
        card.addProperty("image", "QUJD");
        return card.toString();
    }

    /** The main screen of a user logged in through the login screen (seed password abc12345). */
    static MainActivity mainOf(String username) {
        TestServer.ensureStarted();
        TestServer.reset();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        SaleScreens.install("com.lanravex.nfcreader", "1.0.4");
        Session.login(username, "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Session.openMain().get();
    }

    /** The screen the home menu of this code opens. */
    static <T extends Activity> T menu(MainActivity main, String code, Class<T> screen) {
        HomeTeleServiceItemHolder.openByMenuType(code, main, "");
        return open(main, screen);
    }

    /**
     * The screen the activity started last, built as the system builds it; the screens that
     * finished meanwhile are destroyed first, as the system destroys them.
     */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = started(from, screen);
        for (Activity finished : com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).appManager().getActivityList()) {
            if (finished.isFinishing() && !finished.isDestroyed()) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(finished);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** An order form (ApplyCardActivity and its kinds) once its form is laid out. */
    static <T extends ApplyCardActivity> T form(Activity from, Class<T> screen) {
        T form = open(from, screen);
        // the form lays itself out half a second after it opens; the face check waits a second
        SaleScreens.idle(1500);
        return form;
    }

    /** The intent of the screen the activity started last, once there is one. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen's list (R.id.recyclerView) once it holds count rows, laid out. */
    static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        assertEquals(count, SaleScreens.rows(list).size());
        return list;
    }

    /** Waits until the screen's list shows a row with this text. */
    static void rowShows(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Wait.until(() -> SaleScreens.rows(list).stream().anyMatch(row -> SaleScreens.find(row, text) != null));
    }

    /** Taps the row showing this text. */
    static void tapRow(RecyclerView list, String text) {
        for (View row : SaleScreens.rows(list)) {
            if (SaleScreens.find(row, text) != null) {
                Prompts.tap(clickable(row));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Taps the form's 蓝牙读卡, picks the SenRui reader paired before from the device
     * list and answers the reader app's request with the card.
     */
    static void readByBluetooth(ApplyCardActivity form, String card) {
        BlueDeviceData reader = new BlueDeviceData();
        reader.realmSet$name("SR-6001");
        reader.realmSet$mac("00:11:22:33:44:55");
        new BlueDeviceRepository().addObject(reader);
        SaleScreens.install("com.lanravex.senruireader", "1.1.8");
        Prompts.tap(form.findViewById(R.id.bluetooth));
        Prompts.tap("SR-6001");
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).clearNextStartedActivities();
        JsonObject result = new JsonObject();
        result.addProperty("type", 0);
        result.addProperty("msg", card);
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("result", result.toString()));
    }

    /** Picks the number on the platform page of the picker the number row opens. */
    static void pickNumber(ApplyCardActivity form, View row, String number) {
        Prompts.tap(row);
        SelectPhoneNumberActivity2 picker = open(form, SelectPhoneNumberActivity2.class);
        RecyclerView platform = SimOrderJobTest.platformPage(picker);
        Wait.until(() -> platform.getAdapter().getItemCount() > 0);
        Prompts.tap(SimOrderJobTest.row(SaleScreens.rows(platform), number).findViewById(R.id.rootView));
        Wait.until(picker::isFinishing);
    }

    /** Submits the form from a fixed location and returns what the cashier was started with. */
    static CashierData submitToCashier(ApplyCardActivity form) {
        try (MockedConstruction<AMapLocationClient> located = SaleScreens.deviceAt(30.657, 104.066)) {
            Prompts.tap(form.findViewById(R.id.submit));
            // the clock runs too: a pending check is asked again after 3 s
            Wait.until(() -> {
                SaleScreens.idle(100);
                return shadowOf(form).peekNextStartedActivity() != null;
            });
        }
        return (CashierData) started(form, CaShierActivity.class).getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
    }

    /** The order with this trade id as the server keeps it. */
    static JsonObject order(String tradeId) throws Exception {
        return SaleScreens.backend("/telecom-service/trade/getTradeDetail?id=" + tradeId).getAsJsonObject("data");
    }

    /** The view a finger on the row reaches: the innermost one that takes taps (else the row). */
    private static View clickable(View row) {
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = clickable(((ViewGroup) row).getChildAt(i));
                if (found != null) return found;
            }
        }
        return row.hasOnClickListeners() ? row : null;
    }
}
