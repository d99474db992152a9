/*
 * Exercises the orders tab and the order and UIM screens it leads to, under Robolectric, with a
 * reset TestServer and a logged-in agent set up before each test. list and list2 ask AppUtils for
 * the child page matching the tab's current category. search types into the tab's search field and
 * taps search. The row helpers measure and lay out a RecyclerView at a fixed size before looking
 * up a child view. The tap helper and most lookups idle the main looper first, so posted fragment
 * transactions and click work have run before anything is checked.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.activity.OrderDetailActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerActivity;
import com.tortanor.commissionagent.ui.activity.UimManagerNoticeActivity;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;
import com.tortanor.commissionagent.util.AppUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders tab: the agent's orders by category, state and search, and what can be done with them. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void logIn() {
        TestServer.ensureStarted();
        TestServer.reset();
        Session.login("13800000001", "abc12345");
        // Intents queued by the login are dropped from the application's queue, so later lookups
        // start empty.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The job: the orders tab opens on the card orders, ten a page and the rest on a pull; a
     * search without a match empties the list; the recharges show under their category; the
     * broadband category (opened after it, so its page is not at its tab's index) searches by
     * order number, the others by phone; a row opens the order's detail.
     */
    @Test
    public void theOrdersTabListsTheAgentsOrdersByCategoryAndSearch() {
        MainActivity main = Session.openMain().get();
        ((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(1).performClick();
        OrderPageMainFragment orders = find(main.getSupportFragmentManager().getFragments(), OrderPageMainFragment.class);
        OrderPageListFragment cards = list(orders);
        Wait.until(() -> cards.adapter.getItemCount() == 10);
        cards.refreshLayout.autoLoadMore();
        // The second page adds 2 orders, for 12 in all.
        Wait.until(() -> cards.adapter.getItemCount() == 12);
        assertEquals("订单编号：T202406150002", text(row(cards, 0), R.id.orderNo));
        assertEquals("未付款订单", text(row(cards, 0), R.id.orderStatus));
        // Only an unpaid order shows the action buttons; the row at index 2 hides them.
        assertEquals(View.VISIBLE, row(cards, 0).findViewById(R.id.btnLayout).getVisibility());
        assertEquals(View.GONE, row(cards, 2).findViewById(R.id.btnLayout).getVisibility());

        search(orders, "1891234000");
        // A phone prefix keeps the 9 matching card orders. A number with no match empties the
        // list, and no error is shown.
        Wait.until(() -> cards.adapter.getItemCount() == 9);
        search(orders, "13500000000");
        Wait.until(() -> cards.adapter.getItemCount() == 0);

        tap(main, R.id.rechargePhone);
        // The recharge page is not an OrderPageListFragment, so it is fetched through list2 and
        // cast to its own type.
        OrderPagePhoneRechargeListFragment recharges = (OrderPagePhoneRechargeListFragment) list2(orders);
        Wait.until(() -> recharges.adapter.getItemCount() == 10);

        tap(main, R.id.broadPrecess);
        // The search hint switches to order numbers for the broadband category.
        assertEquals("请输入订单编号", ((EditText) main.findViewById(R.id.searchEdit)).getHint().toString());
        OrderPageListFragment broadband = list(orders);
        Wait.until(() -> broadband.adapter.getItemCount() == 3);
        search(orders, "T20240614");
        Wait.until(() -> broadband.adapter.getItemCount() == 1);

        row(broadband, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A row's detail is opened with only the order number as its extra.
        assertEquals("T202406140003", detail.getStringExtra("orderId"));
    }

    /**
     * An unpaid order is cancelled from its row and turns withdrawn, another's detail goes to the
     * cashier; a failed order's detail takes a new UIM for its main or secondary card only when it
     * is 19 digits long and a card of the agent's stock, which it then leaves.
     */
    @Test
    public void anUnpaidOrderIsCancelledAndAFailedOneTakesAUimFromTheStock() {
        MainActivity main = Session.openMain().get();
        ((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(1).performClick();
        OrderPageListFragment cards = list(find(main.getSupportFragmentManager().getFragments(), OrderPageMainFragment.class));
        Wait.until(() -> cards.adapter.getItemCount() == 10);
        row(cards, 0).findViewById(R.id.cancelOrder).performClick();
        Wait.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel toast comes before the list reloads. The second wait needs the reloaded first
        // page and row 0's new status, trimmed because the label may carry surrounding spaces.
        Wait.until(() -> cards.adapter.getItemCount() == 10 && "已撤单".equals(text(row(cards, 0), R.id.orderStatus).trim()));
        assertEquals("订单编号：T202406150002", text(row(cards, 0), R.id.orderNo));
        assertEquals(View.GONE, row(cards, 0).findViewById(R.id.btnLayout).getVisibility());

        OrderDetailActivity unpaid = detail("T202406150001");
        // substring(5) drops the five-character status prefix that the failed order's label shows
        // in full below. The remaining status is then joined with the pay type.
        assertEquals("未付款订单 余额支付", text(unpaid, R.id.orderStatu).substring(5) + " " + text(unpaid, R.id.payType));
        tap(unpaid, R.id.submit);
        // Paying hands the order to the cashier as CashierData, and the detail screen finishes
        // once it has started that screen.
        CashierData pay = (CashierData) shadowOf(unpaid).getNextStartedActivity().getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        assertEquals("2 T202406150001 50.00", pay.rechargeType + " " + pay.tradeId + " " + pay.total_fee);
        assertTrue(unpaid.isFinishing());

        OrderDetailActivity detail = detail("T202406140002");
        assertEquals("集团4G", text(detail, R.id.giftType));
        assertEquals("订单状态：受理失败", text(detail, R.id.orderStatu));
        assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());
        // The first child of the secondary-card container is the secondary card.
        ViewGroup secondary = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.fkView)).getChildAt(0);
        assertEquals("18912340012", text(secondary, R.id.phone));

        editUim(detail.findViewById(R.id.update), "898603192400000");
        // The length is checked locally. A 15-digit value gets its toast at once, so no wait is
        // needed, while the 19-digit values below need the server's answer.
        assertEquals("请输入19位uim卡号", ShadowToast.getTextOfLatestToast());
        editUim(detail.findViewById(R.id.update), "8986031924000000099");
        Wait.until(() -> "该UIM卡不在您的库存中".equals(ShadowToast.getTextOfLatestToast()));
        editUim(secondary.findViewById(R.id.update), "8986031924000000002");
        // The secondary card takes a card from the stock, and the card is shown right away.
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8986031924000000002", text(secondary, R.id.uim));

        editUim(detail.findViewById(R.id.update), "8986031924000000002");
        // The same card is no longer in stock, so assigning it to the main card is refused.
        Wait.until(() -> "该UIM卡不在您的库存中".equals(ShadowToast.getTextOfLatestToast()));
        OrderDetailActivity again = detail("T202406140002");
        // A fresh detail shows that the main card kept its old UIM and the secondary card kept the
        // new one.
        assertEquals("8986031924000000090", text(again, R.id.uimNumber));
        assertEquals("8986031924000000002", text(((ViewGroup) again.findViewById(R.id.fkView)).getChildAt(0), R.id.uim));
    }

    /**
     * The UIM stock from the me tab: the agent's batches and the cards of those received; a
     * received batch joins the stock, a refused one does not.
     */
    @Test
    public void aReceivedBatchOfUimCardsJoinsTheStockAndARefusedOneDoesNot() {
        MainActivity main = Session.openMain().get();
        ((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(3).performClick();
        // Idling lets the me tab's view be created before its UIM row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, R.id.uimManager);
        UimManagerActivity stock = Robolectric.buildActivity(UimManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        UimManagerListFragment batches = page(stock, 0);
        UimManagerListFragment cards = page(stock, 1);
        // Page 0 lists the 3 batches, and page 1 lists the 5 cards already in stock.
        Wait.until(() -> batches.adapter.getItemCount() == 3 && cards.adapter.getItemCount() == 5);
        assertEquals("6月第2批UIM卡（2张）", text(row(batches, 1), R.id.noticeName));
        assertEquals(View.VISIBLE, row(batches, 1).findViewById(R.id.hasReceived).getVisibility());
        assertEquals(View.GONE, row(batches, 2).findViewById(R.id.hasReceived).getVisibility());
        assertEquals("8986031924000000001(17700000001)", text(row(cards, 0), R.id.uim));
        // Each row's state is followed by a space, including the last row, so the expected string
        // ends with one.
        assertEquals("在库 在库 已售 已丢卡 已作废 ", states(cards));

        handle(stock, batches, 1, true);
        // Receiving batch 1, which holds 2 cards, raises the stock from 5 to 7 and hides the
        // batch's received marker.
        Wait.until(() -> cards.adapter.getItemCount() == 7 && row(batches, 1).findViewById(R.id.hasReceived).getVisibility() == View.GONE);
        handle(stock, batches, 0, false);
        Wait.until(() -> row(batches, 0).findViewById(R.id.hasReceived).getVisibility() == View.GONE);
        // Refusing batch 0 only changes that batch's marker; the stock stays at 7.
        assertEquals(7, cards.adapter.getItemCount());
    }

    /** Opens batch row i, sees its cards and receives or refuses it. */
    private static void handle(UimManagerActivity stock, UimManagerListFragment batches, int i, boolean receive) {
        row(batches, i).performClick();
        UimManagerNoticeActivity notice = Robolectric.buildActivity(UimManagerNoticeActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
        UimManagerListFragment batch = (UimManagerListFragment) notice.getSupportFragmentManager().findFragmentById(R.id.uimList);
        // Each batch here holds 2 cards, and its list loads before the buttons are used.
        Wait.until(() -> batch.adapter.getItemCount() == 2);
        tap(notice, receive ? R.id.receiveUim : R.id.refuseUim);
        shadowOf(Looper.getMainLooper()).idle();
        // Receiving or refusing takes a confirmation dialog, which is confirmed here.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure).performClick();
        // The top button area hides once the server has accepted the choice, and the title then
        // names the result.
        Wait.until(() -> notice.findViewById(R.id.topLayout).getVisibility() == View.GONE);
        assertEquals(receive ? "已收到的uim卡" : "已拒收的uim卡", text(notice, R.id.tv_top_bar_title));
        assertEquals(receive ? "已接收" : "已拒收", ShadowToast.getTextOfLatestToast());
    }

    private static UimManagerListFragment page(UimManagerActivity stock, int i) {
        // Idling first lets the pager create its pages before the adapter is asked for one.
        shadowOf(Looper.getMainLooper()).idle();
        return (UimManagerListFragment) ((FragmentListPagerAdapter) stock.viewPager.getAdapter()).getItem(i);
    }

    private static String states(UimManagerListFragment cards) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < cards.adapter.getItemCount(); i++) all.append(text(row(cards, i), R.id.hasAllowDistribute)).append(' ');
        return all.toString();
    }

    private static OrderDetailActivity detail(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        Wait.until(() -> orderId.equals(text(detail, R.id.orderId)));
        return detail;
    }

    /** Taps the edit button, types the UIM into the dialog and confirms. */
    private static void editUim(View button, String uim) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_content)).setText(uim);
        dialog.findViewById(R.id.dialog_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list page the orders tab shows. */
    static OrderPageListFragment list(OrderPageMainFragment orders) {
        return (OrderPageListFragment) list2(orders);
    }

    static OrderPageMainFragment.SearchListener list2(OrderPageMainFragment orders) {
        shadowOf(Looper.getMainLooper()).idle();
        // Pending child fragment transactions are run first, so the page found is the one for the
        // current tab.
        return AppUtils.getCurrentListFragment(orders.getChildFragmentManager(), orders.currentTab);
    }

    static void search(OrderPageMainFragment orders, String keyword) {
        orders.searchEdit.setText(keyword);
        tap(orders.getActivity(), R.id.search);
    }

    static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs the work it posted, so callers see its effect right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T find(List<Fragment> fragments, Class<T> type) {
        // The first fragment of the type wins. When none matches, an AssertionError names the
        // type.
        for (Fragment f : new ArrayList<>(fragments)) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View row(OrderPageListFragment list, int position) {
        return row(list.recyclerView, position);
    }

    static View row(UimManagerListFragment list, int position) {
        return row(list.recyclerView, position);
    }

    static View row(RecyclerView recyclerView, int position) {
        // Same fixed measure and layout as for the notice list, so findViewByPosition can return
        // child views.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    static String text(android.app.Activity activity, int id) {
        // Searching from the decor view covers the whole window of the activity.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
