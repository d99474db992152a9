/*
 * Robolectric tests that walk the agent app from its main screen through product menus into order
 * forms, for prepaid card activation, number portability and instalment packages. Each ordering
 * test fills a form (card read by NFC or Bluetooth, photos, signature), submits it to the cashier,
 * then fetches the stored order from the server by its trade id and checks its fields. Server
 * replies arrive asynchronously, so results that depend on them are polled with Wait.until, while
 * toasts raised by the screens' own checks are asserted straight after the action.
 */
package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.ProductScreens.form;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.mainOf;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.menu;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.open;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.order;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.rows;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.submitToCashier;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.tapRow;
import static com.tortanor.commissionagent.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Prepaid cards, number portability and instalment packages. */
@RunWith(RobolectricTestRunner.class)
public class CardProductsJobTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The job: a prepaid card's number lists the card's packages; with the last digits of the
     * card's UIM, its PUK, the customer's card, photos and signature the chosen package is ordered
     * and stands on the server for the cashier. A wrong PUK is refused with the server's message.
     */
    @Test
    public void aPrepaidCardIsActivatedWithOneOfItsPackages() throws Exception {
        MainActivity main = mainOf("13800000001");
        // Menu type "1" must open the prepaid query screen; menu() asserts the class it opens.
        PreparePhoneActivity query = menu(main, "1", PreparePhoneActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("17300000001");
        Prompts.tap(query.findViewById(R.id.ok));
        ProductPrepareCardActivity list = open(query, ProductPrepareCardActivity.class);
        tapRow(rows(list, 2), "预付费卡39元套餐");

        PrepareCardActivity form = form(list, PrepareCardActivity.class);
        assertEquals("预付费卡39元套餐", text(form, R.id.productName));
        // Only the trailing digits of the UIM are typed: the form shows the fixed prefix, and
        // 898603170000 followed by 0000017 gives the 8986031700000000017 the stored order must
        // hold.
        assertEquals("8986 0317 0000", text(form, R.id.uimBeforeNumber));
        ((EditText) form.findViewById(R.id.prepareUimText)).setText("0000025");
        // The toast is read with no wait, so the UIM check runs as the text changes; 0000025 does
        // not belong to this card, 0000017 does.
        assertEquals("uim与卡号不匹配", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.prepareUimText)).setText("0000017");
        assertEquals("uim正确", ShadowToast.getTextOfLatestToast());
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML);
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        SaleScreens.addPhotosAndSignature(form);

        ((EditText) form.findViewById(R.id.puk)).setText("87654321");
        // The first submit runs with the device location mocked to 30.657, 104.066;
        // try-with-resources ends that mocking once the server has refused the wrong PUK.
        try (MockedConstruction<AMapLocationClient> located = SaleScreens.deviceAt(30.657, 104.066)) {
            Prompts.tap(form.findViewById(R.id.submit));
            Wait.until(() -> Prompts.latest().contains("PUK码错误"));
        }
        // The refusal dialog has to be dismissed before the PUK is retyped and the form submitted
        // again.
        Prompts.tap("确定");
        ((EditText) form.findViewById(R.id.puk)).setText("12345678");
        CashierData paid = submitToCashier(form);
        // PP200 is the server's product id for the package chosen from the list.
        assertEquals("PP200", paid.product_id);
        JsonObject order = order(paid.tradeId);
        assertEquals(5, order.get("status").getAsInt());
        assertEquals("17300000001", order.get("phone").getAsString());
        assertEquals("8986031700000000017", order.get("uim").getAsString());
    }

    /** A number that is no prepaid card has no package. */
    @Test
    public void aNumberThatIsNoPrepaidCardHasNoPackage() {
        MainActivity main = mainOf("13800000001");
        PreparePhoneActivity query = menu(main, "1", PreparePhoneActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("17300000009");
        Prompts.tap(query.findViewById(R.id.ok));
        // No package list opens for this number; the only outcome is the prompt carrying the
        // server's message.
        Wait.until(() -> Prompts.latest().contains("未查询到套餐"));
    }

    /**
     * The job: the portability menu lists the portability packages; the customer's card, number,
     * SMS authorisation code and time pass the check (a missing time or a wrong code is refused), the
     * package chosen next is ordered for the ported number with a new UIM, and stands for the
     * cashier.
     */
    @Test
    public void aNumberIsPortedAfterItsSmsCheck() throws Exception {
        MainActivity main = mainOf("13800000001");
        ProductNumPortabilityListActivity list = menu(main, "19", ProductNumPortabilityListActivity.class);
        tapRow(rows(list, 2), "携号转网畅享99元");
        // Tapping a portability package leads first to the authorisation check, not to the order
        // form.
        CheckCustomAuthActivity auth = form(list, CheckCustomAuthActivity.class);
        ProductScreens.readByBluetooth(auth, ProductScreens.OWNER_CARD);
        Wait.until(() -> text(auth, R.id.number).equals("510104198501012345"));
        ((EditText) auth.findViewById(R.id.caphone)).setText("18600000001");
        ((EditText) auth.findViewById(R.id.cacode)).setText("836125");
        Prompts.tap(auth.findViewById(R.id.submit));
        // A missing authorisation time is refused by the screen itself, before the SMS code is
        // checked.
        assertEquals("请选择授权时间", ShadowToast.getTextOfLatestToast());
        Prompts.tap(auth.findViewById(R.id.catime));
        // the date, then the time: today's, as the pickers offer them
        Prompts.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Prompts.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Only the length is checked, since the value holds the current date and time.
        assertTrue(text(auth, R.id.catime).length() == 16);
        Prompts.tap(auth.findViewById(R.id.submit));
        // Waited for because the server judges the code; 836125 is wrong, 836152 passes.
        Wait.until(() -> "授权码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) auth.findViewById(R.id.cacode)).setText("836152");
        Prompts.tap(auth.findViewById(R.id.submit));
        // After a passed check a second package list opens; the package picked here (59元) differs
        // from the one picked first (99元), and the order is placed for this second one.
        PortabilityProductActivity packages = open(auth, PortabilityProductActivity.class);
        tapRow(rows(packages, 2), "携号转网畅享59元");
        ApplyCardActivity form = form(packages, ApplyCardActivity.class);
        Wait.until(() -> text(form, R.id.productName).equals("携号转网畅享59元"));
        // The authorised number is carried into the form as its main number.
        assertEquals("18600000001", ((TextView) form.findViewById(R.id.selectMainPhoneNumber).findViewById(R.id.phoneNumber)).getText().toString());
        ((EditText) form.findViewById(R.id.uimText)).setText("8986031900000000077");
        // The field formats the typed UIM and ends it with a space, so the wait compares against
        // that form.
        Wait.until(() -> text(form, R.id.uimText).equals("8986031900000000077 "));
        SaleScreens.addPhotosAndSignature(form);

        CashierData paid = submitToCashier(form);
        JsonObject order = order(paid.tradeId);
        assertEquals("NP100", order.get("productId").getAsString());
        assertEquals("18600000001", order.get("phone").getAsString());
        // The customer name comes from OWNER_CARD read on the authorisation screen, not from a
        // card read on the form.
        assertEquals("陈静", order.get("customName").getAsString());
    }

    /** The job: the instalment menu lists the server's instalment packages; one is ordered like a card. */
    @Test
    public void anInstalmentPackageIsOrdered() throws Exception {
        MainActivity main = mainOf("13800000001");
        ProductStagesActivity list = menu(main, "15", ProductStagesActivity.class);
        tapRow(rows(list, 2), "橙分期 手机12期");
        ApplyCardActivity form = form(list, ApplyCardActivity.class);
        Wait.until(() -> text(form, R.id.productName).equals("橙分期 手机12期"));
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML);
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        // The number is picked with the same helper the SIM order tests use.
        SimOrderJobTest.pickNumber(form, "18912340001");
        ((EditText) form.findViewById(R.id.uimText)).setText("8986031900000000078");
        Wait.until(() -> text(form, R.id.uimText).equals("8986031900000000078 "));
        SaleScreens.addPhotosAndSignature(form);

        CashierData paid = submitToCashier(form);
        assertEquals("ST200", paid.product_id);
        // The amount is the instalment package's price as the server stored it.
        assertEquals("1999.00", order(paid.tradeId).get("amount").getAsString());
    }
}
