package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.SaleScreens.dialogShows;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.idle;
import static com.tortanor.commissionagent.testing.Prompts.tap;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.tapInDialog;
import static com.tortanor.commissionagent.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.widget.EditText;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.BlueDeviceRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class IdCardReaderJobTest {

    @Rule
    public final Screens screens = new Screens();

    /** 李四's card as a reader app returns it: the JSON of a Result whose msg is the card's JSON. */
    static final String CARD_RESULT = "{\"type\":0,\"msg\":\"{\\\"name\\\":\\\"李四\\\",\\\"sex\\\":\\\"男\\\",\\\"nation\\\":\\\"汉族\\\","
            + "\\\"birthday\\\":\\\"19920315\\\",\\\"address\\\":\\\"成都市武侯区科华北路1号\\\",\\\"idCardNo\\\":\\\"510104199203154321\\\","
            + "\\\"author\\\":\\\"成都市公安局武侯分局\\\",\\\"effDate\\\":\\\"20150101\\\",\\\"expDate\\\":\\\"20350101\\\",\\\"image\\\":\\\"QUJD\\\"}\"}";

    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    private BluetoothDevice reader(String name, String mac) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** The reader app the connect flow started, as the activity asked for it. */
    private static ShadowActivity.IntentForResult started(Activity host) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).clearNextStartedActivities();
        return asked;
    }

    /**
     * The job: on the order form the agent taps 蓝牙读卡; the scan finds the readers around, the
     * agent picks one, and the form hands over to that reader's app with the reader's address and
     * the version-check URL. The card the app returns fills the form, with the cards its ID may
     * still open; the readers found stay remembered, so the next read lists them without scanning.
     */
    @Test
    public void aBluetoothReaderReadsTheCardIntoTheOrderForm() {
        SaleScreens.install("com.lanravex.senruireader", "1.1.8");
        ApplyCardActivity form = SaleScreens.openOrderForm(0);

        org.robolectric.shadows.ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(reader("SR-20A1", "20:19:00:00:00:01"), null, -50, 0));
        scanner.addScanResult(new ScanResult(reader("KT8003", "20:19:00:00:00:02"), null, -60, 0));
        scanner.addScanResult(new ScanResult(reader(null, "20:19:00:00:00:03"), null, -70, 0));
        tap(form.findViewById(R.id.bluetooth));
        assertTrue(dialogShows("找到设备:"));
        idle(10_000);
        assertTrue(dialogShows("选择蓝牙设备"));
        assertTrue(dialogShows("KT8003"));
        tapInDialog("SR-20A1");

        ShadowActivity.IntentForResult reader = started(form);
        assertEquals("com.lanravex.senruireader.SenRuiBluetoothReader", reader.intent.getComponent().getClassName());
        assertEquals("20:19:00:00:00:01", reader.intent.getStringExtra("macAddress"));
        assertEquals("https://openapi.reader-vendor.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token(),
                reader.intent.getStringExtra("version_check_key"));
        shadowOf(form).receiveResult(reader.intent, Activity.RESULT_OK, new Intent().putExtra("result", CARD_RESULT));
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        assertEquals("成都市武侯区科华北路1号", text(form, R.id.address));
        assertEquals("当前用户名还可以办理2张号卡", text(form, R.id.residueNumberCard));

        tap(form.findViewById(R.id.bluetooth));
        assertTrue(dialogShows("设备列表"));
        assertTrue(dialogShows("SR-20A1"));
        assertTrue(dialogShows("KT8003"));
    }

    /**
     * From the remembered readers, each family by the name's prefix gets its own app; an ST reader
     * of another model asks which model it is; an unknown name is refused.
     */
    @Test
    public void eachReaderFamilyStartsItsOwnApp() throws IOException {
        String[][] families = {
                {"SR-1", "com.lanravex.senruireader", "1.1.8", "com.lanravex.senruireader.SenRuiBluetoothReader"},
                {"KT-1", "com.lanravex.kaerreader", "1.1.4", "com.lanravex.kaerreader.KaerBluetoothReader"},
                {"ST710E", "com.lanravex.kaerreader", "1.1.4", "com.lanravex.kaerreader.KaerBluetoothReader"},
                {"ST710-B", "com.lanravex.senterreader", "1.1.5", "com.lanravex.senterreader.SenterBluetoothReader"},
                {"JY-1", "com.lanravex.miaolianreader", "1.0.0", "com.lanravex.miaolianreader.MLBluetoothReader"},
                {"DY-1", "com.lanravex.s80reader", "1.0.0", "com.lanravex.s80reader.S80BluetoothReader"},
                {"INVS-1", "com.lanravex.cdinvsreader", "1.0.0", "com.lanravex.cdinvsreader.CdinvsBluetoothReader"},
                {"SS-1", "com.lanravex.shensireader", "1.0.0", "com.lanravex.shensireader.ShenSiBluetoothReader"},
                {"ST800", "com.lanravex.senterreader", "1.1.5", "com.lanravex.senterreader.SenterBluetoothReader"}};
        ApplyCardActivity form = SaleScreens.openOrderForm(0);
        List<BlueDeviceData> paired = new ArrayList<>();
        for (String[] family : families) {
            SaleScreens.install(family[1], family[2]);
            paired.add(device(family[0], "20:19:00:00:01:" + (10 + paired.size())));
        }
        paired.add(device("AB-9", "20:19:00:00:01:99"));
        paired.add(device("P1000-1", "20:19:00:00:01:98"));
        new BlueDeviceRepository().insertList(paired);

        for (String[] family : families) {
            tap(form.findViewById(R.id.bluetooth));
            tapInDialog(family[0]);
            if (family[0].equals("ST800")) {
                assertTrue(dialogShows("选择设备型号"));
                tapInDialog("ST710B");
            }
            assertEquals(family[0], family[3], started(form).intent.getComponent().getClassName());
        }
        tap(form.findViewById(R.id.bluetooth));
        tapInDialog("AB-9");
        assertEquals("不支持该设备", ShadowToast.getTextOfLatestToast());

        // a P1000 reader out of reach (the shadow's connect fails on a closed socket): the form says
        // the connection failed
        BluetoothSocket socket = adapter.getRemoteDevice("20:19:00:00:01:98").createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).setConnectException(new IOException("unreachable"));
        socket.close();
        tap(form.findViewById(R.id.bluetooth));
        tapInDialog("P1000-1");
        Wait.until(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A reader whose app is missing: the form says so and the app's installer opens with the
     * package the server publishes; an app older than the reader needs: the user is asked to
     * uninstall it.
     */
    @Test
    public void aMissingReaderAppIsInstalledAndAnOutdatedOneUninstalled() {
        SaleScreens.install("com.lanravex.senruireader", "1.0.9");
        ApplyCardActivity form = SaleScreens.openOrderForm(0);
        new BlueDeviceRepository().insertList(new ArrayList<>(Arrays.asList(device("KT-1", "20:19:00:00:02:01"), device("SR-1", "20:19:00:00:02:02"))));

        tap(form.findViewById(R.id.bluetooth));
        tapInDialog("KT-1");
        assertEquals("未安装卡尔读卡插件！", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent installer = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().toString().endsWith("KaErDrive.apk"));

        tap(form.findViewById(R.id.bluetooth));
        tapInDialog("SR-1");
        assertTrue(dialogShows("读卡插件版本过低，请卸载后重新安装"));
        tapInDialog("确定");
        Intent uninstall = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.lanravex.senruireader", uninstall.getDataString());
    }

    /** An ID with its five cards issued: the form shows the server's refusal and takes no order for it. */
    @Test
    public void anIdWithNoCardsLeftIsRefusedOnTheOrderForm() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        SaleScreens.install("com.lanravex.nfcreader", "1.0.4");
        ApplyCardActivity form = SaleScreens.openOrderForm(0);
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML.replace("510104199203154321", "510104198001016666"));
        Wait.until(() -> dialogShows("该证件已办理5张号卡，根据一证五号规定不能再办理"));
        tapInDialog("确定");
        tap(form.findViewById(R.id.selectMainPhoneNumber));
        assertEquals("请先进行读卡操作", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The ID check screen: a short number is refused; a typed ID shows the cards it may still open
     * and the numbers already issued on it.
     */
    @Test
    public void theIdCheckShowsTheCardsAnIdMayStillOpen() {
        Session.login("13800000001", "abc12345");
        CheckIdCardActivity check = Robolectric.buildActivity(CheckIdCardActivity.class).setup().get();
        EditText id = check.findViewById(R.id.idCardNumber);
        id.setText("51010419800101");
        tap(check.findViewById(R.id.check));
        assertEquals("请输入18位身份证号码或者进行蓝牙读卡", ShadowToast.getTextOfLatestToast());
        id.setText("510104198001016666");
        tap(check.findViewById(R.id.check));
        Wait.until(() -> text(check, R.id.residueNumberCard).equals("当前用户还可以办理0张号卡"));
        assertEquals("已受理详情：,18900004444,18900005555,18900006666,18900007770,18900008888", text(check, R.id.myNumber));
    }

    private static BlueDeviceData device(String name, String mac) {
        BlueDeviceData device = new BlueDeviceData();
        device.realmSet$name(name);
        device.realmSet$mac(mac);
        return device;
    }
}
