package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.testing.Prompts.tap;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.HomeFragment2;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;

import org.mockito.MockedConstruction;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the order and reader tests do on the order screens, as a user does it. */
public final class SaleScreens {

    /** The ID card 李四 510104199203154321 as the NFC reader app returns it; three cards are issued on it. */
    static final String CARD_XML = "<IDCard><partyName>李四</partyName><gender>男</gender><nation>汉族</nation>"
            + "<bornDay>19920315</bornDay><certAddress>成都市武侯区科华北路1号</certAddress><certNumber>510104199203154321</certNumber>"
            + "<certOrg>成都市公安局武侯分局</certOrg><effDate>20150101</effDate><expDate>20350101</expDate><identityPic>QUJD</identityPic></IDCard>";

    private SaleScreens() {
    }

    /**
     * Logs 13800000001 in, taps 开卡 on the home tab, then the package in that row of the list,
     * and returns the order form once it shows the package.
     */
    static ApplyCardActivity openOrderForm(int packageRow) {
        Session.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Session.openMain().get();
        HomeFragment2 home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2) home = (HomeFragment2) f;
        }
        HomeFragment2 tab = home;
        Wait.until(() -> tab.centerIcoMenuLayout.getChildCount() > 0);
        tab.centerIcoMenuLayout.getChildAt(0).performClick();
        ProductActivity products = start(ProductActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = products.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        rows(list).get(packageRow).performClick();
        ApplyCardActivity form = start(ApplyCardActivity.class, shadowOf(products).getNextStartedActivity());
        // the form lays itself out half a second after it opens; the face check waits a second
        idle(1500);
        Wait.until(() -> form.findViewById(R.id.productName) != null && ((TextView) form.findViewById(R.id.productName)).length() > 0);
        return form;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started: " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Makes the package an installed app of that version (a reader app, the NFC app). */
    static void install(String packageName, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps NFC读卡 and answers the NFC app's request with the card. */
    static void readByNfc(ApplyCardActivity form, String cardXml) {
        tap(form.findViewById(R.id.nfcView));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).clearNextStartedActivities();
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", cardXml));
    }

    /**
     * The device's location while the returned mock stays open: the AMap SDK asks its own servers
     * for a fix, which this machine can't reach, so its client is replaced.
     */
    public static MockedConstruction<AMapLocationClient> deviceAt(double latitude, double longitude) {
        Location fix = new Location("network");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return Mockito.mockConstruction(AMapLocationClient.class, (client, context) -> {
            AMapLocationListener[] listener = {null};
            Mockito.doAnswer(call -> listener[0] = call.getArgument(0)).when(client).setLocationListener(Mockito.any());
            Mockito.doAnswer(call -> new Handler(Looper.getMainLooper()).post(() -> listener[0].onLocationChanged(new AMapLocation(fix))))
                    .when(client).startLocation();
        });
    }

    /** A GET of the backend with the logged-in user's token, as JSON. */
    static JsonObject backend(String pathAndQuery) throws Exception {
        URL url = new URL("https://openapi.backend.example" + pathAndQuery + "&token=" + new UserRepository().getUser().realmGet$token());
        try (InputStream in = url.openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Opens the photo screen from the form's 上传身份证 row, takes each photo with the in-app
     * camera (answered with a JPEG in the app's files) and confirms; the screen uploads them.
     */
    static void addIdPhotos(ApplyCardActivity form) throws IOException {
        addIdPhotos(form, UpIdCard2Activity.class);
    }

    /** The same with the photo screen of that kind (the secondary cards' one). */
    static void addIdPhotos(ApplyCardActivity form, Class<? extends UpIdCard2Activity> screen) throws IOException {
        shadowOf(form).clearNextStartedActivities();
        tap(form.findViewById(R.id.upIdCard));
        UpIdCard2Activity photos = start(screen, shadowOf(form).getNextStartedActivity());
        RecyclerView slots = photos.findViewById(R.id.recyclerView);
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 4000);
        // backing out of the camera without a photo closes its 启动相机 prompt
        tap(slots.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(dialogShows("启动相机"));
        for (int slot = 0; slot < slots.getAdapter().getItemCount(); slot++) {
            tap(slots.findViewHolderForAdapterPosition(slot).itemView);
            ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
            if (!CustomCameraActivity.class.getName().equals(camera.intent.getComponent().getClassName())) {
                // the face SDK's OCR camera refuses without a licence: take photos instead (切为拍照)
                shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
                tap(photos.findViewById(R.id.tv_top_bar_right));
                tap(slots.findViewHolderForAdapterPosition(slot).itemView);
                camera = shadowOf(photos).getNextStartedActivityForResult();
            }
            File file = new File(photos.getFilesDir(), "id" + slot + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(32, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff203040 + slot * 0x101010);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(photos.findViewById(R.id.ok));
        Wait.until(photos::isFinishing);
    }

    /** The ID photos, the customer's signature, the contact number and the agreement. */
    static void addPhotosAndSignature(ApplyCardActivity form) throws IOException {
        addPhotosAndSignature(form, UpIdCard2Activity.class);
    }

    /** The same with the photo screen of that kind (the secondary cards' one). */
    static void addPhotosAndSignature(ApplyCardActivity form, Class<? extends UpIdCard2Activity> photoScreen) throws IOException {
        addIdPhotos(form, photoScreen);
        sign(form);
        ((EditText) form.findViewById(R.id.registerPhone)).setText("13912345678");
        tap(form.findViewById(R.id.agreement));
    }

    /** Signs on the pad the form's 签名 row opens and confirms. */
    static void sign(ApplyCardActivity form) {
        shadowOf(form).clearNextStartedActivities();
        tap(form.findViewById(R.id.sign_view));
        SignActivity pad = start(SignActivity.class, shadowOf(form).getNextStartedActivity());
        View view = pad.findViewById(R.id.signView);
        view.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 380, 90, 0));
        tap(pad.findViewById(R.id.ok));
        idle(100);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The rows a list shows, laid out. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Whether the dialog on top shows the text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row or button of the dialog on top that shows the text. */
    static void tapInDialog(String text) {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
