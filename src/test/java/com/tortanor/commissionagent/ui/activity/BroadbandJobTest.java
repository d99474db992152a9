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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order broadband and pick the installation address, for each region family. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandJobTest {

    @Rule
    public final Screens screens = new Screens();

    /** The broadband menu of the user, the packages it lists, and the form of 家庭宽带200M. */
    static ApplyCardActivity broadbandForm(String username) {
        return broadbandForm(username, "家庭宽带200M");
    }

    static ApplyCardActivity broadbandForm(String username, String packet) {
        MainActivity main = mainOf(username);
        BroadBandProductActivity list = menu(main, "2", BroadBandProductActivity.class);
        tapRow(rows(list, 3), packet);
        ApplyCardActivity form = form(list, ApplyCardActivity.class);
        Wait.until(() -> text(form, R.id.productName).equals(packet));
        return form;
    }

    /** Searches the general address screen the form opens and chooses the address. */
    static void chooseAddress(ApplyCardActivity form, String keyword, int found, String address) {
        Prompts.tap(form.findViewById(R.id.selectBroadAddress));
        SelectAddressActivity search = open(form, SelectAddressActivity.class);
        Wait.until(() -> search.host != null);
        ((EditText) search.findViewById(R.id.searchEdit)).setText(keyword);
        Prompts.tap(search.findViewById(R.id.search));
        tapRow(rows(search, found), address);
    }

    /** The install address the form holds once an address was chosen. */
    static void assertAddress(ApplyCardActivity form, String code, String address) {
        Wait.until(() -> text(form, R.id.selectBroadAddressTv).equals(address));
        assertEquals(code, form.applyCardFragment.orderRequest.installAddrCode);
    }

    /**
     * The job: the broadband menu lists the server's packages; for the chosen one the agent picks
     * the install area, types the address, searches the address service (a search without a
     * keyword gets the app's message, an address without resources the server's), chooses one,
     * the install date, reads the card, adds photos and signature; the order stands on the server
     * with the chosen address, for the cashier.
     */
    @Test
    public void broadbandIsOrderedForAnAddressOfTheServer() throws Exception {
        ApplyCardActivity form = broadbandForm("13800000001");
        Prompts.tap(form.findViewById(R.id.selectInstallArea));
        SelectItemActivity areas = open(form, SelectItemActivity.class);
        tapRow(rows(areas, 2), "锦江区");
        assertTrue(text(form, R.id.installArea).endsWith("锦江区"));
        ((EditText) form.findViewById(R.id.installAddress)).setText("东大街1号院3单元402");

        Prompts.tap(form.findViewById(R.id.selectBroadAddress));
        SelectAddressActivity search = open(form, SelectAddressActivity.class);
        Wait.until(() -> search.host != null);
        Prompts.tap(search.findViewById(R.id.search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.searchEdit)).setText("东大街");
        Prompts.tap(search.findViewById(R.id.search));
        tapRow(rows(search, 3), "锦江区东大街5号院");
        Wait.until(() -> Prompts.latest().contains("该地址暂无宽带资源"));
        Prompts.tap("确定");
        tapRow(rows(search, 3), "锦江区东大街1号院");
        assertAddress(form, "SEG1001", "锦江区东大街1号院");

        Prompts.tap(form.findViewById(R.id.selectDate2));
        Prompts.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML);
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        SaleScreens.addPhotosAndSignature(form);

        CashierData paid = submitToCashier(form);
        assertEquals("BB100", paid.product_id);
        JsonObject order = order(paid.tradeId);
        assertEquals("SEG1001", order.get("installAddrCode").getAsString());
        assertTrue(order.get("installAddr").getAsString().endsWith("锦江区 东大街1号院3单元402"));
        assertEquals("99.00", order.get("amount").getAsString());
    }

    /** 846: an install area of the user's city; the general address screen searches the province's own addresses; the order stands. */
    @Test
    public void hainanSearchesItsAddresses() throws Exception {
        ApplyCardActivity form = broadbandForm("13800000046");
        Prompts.tap(form.findViewById(R.id.selectInstallArea));
        tapRow(rows(open(form, SelectItemActivity.class), 2), "龙华区");
        ((EditText) form.findViewById(R.id.installAddress)).setText("滨海大道90号2单元501");
        chooseAddress(form, "滨海大道", 2, "海口市龙华区滨海大道90号");
        assertAddress(form, "HN1002", "海口市龙华区滨海大道90号");

        Prompts.tap(form.findViewById(R.id.selectDate2));
        Prompts.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML);
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        SaleScreens.addPhotosAndSignature(form);
        JsonObject order = order(submitToCashier(form).tradeId);
        assertEquals("HN1002", order.get("installAddrCode").getAsString());
        assertTrue(order.get("installAddr").getAsString().endsWith("龙华区 滨海大道90号2单元501"));
    }

    /**
     * A package with a fixed telephone, a modem, government and enterprise levels and two
     * installers: the telephones free in the county of the chosen address (none before an
     * address), the server's modem brands, its levels (the first of each preselected) and the
     * installers of the user's region.
     */
    @Test
    public void theFormsPickersListTheServersItems() {
        ApplyCardActivity form = broadbandForm("13800000001", "融合宽带500M");
        Prompts.tap(form.findViewById(R.id.selectTelephone));
        assertEquals("请先选择报装地址", ShadowToast.getTextOfLatestToast());
        chooseAddress(form, "西大街", 1, "青羊区西大街8号");
        assertAddress(form, "SEG2001", "青羊区西大街8号");
        Prompts.tap(form.findViewById(R.id.selectTelephone));
        tapRow(rows(open(form, SelectTelephoneActivity.class), 1), "02862234501");
        assertEquals("02862234501", form.applyCardFragment.orderRequest.telephoneNo);

        Prompts.tap(form.findViewById(R.id.broadBandInfo18));
        tapRow(rows(open(form, SelectItemActivity.class), 3), "华为");
        assertEquals("华为...", text(form, R.id.selectGm));

        assertEquals("东大街街道", text(form, R.id.level4Tv));
        Prompts.tap(form.findViewById(R.id.level4View));
        tapRow(rows(open(form, SelectItemActivity.class), 2), "春熙路街道");
        assertEquals("春熙路街道", text(form, R.id.level4Tv));
        assertEquals("贵州大学", text(form, R.id.school));

        ViewGroup installers = form.findViewById(R.id.lanManLayout);
        Prompts.tap(installers.getChildAt(1).findViewById(R.id.lanMan));
        tapRow(rows(open(form, SelectItemActivity.class), 2), "赵师傅(L002)");
        assertEquals("赵师傅", ((TextView) installers.getChildAt(1).findViewById(R.id.lanManTv)).getText().toString());
    }

    /** A campus package (852): the schools whose name holds the keyword; none without one. */
    @Test
    public void aSchoolIsFoundByItsName() {
        ApplyCardActivity form = broadbandForm("13800000052", "校园宽带100M");
        Prompts.tap(form.findViewById(R.id.guizouSelectSchool));
        SelectGuizhouSchoolActivity schools = open(form, SelectGuizhouSchoolActivity.class);
        Prompts.tap(schools.findViewById(R.id.search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) schools.findViewById(R.id.searchEdit)).setText("师范");
        Prompts.tap(schools.findViewById(R.id.search));
        tapRow(rows(schools, 1), "贵州师范大学");
        assertEquals("贵州师范大学", text(form, R.id.schoolName));
        assertEquals("SCH02", form.applyCardFragment.orderRequest.schoolCode);
    }

    /** 843: an area of the user's city, then a keyword, which the address screen searches in that area. */
    @Test
    public void hunanSearchesInTheChosenArea() {
        ApplyCardActivity form = broadbandForm("13800000043");
        Prompts.tap(form.findViewById(R.id.selectBroadAddress));
        HuNanSelectRegionAddressActivity region = open(form, HuNanSelectRegionAddressActivity.class);
        Prompts.tap(region.findViewById(R.id.search));
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> region.broadBandLevels != null);
        Prompts.tap(region.findViewById(R.id.selectRegion));
        tapRow(rows(open(region, SelectItemActivity.class), 2), "天心区");
        ((EditText) region.findViewById(R.id.searchInput)).setText("芙蓉中路");
        Prompts.tap(region.findViewById(R.id.search));
        SelectAddressActivity search = open(region, SelectAddressActivity.class);
        tapRow(rows(search, 2), "天心区芙蓉中路3号");
        assertTrue(region.isFinishing());
        assertAddress(form, "HNA002", "天心区芙蓉中路3号");
    }

    /**
     * 821: the estates of an area by name, then the buildings of the estate; a building without
     * resources says so, one with resources is chosen.
     */
    @Test
    public void shenyangDrillsDownToABuildingWithResources() {
        ApplyCardActivity form = broadbandForm("13800000021");
        Prompts.tap(form.findViewById(R.id.selectBroadAddress));
        SYSelectRegionAddressActivity region = open(form, SYSelectRegionAddressActivity.class);
        Wait.until(() -> text(region, R.id.region).equals("和平区"));
        Prompts.tap(region.findViewById(R.id.search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) region.findViewById(R.id.searchInput)).setText("幸福");
        Prompts.tap(region.findViewById(R.id.search));
        SYSelectAddressActivity address = open(region, SYSelectAddressActivity.class);
        tapRow(rows(address, 2), "幸福家园");
        ProductScreens.rowShows(address, "2号楼");
        tapRow(rows(address, 2), "2号楼");
        Wait.until(() -> Prompts.latest().contains("此处没有资源"));
        Prompts.tap("确定");
        tapRow(rows(address, 2), "1号楼");
        assertAddress(form, "SY7001", "和平区 幸福家园 1号楼");
        assertTrue(region.isFinishing() && address.isFinishing());
    }

    /**
     * 852: the addresses of an area matching the typed address, then the ones below; an address
     * without resources is taken only when the agent confirms. Nothing typed finds nothing. The
     * area the address screen picks leaves the form's install area as chosen.
     */
    @Test
    public void guizhouDrillsDownAndConfirmsAnAddressWithoutResources() {
        ApplyCardActivity form = broadbandForm("13800000052");
        Prompts.tap(form.findViewById(R.id.selectInstallArea));
        tapRow(rows(open(form, SelectItemActivity.class), 2), "南明区");
        Prompts.tap(form.findViewById(R.id.selectBroadAddress));
        GuizhouSelectRegionAddressActivity region = open(form, GuizhouSelectRegionAddressActivity.class);
        Wait.until(() -> region.levels != null);
        Prompts.tap(region.findViewById(R.id.selectRegion));
        tapRow(rows(open(region, SelectItemActivity.class), 2), "云岩区");
        assertTrue(text(form, R.id.installArea).endsWith("南明区"));
        Prompts.tap(region.findViewById(R.id.search));
        GZSelectAddressActivity nothing = open(region, GZSelectAddressActivity.class);
        Wait.until(() -> Prompts.latest().contains("查不到信息"));
        nothing.finish();

        ((EditText) region.findViewById(R.id.searchInput)).setText("中华北路");
        Prompts.tap(region.findViewById(R.id.search));
        GZSelectAddressActivity address = open(region, GZSelectAddressActivity.class);
        tapRow(rows(address, 2), "云岩区中华北路100号");
        ProductScreens.rowShows(address, "中华北路100号2栋");
        tapRow(rows(address, 2), "中华北路100号2栋");
        Wait.until(() -> Prompts.latest().contains("当前无资源是否继续办理"));
        Prompts.tap("确定");
        assertTrue(region.isFinishing() && address.isFinishing());
        assertAddress(form, "GZ120", "中华北路100号2栋");
    }
}
