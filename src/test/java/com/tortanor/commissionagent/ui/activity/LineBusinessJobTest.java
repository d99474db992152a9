package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.ProductScreens.dialogShows;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.mainOf;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.menu;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.open;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.rows;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.started;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.tapInDialog;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Issue 18: secondary cards, broadband and whole-house WiFi on an existing line, network groups. */
@RunWith(RobolectricTestRunner.class)
public class LineBusinessJobTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The job: for a number the server knows, the secondary-card menu lists the packages it offers;
     * the one chosen opens its order form for that number.
     */
    @Test
    public void aKnownLineGetsItsSecondaryCardPackages() {
        MainActivity main = mainOf("13800000001");
        DuplicateCardAddedActivity2 query = menu(main, "16", DuplicateCardAddedActivity2.class);
        ((EditText) query.findViewById(R.id.phone)).setText("13900000001");
        LoginJobTest.tap(query.findViewById(R.id.ok));
        DuplicateCardOrBroadAddedListActivity list = open(query, DuplicateCardOrBroadAddedListActivity.class);
        tapRow(rows(list, 2), "副卡加装融合版");

        Intent form = started(list, DuplicateCardAddedDetailActivity.class);
        assertEquals("VC200", ((GiftPacket) form.getSerializableExtra("packgeInfo")).id);
        assertEquals("13900000001", form.getStringExtra("phone"));
    }

    /** A number the server does not know gets no package, and the screen says so. */
    @Test
    public void anUnknownNumberGetsNoPackage() {
        MainActivity main = mainOf("13800000001");
        AllHouseWiFiAddedActivity query = menu(main, "17", AllHouseWiFiAddedActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("13912345678");
        LoginJobTest.tap(query.findViewById(R.id.ok));
        Wait.until(() -> dialogShows("未查询到套餐"));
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
        LoginJobTest.tap(query.findViewById(R.id.ok));
        Wait.until(() -> dialogShows("未查询到套餐"));
        tapInDialog("确定");

        LoginJobTest.tap(query.findViewById(R.id.selectQueryType));
        tapInDialog("固话号码");
        LoginJobTest.tap(query.findViewById(R.id.ok));
        Intent form = started(query, NetGroupActivity.class);
        assertEquals(5, form.getIntExtra("productType", 0));
        GiftPacket packet = (GiftPacket) form.getSerializableExtra("giftPacket");
        assertEquals("AB300", packet.id);
        assertEquals("02887654321", packet.phone);
    }

    /**
     * The network-group menus (7 to 11 and 14) each open the form with their own product list; the
     * first product is chosen, and the list offers the others.
     */
    @Test
    public void eachNetworkGroupMenuListsItsProducts() {
        MainActivity main = mainOf("13800000001");
        String[][] menus = {{"7", "组网套餐A"}, {"8", "高清电视包"}, {"9", "提速至500M"}, {"10", "更换宽带电视A"}, {"11", "更换宽带账号A"}, {"14", "合约购机129元"}};
        for (String[] m : menus) {
            NetGroupActivity form = menu(main, m[0], NetGroupActivity.class);
            // the form is laid out half a second after the screen opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            TextView product = form.findViewById(R.id.productName);
            Wait.until(() -> product.getText().length() > 0);
            assertEquals(m[1], product.getText().toString());
            LoginJobTest.tap(form.findViewById(R.id.productList));
            SelectItemActivity choice = open(form, SelectItemActivity.class);
            rows(choice, 2);
            choice.finish();
            form.finish();
        }
    }
}
