/*
 * Robolectric tests of the cashier screen, opened directly with the CashierData an order list
 * passes (rechargeType 2), for a user whose balance comes from the reset test server. They cover
 * balance payment with the pay password typed on a popup keyboard, a wrong password and a too-low
 * balance, and a QR payment whose code screen closes once the server marks the recharge paid. Each
 * test starts from a reset server and a fresh login; the activities the login started are cleared
 * so that peekNextStartedActivity only sees what the cashier starts.
 */
package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.SaleScreens.dialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying an unpaid order at the cashier, as the order lists open it (rechargeType 2). */
@RunWith(RobolectricTestRunner.class)
public class CashierJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void logIn() {
        TestServer.ensureStarted();
        TestServer.reset();
        Session.login("13800000001", "abc12345");
        // Without this, the screens started by the login would be the next started activity and
        // the checks for StatusAdActivity would read them instead.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void balancePaymentWithThePayPasswordPaysTheOrder() {
        CaShierActivity cashier = open("T202406150001", "50.00");
        // 128.50 is the reset server's balance for this user; paying 50.00 leaves the 78.50 waited
        // for below.
        assertEquals("（可用余额￥128.50）", ((TextView) cashier.findViewById(R.id.balance)).getText().toString());
        tap(cashier, R.id.submit);
        type("123456");

        Wait.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        assertEquals(StatusAdActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cashier.isFinishing());
        // The local user record is updated asynchronously after payment, hence the wait.
        Wait.until(() -> "78.50".equals(new UserRepository().getUser().realmGet$balance()));

        // Paid: the cashier no longer takes it.
        CaShierActivity again = open("T202406150001", "50.00");
        // Reopening a paid trade id makes the cashier finish itself with the expired-order toast.
        Wait.until(again::isFinishing);
        assertEquals("当前未付款订单已失效，请刷新后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPayPasswordOrTooLowABalanceLeavesTheOrderUnpaid() {
        CaShierActivity cashier = open("T202406150001", "50.00");
        tap(cashier, R.id.submit);
        type("654321");
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogShows("支付密码错误"));
        // The refused payment leaves the cashier open for another try.
        assertFalse(cashier.isFinishing());

        CaShierActivity dear = open("T202406150002", "300.00");
        tap(dear, R.id.submit);
        // 300.00 exceeds the 128.50 balance, so the screen refuses at once and no keyboard is
        // used; the unchanged balance also shows the wrong password charged nothing.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("128.50", new UserRepository().getUser().realmGet$balance());
    }

    @Test
    public void aQrPaymentShowsTheCodeAndTurnsPaidWhenMarkedPaid() {
        CaShierActivity cashier = open("T202406150003", "30.00");
        tap(cashier, R.id.wxCodePay);
        tap(cashier, R.id.submit);
        Wait.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(cashier).getNextStartedActivity();
        String code = codeIntent.getStringExtra("code");
        assertTrue(code, code.startsWith("weixin://wxpay/bizpayurl?pr="));

        PayCodeActivity codeScreen = Robolectric.buildActivity(PayCodeActivity.class, codeIntent).setup().get();
        assertNotNull(((ImageView) codeScreen.findViewById(R.id.imageCode)).getDrawable());
        assertEquals("30.00元", ((TextView) codeScreen.findViewById(R.id.price)).getText().toString());
        // Six seconds of looper time pass while the order is unpaid, and the code screen must stay
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(codeScreen.isFinishing());

        // The recharge id comes from the CashierData the cashier handed to the code screen under
        // "req".
        TestServer.markPaid(((CashierData) codeIntent.getSerializableExtra("req")).rechargeId);
        Wait.until(() -> {
            // Each round advances the main looper five seconds so the screen's delayed checks get
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return codeScreen.isFinishing();
        });
        Wait.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        assertEquals(StatusAdActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cashier as an order list's pay button opens it, once it checked the order. */
    static CaShierActivity open(String tradeId, String fee) {
        CashierData data = new CashierData();
        data.tradeId = tradeId;
        data.total_fee = fee;
        data.rechargeType = "2";
        data.explain = "套餐";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaShierActivity.class)
                .putExtra(CaShierActivity.EXTRA_CASHIER_DATA, data);
        // setup() runs the activity through create, start and resume, so the cashier has already
        // checked the order when this returns.
        return Robolectric.buildActivity(CaShierActivity.class, intent).setup().get();
    }

    /** A tap as a person makes it: ButterKnife's click debouncing ends once the main looper runs. */
    static void tap(android.app.Activity activity, int id) {
        Prompts.tap(activity.findViewById(id));
    }

    /** Taps the digits on the pay keyboard that shows. */
    static void type(String digits) {
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(keyboard.isShowing());
        GridView keys = keyboard.getContentView().findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            // Keys 1 to 9 sit at positions 0 to 8 and 0 at position 10; for example '3' taps
            // position 2 and '0' position 10.
            int position = c == '0' ? 10 : c - '1';
            // A null view is enough because the grid's item listener is driven by position.
            keys.performItemClick(null, position, position);
        }
    }
}
