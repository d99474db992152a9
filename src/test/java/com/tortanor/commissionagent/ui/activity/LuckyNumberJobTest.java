package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.testing.Ui.follow;
import static com.tortanor.commissionagent.testing.Ui.row;
import static com.tortanor.commissionagent.testing.Prompts.tap;
import static com.tortanor.commissionagent.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.BFOrderListFragment;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The lucky-number shop (menu 18): numbers searched by rule and city, one ordered to an address
 * saved on the way (an order without one is refused first), found unpaid among the orders and paid
 * at the cashier, or cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumberJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void aNumberIsSearchedOrderedAndPaidAtTheCashier() {
        BFNumberHomeActivity home = openShop();
        RecyclerView grid = home.findViewById(R.id.recyclerView);

        // The filters: the rule 爱情号 and the city 四川省-成都市, then 搜索.
        tap(home.findViewById(R.id.searchTopView));
        tap(home.findViewById(R.id.numberRule));
        pick(home, "爱情号");
        tap(home.findViewById(R.id.numberAffiliation));
        pick(home, "四川省");
        pick(home, "成都市");
        tap(home.findViewById(R.id.search));
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("186 2800 5200", text(row(grid, 0), R.id.mobileNumber));
        assertEquals("199 0800 1314", text(row(grid, 1), R.id.mobileNumber));

        CashierData order = order(home, row(grid, 1));
        assertEquals("99", order.total_fee);

        // 我的 → 待支付: the order waits there; 去支付 opens the cashier, the balance pays it.
        RecyclerView unpaid = orders(home, R.id.noPay);
        Wait.until(() -> unpaid.getAdapter().getItemCount() == 1);
        assertEquals("待支付", text(row(unpaid, 0), R.id.bfOrderState));
        tap(row(unpaid, 0).findViewById(R.id.bfOrderGoPay));
        CaShierActivity cashier = follow((Activity) unpaid.getContext(), CaShierActivity.class);
        assertEquals("7", ((CashierData) cashier.getIntent().getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA)).rechargeType);
        tap(cashier.findViewById(R.id.submit));
        CashierJobTest.type("123456");
        Wait.until(cashier::isFinishing);

        RecyclerView toShip = orders(home, R.id.noSend);
        Wait.until(() -> toShip.getAdapter().getItemCount() == 2);
        assertEquals(order.tradeId, text(row(toShip, 0), R.id.bfOrderNumber));
        assertEquals("待发货", text(row(toShip, 0), R.id.bfOrderState));
    }

    /**
     * An unpaid order counts down the hour its number is held; cancelled, it lets the number go
     * back on sale.
     */
    @Test
    public void aCancelledOrderReleasesItsNumber() {
        BFNumberHomeActivity home = openShop();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        CashierData order = order(home, row(grid, 0));
        Wait.until(() -> grid.getAdapter().getItemCount() == 9);

        RecyclerView unpaid = orders(home, R.id.noPay);
        Wait.until(() -> unpaid.getAdapter().getItemCount() == 1);
        View row = row(unpaid, 0);
        assertEquals(order.tradeId, text(row, R.id.bfOrderNumber));
        assertTrue(text(row, R.id.bfOrderActivityTime).startsWith("号码释放倒计时：00:59:"));
        tap(row.findViewById(R.id.bfOrderCancel));
        tap("确定");
        Wait.until(() -> "已取消".equals(text(row, R.id.bfOrderState)));
        assertEquals(View.GONE, row.findViewById(R.id.bfOrderGoPay).getVisibility());

        tap(home.findViewById(R.id.bf_number));
        tap(home.findViewById(R.id.reset));
        Wait.until(() -> grid.getAdapter().getItemCount() == 10);
    }

    /**
     * The search's own checks: a price range that starts above its end is refused; an excluded
     * digit (不含0) leaves only the numbers without it.
     */
    @Test
    public void theSearchChecksItsPriceRangeAndExcludesDigits() {
        BFNumberHomeActivity home = openShop();
        RecyclerView grid = home.findViewById(R.id.recyclerView);

        tap(home.findViewById(R.id.searchTopView));
        ((EditText) home.findViewById(R.id.startPrice)).setText("500");
        ((EditText) home.findViewById(R.id.endPrice)).setText("100");
        tap(home.findViewById(R.id.search));
        assertTrue(Prompts.showing("起始价格必须小于最大价格"));

        ((EditText) home.findViewById(R.id.startPrice)).setText("");
        ((EditText) home.findViewById(R.id.endPrice)).setText("");
        tap(home.findViewById(R.id.notNum0));
        tap(home.findViewById(R.id.search));
        Wait.until(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("177 7316 8899", text(row(grid, 0), R.id.mobileNumber));
    }

    /** The shop as the home menu (code 18) opens it for a logged-in user, its first numbers shown. */
    private static BFNumberHomeActivity openShop() {
        TestServer.ensureStarted();
        TestServer.reset();
        MainActivity main = follow(Session.login("13800000001", "abc12345"), MainActivity.class);
        HomeTeleServiceItemHolder.openByMenuType("18", main, "靓号优选");
        BFNumberHomeActivity home = follow(main, BFNumberHomeActivity.class);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        Wait.until(() -> grid.getAdapter().getItemCount() == 10);
        return home;
    }

    /**
     * Orders the number of the row with its first combo to an address the user adds on the way
     * (an order without one is refused first); the cashier opens for it (and is left).
     */
    private static CashierData order(BFNumberHomeActivity home, View number) {
        tap(number);
        BFNumberDetailActivity detail = follow(home, BFNumberDetailActivity.class);
        // the address list, the number's id and its combos arrive by separate calls
        Wait.until(() -> "新增地址".equals(text(detail, R.id.addressTv)) && detail.orderRequest.phoneId != null
                && "5G畅享129元套餐".equals(text(detail, R.id.comboTitle)));
        tap(detail.findViewById(R.id.goPay));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        tap(detail.findViewById(R.id.addAddress));
        BFAddAddressActivity add = follow(detail, BFAddAddressActivity.class);
        ((EditText) add.findViewById(R.id.acceptUserTv)).setText("李明");
        ((EditText) add.findViewById(R.id.phoneTv)).setText("13800000001");
        ((EditText) add.findViewById(R.id.detailAddressTv)).setText("春熙路88号");
        tap(add.findViewById(R.id.addressTv));
        pick(add, "四川省");
        pick(add, "成都市");
        pick(add, "锦江区");
        tap(add.findViewById(R.id.saveAddress));
        Wait.until(add::isFinishing);
        assertEquals("四川省成都市锦江区 春熙路88号", text(detail, R.id.addressTv));

        tap(detail.findViewById(R.id.goPay));
        Wait.until(detail::isFinishing);
        Intent toCashier = shadowOf(detail).getNextStartedActivity();
        CashierData order = (CashierData) toCashier.getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        assertEquals("7", order.rechargeType);
        return order;
    }

    /** 我的, then one of its order entries: the list of the tab that opens. */
    private static RecyclerView orders(BFNumberHomeActivity home, int entry) {
        tap(home.findViewById(R.id.bf_me));
        tap(home.findViewById(entry));
        BFNumberOrderActivity orders = follow(home, BFNumberOrderActivity.class);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (((BFOrderListFragment) f).type == orders.viewPager.getCurrentItem()) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no list shows");
    }

    /** Taps the row of the picker the screen opened. */
    private static void pick(Activity from, String name) {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        SelectItemActivity picker = follow(from, SelectItemActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(list, i), R.id.name))) {
                tap(row(list, i));
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
