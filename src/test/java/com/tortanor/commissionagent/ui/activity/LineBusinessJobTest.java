package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.ProductScreens.form;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.mainOf;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.menu;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.open;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.order;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.rows;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.started;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.submitToCashier;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.tapRow;
import static com.tortanor.commissionagent.testing.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Secondary cards, broadband and whole-house WiFi on an existing line, network groups. */
@RunWith(RobolectricTestRunner.class)
public class LineBusinessJobTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The job: for a number the server knows, the secondary-card menu lists the packages it offers;
     * with the line owner's card, a new number from the pool and its UIM, photos and signature, the
     * one chosen is ordered and stands on the server for the cashier, after the server's check of
     * the owner's lines (asked again while it is pending).
     */
    @Test
    public void aKnownLineGetsASecondaryCard() throws Exception {
        MainActivity main = mainOf("13800000001");
        DuplicateCardAddedActivity2 query = menu(main, "16", DuplicateCardAddedActivity2.class);
        ((EditText) query.findViewById(R.id.phone)).setText("13900000001");
        Prompts.tap(query.findViewById(R.id.ok));
        DuplicateCardOrBroadAddedListActivity list = open(query, DuplicateCardOrBroadAddedListActivity.class);
        tapRow(rows(list, 2), "副卡加装融合版");

        DuplicateCardAddedDetailActivity form = form(list, DuplicateCardAddedDetailActivity.class);
        Wait.until(() -> text(form, R.id.productName).equals("副卡加装融合版"));
        ProductScreens.readByBluetooth(form, ProductScreens.OWNER_CARD);
        Wait.until(() -> text(form, R.id.residueNumberCard).equals("当前用户名还可以办理3张号卡"));
        ViewGroup secondary = form.findViewById(R.id.multCardInfo);
        ProductScreens.pickNumber(form, secondary.getChildAt(0), "18912345678");
        EditText uim = ((ViewGroup) form.findViewById(R.id.multUimInfo)).getChildAt(0).findViewById(R.id.uimText);
        uim.setText("8986031900000000079");
        Wait.until(() -> uim.getText().toString().equals("8986031900000000079 "));
        SaleScreens.addPhotosAndSignature(form, UpIdCardViceCardAddedActivity.class);

        CashierData paid = submitToCashier(form);
        assertEquals("VC200", paid.product_id);
        JsonObject order = order(paid.tradeId);
        assertEquals("13900000001", order.get("phone").getAsString());
        assertEquals("120.00", order.get("amount").getAsString());
    }

    /** A card that does not own the line is refused by the server's check of the customer. */
    @Test
    public void aLineIsServedOnlyToItsOwner() {
        MainActivity main = mainOf("13800000001");
        DuplicateCardAddedActivity2 query = menu(main, "16", DuplicateCardAddedActivity2.class);
        ((EditText) query.findViewById(R.id.phone)).setText("13900000002");
        Prompts.tap(query.findViewById(R.id.ok));
        DuplicateCardAddedDetailActivity form = form(query, DuplicateCardAddedDetailActivity.class);
        ProductScreens.readByBluetooth(form, ProductScreens.OWNER_CARD);
        Wait.until(() -> Prompts.latest().contains("证件与号码机主不一致"));
    }

    /** A number the server does not know gets no package, and the screen says so. */
    @Test
    public void anUnknownNumberGetsNoPackage() {
        MainActivity main = mainOf("13800000001");
        AllHouseWiFiAddedActivity query = menu(main, "17", AllHouseWiFiAddedActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("13912345678");
        Prompts.tap(query.findViewById(R.id.ok));
        Wait.until(() -> Prompts.latest().contains("未查询到套餐"));
    }

    /**
     * Broadband on a line goes by the line's type: a fixed line is found only as 固话号码, and its
     * single package opens the broadband form (product type 5) for that line.
     */
    @Test
    public void broadbandOnAFixedLineIsAskedForAsAFixedLine() {
        MainActivity main = mainOf("13800000001");
        TelephoneBandwidthAddedActivity query = menu(main, "13", TelephoneBandwidthAddedActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("02887654321");
        Prompts.tap(query.findViewById(R.id.ok));
        Wait.until(() -> Prompts.latest().contains("未查询到套餐"));
        Prompts.tap("确定");

        Prompts.tap(query.findViewById(R.id.selectQueryType));
        Prompts.tap("固话号码");
        Prompts.tap(query.findViewById(R.id.ok));
        Intent form = started(query, NetGroupActivity.class);
        assertEquals(5, form.getIntExtra("productType", 0));
        GiftPacket packet = (GiftPacket) form.getSerializableExtra("giftPacket");
        assertEquals("AB300", packet.id);
        assertEquals("02887654321", packet.phone);
    }

    /**
     * Whole-house WiFi is ordered for the line it was asked for (the line as the broadband
     * account), with the owner's card, photos and signature.
     */
    @Test
    public void wholeHouseWifiIsOrderedForTheLine() throws Exception {
        MainActivity main = mainOf("13800000001");
        AllHouseWiFiAddedActivity query = menu(main, "17", AllHouseWiFiAddedActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("13900000001");
        Prompts.tap(query.findViewById(R.id.ok));
        DuplicateCardOrBroadAddedListActivity list = open(query, DuplicateCardOrBroadAddedListActivity.class);
        tapRow(rows(list, 2), "全屋WiFi尊享版");
        NetGroupActivity form = form(list, NetGroupActivity.class);
        assertEquals("全屋WiFi尊享版", text(form, R.id.productName));
        fillIn(form);

        CashierData paid = submitToCashier(form);
        JsonObject order = order(paid.tradeId);
        assertEquals("WF200", order.get("productId").getAsString());
        assertEquals("30.00", order.get("amount").getAsString());
    }

    /** The owner's card, the photos, the signature, the reserved number and the agreement. */
    private static void fillIn(ApplyCardActivity form) throws Exception {
        ProductScreens.readByBluetooth(form, ProductScreens.OWNER_CARD);
        Wait.until(() -> text(form, R.id.number).equals("510104198501012345"));
        SaleScreens.addPhotosAndSignature(form);
    }

    /**
     * The other network-group menus (8 to 11 and 14) each open the form with their own product
     * list: the first product is chosen, and the list offers the others.
     */
    @Test
    public void eachNetworkGroupMenuListsItsProducts() {
        MainActivity main = mainOf("13800000001");
        String[][] menus = {{"8", "高清电视包"}, {"9", "提速至500M"}, {"10", "更换宽带电视A"}, {"11", "更换宽带账号A"}, {"14", "合约购机129元"}};
        for (String[] m : menus) {
            NetGroupActivity form = menu(main, m[0], NetGroupActivity.class);
            // the form is laid out half a second after the screen opens
            SaleScreens.idle(500);
            Wait.until(() -> text(form, R.id.productName).equals(m[1]));
            Prompts.tap(form.findViewById(R.id.productList));
            ((SelectItemActivity) rows(open(form, SelectItemActivity.class), 2).getContext()).finish();
            form.finish();
        }
    }

    /**
     * Network groups (menu 7): a product other than the first is picked from the form's list and
     * ordered for the customer's broadband account at its own price.
     */
    @Test
    public void aNetworkGroupProductIsOrdered() throws Exception {
        MainActivity main = mainOf("13800000001");
        NetGroupActivity form = menu(main, "7", NetGroupActivity.class);
        SaleScreens.idle(1500);
        Wait.until(() -> text(form, R.id.productName).equals("组网套餐A"));
        Prompts.tap(form.findViewById(R.id.productList));
        SelectItemActivity choice = open(form, SelectItemActivity.class);
        tapRow(rows(choice, 2), "组网套餐B");
        assertEquals("组网套餐B", text(form, R.id.productName));
        ((EditText) form.findViewById(R.id.broadAccount)).setText("cd02861234567");
        fillIn(form);

        CashierData paid = submitToCashier(form);
        JsonObject order = order(paid.tradeId);
        assertEquals("NG101", order.get("productId").getAsString());
        assertEquals("49.00", order.get("amount").getAsString());
    }

    /**
     * A contract package with a terminal (menu 14): the form lists the terminal types the package
     * takes, and the serial typed is checked by the server (an unknown one is refused).
     */
    @Test
    public void aContractTerminalIsCheckedByItsSerial() {
        MainActivity main = mainOf("13800000001");
        NetGroupActivity form = menu(main, "14", NetGroupActivity.class);
        SaleScreens.idle(500);
        Wait.until(() -> text(form, R.id.selectDeviceType).equals(" 光猫 机顶盒"));
        ((EditText) form.findViewById(R.id.code)).setText("ZTE2023000009");
        Prompts.tap(form.findViewById(R.id.check));
        Wait.until(() -> Prompts.latest().contains("终端串码不存在或不适用于该套餐"));
        Prompts.tap("确定");
        ((EditText) form.findViewById(R.id.code)).setText("ZTE2023000001");
        Prompts.tap(form.findViewById(R.id.check));
        Wait.until(() -> "ONT".equals(form.applyCardFragment.orderRequest.terminalTypeCode));
        assertEquals("串码校验通过", ShadowToast.getTextOfLatestToast());
    }
}
