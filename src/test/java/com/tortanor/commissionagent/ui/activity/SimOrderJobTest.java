/*
 * Robolectric tests of the card order job against the test server, from the package list through
 * the ID card read, the number, promoter, UIM, equity, photos and signature, to submission and the
 * cashier, with the order checked on the server afterwards. Before each test, setUp resets the
 * server, declares NFC on the device and installs the NFC reader app package, and
 * SaleScreens.readByNfc answers the reader's request with a card. The static helpers find a page
 * of the number picker by its fragment's type argument and a row by the text it shows, and
 * ProductScreens reuses platformPage and row. The device location is mocked only while a
 * submission is in progress.
 */
package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.SaleScreens.backend;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.rows;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.start;
import static com.tortanor.commissionagent.testing.Prompts.tap;
import static com.tortanor.commissionagent.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.ui.fragment.SelectPhoneNumberFragment;
import com.tortanor.commissionagent.ui.widget.EquitiesComboView;
import com.zbar.lib.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimOrderJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        TestServer.reset();
        // The device must report the NFC feature and have the reader app installed before the
        // form's NFC read can ask that app for a card.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        SaleScreens.install("com.lanravex.nfcreader", "1.0.4");
    }

    /** The numbers a page of the number picker lists (type 1 the group pool, 2 the platform pool). */
    static RecyclerView numberPage(SelectPhoneNumberActivity2 picker, int type) {
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            // The picker's pages are told apart only by the type argument of their fragment, not
            // by tab position.
            if (f instanceof SelectPhoneNumberFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // A picker without a page of that type fails the test instead of returning null.
        throw new AssertionError("no number page of type " + type);
    }

    /** The platform page: the second tab's, where the package has both pools, else the only one. */
    static RecyclerView platformPage(SelectPhoneNumberActivity2 picker) {
        // The tab strip is visible only when the package offers both pools; with one pool the only
        // page is already the platform one.
        if (picker.tabLayout.getVisibility() == View.VISIBLE) {
            // The tap goes to the parent of the 平台号码 label, the tab view that holds it.
            tap((View) SaleScreens.find(picker.tabLayout, "平台号码").getParent());
            assertEquals(1, picker.viewPager.getCurrentItem());
        }
        return numberPage(picker, 2);
    }

    /**
     * Returns the first row whose text contains the given text, so a shorter text can match a row
     * that shows a longer one.
     */
    static View row(List<View> rows, String text) {
        for (View row : rows) {
            if (SaleScreens.find(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the number on the platform page of the picker the form's number row opens. */
    static void pickNumber(ApplyCardActivity form, String number) {
        tap(form.findViewById(R.id.selectMainPhoneNumber));
        // The number row starts the picker asynchronously, so the test waits for its intent before
        // building the picker from it.
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        SelectPhoneNumberActivity2 picker = start(SelectPhoneNumberActivity2.class, shadowOf(form).getNextStartedActivity());
        RecyclerView platform = platformPage(picker);
        Wait.until(() -> platform.getAdapter().getItemCount() > 0);
        tap(row(rows(platform), number).findViewById(R.id.rootView));
        // The picker finishes once a number is tapped, handing the number back to the form.
        Wait.until(picker::isFinishing);
    }

    /**
     * The job: a verified agent picks a package, a number from the platform pool, reads the
     * customer's card with the NFC reader app, picks a promoter from the second page, types the
     * UIM, chooses an equity, adds the ID photos and the signature, and submits; the order stands
     * on the server unpaid, its number gone from the pool, and the cashier opens with its data.
     */
    @Test
    public void aVerifiedAgentOrdersACardAndReachesTheCashier() throws Exception {
        ApplyCardActivity form = SaleScreens.openOrderForm(0);
        assertEquals("畅享融合套餐129元", text(form, R.id.productName));

        tap(form.findViewById(R.id.selectMainPhoneNumber));
        // A number cannot be picked before a card is read; the toast shows the form refused the
        // tap.
        assertEquals("请先进行读卡操作", ShadowToast.getTextOfLatestToast());
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML);
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        assertEquals("成都市武侯区科华北路1号", text(form, R.id.address));
        // The server counts the cards already issued on this ID number and reports how many more
        // this user may open.
        assertEquals("当前用户名还可以办理2张号卡", text(form, R.id.residueNumberCard));

        pickNumber(form, "18912345678");
        assertEquals("18912345678", ((TextView) form.findViewById(R.id.selectMainPhoneNumber).findViewById(R.id.phoneNumber)).getText().toString());

        tap(form.findViewById(R.id.promotionView));
        SelectPromotionActivity promoters = start(SelectPromotionActivity.class, shadowOf(form).getNextStartedActivity());
        RecyclerView promoterList = promoters.findViewById(R.id.recyclerView);
        // The first page holds 10 promoters; loading more brings the count to 13, and 蒋芳 is on
        // that second page.
        Wait.until(() -> promoterList.getAdapter().getItemCount() == 10);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) promoters.findViewById(R.id.refreshLayout)).autoLoadMore();
        Wait.until(() -> promoterList.getAdapter().getItemCount() == 13);
        tap(row(rows(promoterList), "蒋芳").findViewById(R.id.rootView));
        assertTrue(promoters.isFinishing());
        assertEquals("蒋芳", text(form, R.id.promotion));

        ((EditText) form.findViewById(R.id.uimText)).setText("8986031900000000002");
        // The form appends a trailing space after accepting a UIM, and that space marks the server
        // check as passed.
        Wait.until(() -> text(form, R.id.uimText).equals("8986031900000000002 "));

        EquitiesComboView combo = form.findViewById(R.id.comboView);
        RecyclerView groups = combo.findViewById(R.id.recyclerView);
        // This package offers one equity group, whose row holds its own list of items.
        Wait.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        RecyclerView items = rows(groups).get(0).findViewById(R.id.recyclerView);
        row(rows(items), "音乐会员季卡").performClick();

        SaleScreens.addIdPhotos(form);
        SaleScreens.sign(form);
        ((EditText) form.findViewById(R.id.registerPhone)).setText("13912345678");
        tap(form.findViewById(R.id.agreementText));
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Tapping the agreement text opens it in AgentWebActivity; the checkbox below is the
        // separate view that records consent.
        assertEquals(AgentWebActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        tap(form.findViewById(R.id.agreement));

        // The location mock is open only around submission, since the form needs a fix to submit,
        // and closing it restores the real client.
        try (MockedConstruction<AMapLocationClient> located = SaleScreens.deviceAt(30.657, 104.066)) {
            tap(form.findViewById(R.id.submit));
            Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        }
        Intent cashier = shadowOf(form).getNextStartedActivity();
        assertEquals(CaShierActivity.class.getName(), cashier.getComponent().getClassName());
        CashierData data = (CashierData) cashier.getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        // The cashier data carries recharge type 2, the product id and the 239.00 total.
        assertEquals("2", data.rechargeType);
        assertEquals("P1001", data.product_id);
        assertEquals("239.00", data.total_fee);
        assertTrue(form.isFinishing());

        JsonObject order = backend("/telecom-service/trade/getTradeDetail?id=" + data.tradeId).getAsJsonObject("data");
        // Status 5 is the order's state on the server at this point, before any payment.
        assertEquals(5, order.get("status").getAsInt());
        assertEquals("239.00", order.get("amount").getAsString());
        assertEquals("18912345678", order.get("phone").getAsString());
        // The picked number must no longer be listed in the platform pool.
        assertFalse(backend("/telecom-service/phoneNum/getPhoneNumByUser?productId=P1001&indexNO=1").toString().contains("18912345678"));
    }

    /**
     * What the form and the server refuse: no number chosen, a UIM already in use (the field is
     * emptied; the next one is scanned), and an order whose signature does not match the server's (the form may submit
     * again, and with the right signature the order goes through).
     */
    @Test
    public void theFormAndTheServerRefuseWhatIsMissingOrWrong() throws Exception {
        ApplyCardActivity form = SaleScreens.openOrderForm(1);
        assertEquals("5G畅享59元", text(form, R.id.productName));
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML);
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        SaleScreens.addPhotosAndSignature(form);
        tap(form.findViewById(R.id.submit));
        // Everything but the number is filled in, so this toast comes only from the missing
        // number.
        assertEquals("请先选择手机号码", ShadowToast.getTextOfLatestToast());

        pickNumber(form, "19955551234");
        ((EditText) form.findViewById(R.id.uimText)).setText("8986031900000000001");
        // This UIM is already in use; the server refuses it and the form clears the field.
        Wait.until(() -> "该UIM卡已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(form, R.id.uimText));
        tap(form.findViewById(R.id.selectUIMNumber));
        CaptureActivity scanner = start(CaptureActivity.class, shadowOf(form).getNextStartedActivity());
        ViewGroup scan = (ViewGroup) scanner.findViewById(android.R.id.content);
        ((EditText) ((ViewGroup) scan.getChildAt(0)).getChildAt(1)).setText("8986031900000000009");
        tap(SaleScreens.find(scan, "确定"));
        Wait.until(() -> text(form, R.id.uimText).equals("8986031900000000009 "));

        // signKey is a static field, so it is saved here and restored in finally even if a wait
        // fails, keeping later tests on the right key.
        String signKey = ApplyCardFragment.signKey;
        try (MockedConstruction<AMapLocationClient> located = SaleScreens.deviceAt(30.657, 104.066)) {
            // With another key the order's signature differs from the one the server computes, so
            // the server answers 订单签名校验失败.
            ApplyCardFragment.signKey = "another key";
            tap(form.findViewById(R.id.submit));
            Wait.until(() -> SaleScreens.dialogShows("订单签名校验失败"));
            SaleScreens.tapInDialog("确定");
            // With the original key restored, the same form submits again and reaches the cashier.
            ApplyCardFragment.signKey = signKey;
            tap(form.findViewById(R.id.submit));
            Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        } finally {
            ApplyCardFragment.signKey = signKey;
        }
        CashierData data = (CashierData) shadowOf(form).getNextStartedActivity().getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        // 109.00 is the total this package and its chosen items charge.
        assertEquals("109.00", data.total_fee);
    }
}
