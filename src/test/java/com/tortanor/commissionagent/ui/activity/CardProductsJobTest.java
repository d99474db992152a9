package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.ProductScreens.dialogShows;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.mainOf;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.menu;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.open;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.rows;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.started;
import static com.tortanor.commissionagent.ui.activity.ProductScreens.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 17: prepaid cards, number portability and instalment packages. */
@RunWith(RobolectricTestRunner.class)
public class CardProductsJobTest {

    @Rule
    public final Screens screens = new Screens();

    /** A prepaid card's number lists the card's packages; the one chosen opens its order form. */
    @Test
    public void aPrepaidCardIsSoldWithOneOfItsPackages() {
        MainActivity main = mainOf("13800000001");
        PreparePhoneActivity query = menu(main, "1", PreparePhoneActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("17300000001");
        LoginJobTest.tap(query.findViewById(R.id.ok));
        ProductPrepareCardActivity list = open(query, ProductPrepareCardActivity.class);
        tapRow(rows(list, 2), "预付费卡39元套餐");

        Intent form = started(list, PrepareCardActivity.class);
        GiftPacket packet = (GiftPacket) form.getSerializableExtra("packgeInfo");
        assertEquals("PP200", packet.id);
        assertEquals("8986031700000000017", packet.attachItemList.get(0).code);
        assertEquals("17300000001", form.getStringExtra("phone"));
    }

    /** A number that is no prepaid card has no package. */
    @Test
    public void aNumberThatIsNoPrepaidCardHasNoPackage() {
        MainActivity main = mainOf("13800000001");
        PreparePhoneActivity query = menu(main, "1", PreparePhoneActivity.class);
        ((EditText) query.findViewById(R.id.phone)).setText("17300000009");
        LoginJobTest.tap(query.findViewById(R.id.ok));
        Wait.until(() -> dialogShows("未查询到套餐"));
    }

    /** The instalment menu lists the server's instalment packages; one opens the order form. */
    @Test
    public void anInstalmentPackageIsOrdered() {
        MainActivity main = mainOf("13800000001");
        ProductStagesActivity list = menu(main, "15", ProductStagesActivity.class);
        tapRow(rows(list, 2), "橙分期 手机12期");
        assertEquals("ST200", started(list, ApplyCardActivity.class).getStringExtra("product_id"));
    }

    /** The portability menu lists the portability packages; one opens the customer's authorisation. */
    @Test
    public void aNumberIsPortedAfterItsSmsCheck() {
        MainActivity main = mainOf("13800000001");
        ProductNumPortabilityListActivity list = menu(main, "19", ProductNumPortabilityListActivity.class);
        tapRow(rows(list, 2), "携号转网畅享99元");
        Intent auth = started(list, CheckCustomAuthActivity.class);
        assertEquals("NP200", ((GiftPacket) auth.getSerializableExtra("packgeInfo")).id);
    }
}
