/*
 * Robolectric tests that drive the phone recharge, withdrawal, balance top-up and recharge record
 * screens of a user logged in against the local test server, then check the balance the server
 * holds. logIn resets the server before each test, so every test starts from the seeded balance of
 * 128.50. No test goes through the system to open a screen: each step takes the intent the
 * previous screen started and builds the next screen from it with Robolectric. Payments are
 * confirmed by typing the pay password through CashierJobTest.type, and serverBalance reads the
 * balance from the backend instead of the UI.
 */
package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.ui.activity.CashierJobTest.tap;
import static com.tortanor.commissionagent.ui.activity.CashierJobTest.type;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.dialogShows;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Ui;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.MeTabJobTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharges, balance top-up, withdrawal and the recharge records. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void logIn() {
        TestServer.ensureStarted();
        TestServer.reset();
        Session.login("13800000001", "abc12345");
        // Logging in can start screens of its own, so the queue is emptied here and the first
        // started intent a test reads comes from its own screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void aPhoneRechargeIsPaidFromTheBalanceAndStandsInTheRecords() {
        // Menu code 3 opens it.
        MemberVipUpActivity recharge = Robolectric.buildActivity(MemberVipUpActivity.class).setup().get();
        // The first amount tile, which shows no amount until the recharge options have loaded from
        // the server.
        TextView tile = recharge.findViewById(R.id.item1).findViewById(R.id.tv1);
        Wait.until(() -> tile.getText().toString().endsWith("元"));
        // Each tile charges at once, so tapping one before a number is typed must be refused by
        // the number check.
        tile.performClick();
        assertTrue(dialogShows("请输入正确的手机号码"));
        tap(recharge, R.id.submit);
        assertTrue(dialogShows("请输入正确的充值金额"));

        ((EditText) recharge.findViewById(R.id.phone)).setText("13912345678");
        // Typing a full number starts an arrears lookup; for 13912345678 the server reports 36.50
        // owed, and that text is the sign the number has been accepted.
        TextView arrears = recharge.findViewById(R.id.numberArrearage);
        Wait.until(() -> "该号码欠费：36.50元".equals(arrears.getText().toString()));
        tile.performClick();
        // Confirming the dialog starts the recharge cashier, which is read here as an intent and
        // built by hand below.
        tapInDialog("确定");
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(MobileRechargeActivity.class.getName(), pay.getComponent().getClassName());

        MobileRechargeActivity cashier = Robolectric.buildActivity(MobileRechargeActivity.class, pay).setup().get();
        // The cashier creates the trade on the server after it opens; tradeId stays null until
        // that answer arrives.
        Wait.until(() -> cashier.cashierData.tradeId != null);
        // The amount comes from the cashier rather than being fixed here, so the balance check
        // follows whatever the tile charged; if it charged 50.00, the server must hold 78.50.
        String paid = cashier.cashierData.total_fee;
        tap(cashier, R.id.submit);
        type("123456");
        Wait.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        Intent done = shadowOf(cashier).getNextStartedActivity();
        // Type 1 is the status screen of a recharge; the withdrawal test below expects 2.
        assertEquals(1, done.getIntExtra("type", -1));
        assertEquals(new BigDecimal("128.50").subtract(new BigDecimal(paid)).toPlainString(), serverBalance());

        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, done).setup().get();
        tap(status, R.id.toPage);
        // The status screen's toPage button leads to the records, whose first row must be this
        // recharge.
        RechargeHistoryActivity records = Robolectric.buildActivity(RechargeHistoryActivity.class,
                shadowOf(status).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getChildCount() > 0);
        assertEquals("13912345678", ((TextView) list.getChildAt(0).findViewById(R.id.foutName)).getText().toString());
        assertEquals("充值成功", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void aWithdrawalTakesThePayPassword() {
        GetMoneyActivity screen = Robolectric.buildActivity(GetMoneyActivity.class).setup().get();
        assertEquals("张伟", ((TextView) screen.findViewById(R.id.wxNickName)).getText().toString());
        ((EditText) screen.findViewById(R.id.price)).setText("0.5");
        tap(screen, R.id.submit);
        // 0.5 is below the 1 yuan minimum, so the screen refuses it before asking for a password.
        assertEquals("提现不能少于1元！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.price)).setText("28.50");
        tap(screen, R.id.submit);
        // 111111 is a wrong pay password; the server refuses it and the balance stays 128.50.
        type("111111");
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && dialogShows("支付密码错误"));
        assertEquals("128.50", serverBalance());

        tap(screen, R.id.submit);
        type("123456");
        // The screen closes only after a successful withdrawal; 128.50 less 28.50 leaves 100.00.
        Wait.until(screen::isFinishing);
        Intent status = shadowOf(screen).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(2, status.getIntExtra("type", -1));
        assertEquals("100.00", serverBalance());

        // 查看资金流水: the withdrawal heads the fund flow
        StatusActivity done = Robolectric.buildActivity(StatusActivity.class, status).setup().get();
        tap(done, R.id.toPage);
        RecyclerView flow = Ui.follow(done, FoutActivity.class).findViewById(R.id.recyclerView);
        // The first page of the fund flow holds 10 entries, and the new withdrawal heads it.
        Wait.until(() -> flow.getAdapter().getItemCount() == 10);
        assertEquals("提现", Ui.text(Ui.row(flow, 0), R.id.foutName));
        assertEquals("-28.50元", Ui.text(Ui.row(flow, 0), R.id.amount));
    }

    @Test
    public void theRecordsShowEachStatePageByPageAndAnUnpaidOneIsPaidAgain() {
        RechargeHistoryActivity screen = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page of records holds 10 rows; loading more adds the last 3, for 13 in all.
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        Wait.until(() -> list.getAdapter().getItemCount() == 13);

        // A list 20000 px tall makes the RecyclerView lay out all 13 rows as children; at screen
        // height only the visible rows would be children and the state string would be cut short.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            states.append(((TextView) list.getChildAt(i).findViewById(R.id.status)).getText()).append(',');
        }
        assertEquals("充值成功,充值成功,未付款,充值成功,充值失败,充值成功,充值成功,未付款,处理中,处理中,充值失败,充值成功,充值成功,", states.toString());

        // The newest unpaid record (30011) goes to the cashier again.
        list.getChildAt(2).performClick();
        // Child 2 is the first 未付款 row in the order above; the intent it starts carries that
        // record's id and its amount of 99.8.
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(MobileRechargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("30011", pay.getStringExtra("id"));
        assertEquals("99.8", ((CashierData) pay.getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA)).amount);
    }

    @Test
    public void aTopUpThroughWeChatAlipayOrBestPayStaysUnpaidUntilThePaymentHostSaysPaid() {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tap(screen, R.id.submit);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.priceEdit)).setText("50");

        // WeChat is not installed: its SDK sends nothing and nothing is paid.
        tap(screen, R.id.submit);
        // WeChat is the method selected by default; the loading dialog closing with no screen
        // started shows that this attempt went nowhere.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // BestPay: the gateway takes the order, the BestPay screen answers unpaid.
        tap(screen, R.id.yiPay);
        tap(screen, R.id.submit);
        Wait.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent bestPay = shadowOf(screen).getNextStartedActivity();
        Activity payScreen = Robolectric.buildActivity(com.bestpay.app.PayActivity.class, bestPay).setup().get();
        // The BestPay screen's own result code is passed back to the top-up screen as the answer
        // of its request.
        shadowOf(screen).receiveResult(bestPay, shadowOf(payScreen).getResultCode(), null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Alipay is not installed either.
        tap(screen, R.id.aliPay);
        tap(screen, R.id.submit);
        // Three toasts in all: the empty amount one, BestPay's failure and this one, so the WeChat
        // attempt showed none.
        Wait.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 3);
        assertFalse(screen.isFinishing());
        assertEquals("128.50", serverBalance());

        // the payment host's word that the BestPay order is paid raises the balance the me tab shows
        TestServer.markPaid(bestPay.getStringExtra("order").replaceAll(".*ORDERSEQ=([^&]*).*", "$1"));
        MainActivity main = Session.openMain().get();
        MeTabJobTest.tab(main, 3);
        // The 50 paid through BestPay raises 128.50 to 178.50, shown after the full-width yuan
        // sign.
        Wait.until(() -> "\uffe5 178.50".equals(MeTabJobTest.text(main, R.id.balance)));
    }

    /** The balance the server holds for the logged-in user. */
    static String serverBalance() {
        // Reads the balance with the token of the user stored at login, skipping the app's
        // screens.
        try (InputStream in = new URL("https://openapi.backend.example/base-service/user/details?token="
                + new UserRepository().getUser().realmGet$token()).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("balance").getAsString();
        } catch (Exception e) {
            // Any network or parse failure fails the calling test, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
