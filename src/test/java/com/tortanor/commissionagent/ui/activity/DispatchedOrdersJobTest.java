/*
 * Robolectric tests of the dispatched-order screen (menu 12) against the test server, which
 * dispatches orders to the agent. Orders are read through the list pages inside the screen's
 * fragments, found by their "status" argument; the first test brings orders in by running the poll
 * service from the intent the screen started, the second dispatches before login so the pages load
 * them directly. The tests then take up, transfer, hold and return orders and check how rows move
 * between the received list, the held list and the history.
 */
package com.tortanor.commissionagent.ui.activity;

import static com.tortanor.commissionagent.testing.Ui.follow;
import static com.tortanor.commissionagent.testing.Ui.row;
import static com.tortanor.commissionagent.testing.Prompts.tap;
import static com.tortanor.commissionagent.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.ReceiveDistributeOrderService;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Prompts;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.OrderDistributeTakeOrderFragment;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Dispatched orders (menu 12): the server dispatches two orders, receiving is switched on and the
 * poll of ReceiveDistributeOrderService brings them into the list with a notification; one is
 * taken up (办理: contacted, then the business to open), the other transferred to a distributor
 * (a transfer without a target, or to someone else, is refused first) and leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchedOrdersJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void dispatchedOrdersArePolledTakenUpAndTransferred() {
        // Each test resets the server itself, since the class has no @Before.
        TestServer.ensureStarted();
        TestServer.reset();
        MainActivity main = follow(Session.login("13800000001", "abc12345"), MainActivity.class);
        HomeTeleServiceItemHolder.openByMenuType("12", main, "派单");
        DistributeOrderActivity activity = follow(main, DistributeOrderActivity.class);
        // The received page is fetched before any dispatch, so the two orders can only reach it
        // through the poll.
        RecyclerView list = list(activity, "1,3");
        TestServer.dispatch("13800000001", "赵敏", "13688880201", "成都市锦江区东大街1号", "5G畅享129元套餐");
        TestServer.dispatch("13800000001", "孙杰", "13688880202", "成都市青羊区西大街2号", "宽带300M");

        // Receiving on: the list starts the poll, which finds both orders.
        tap(activity.findViewById(R.id.slideSwitch));
        // Robolectric does not run started services, so the poll is built from the intent the
        // screen asked to start, and startCommand runs it once.
        ServiceController<ReceiveDistributeOrderService> poll = Robolectric.buildService(ReceiveDistributeOrderService.class,
                startedPoll(activity)).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both the notification and the two rows have to appear before the test goes on.
        Wait.until(() -> shadowOf(notifications).size() > 0 && list.getAdapter().getItemCount() == 2);
        assertEquals("派送订单通知", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        // The poll service is destroyed once both orders are listed.
        poll.destroy();

        // 办理: the customer is contacted, then the business is chosen.
        View taken = row(list, 0);
        // Row 0 holds the order dispatched second.
        assertEquals("客户姓名：孙杰", text(taken, R.id.userName));
        assertEquals("已接收", text(taken, R.id.orderType));
        tap(taken.findViewById(R.id.submit));
        Wait.until(() -> Prompts.showing("开卡业务"));
        tap("开卡业务");
        Intent business = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), business.getComponent().getClassName());
        // The order number of the row is passed to the business screen as pdTradeNo.
        assertEquals(text(taken, R.id.orderNumber), business.getStringExtra("pdTradeNo"));
        // The row is looked up again because its state changes only after the server answers.
        Wait.until(() -> "已联系".equals(text(row(list, 0), R.id.orderType)));

        // 转派: no target first, then a distributor of the agent (我的分销商 lists them).
        DistributorListActivity distributors = Robolectric.buildActivity(DistributorListActivity.class).setup().get();
        RecyclerView mine = distributors.findViewById(R.id.recyclerView);
        Wait.until(() -> mine.getAdapter().getItemCount() > 0);
        // The row shows the account after the "账号:" label, which is cut off.
        String distributor = text(row(mine, 0), R.id.username).substring("账号:".length());
        View moved = row(list, 1);
        assertEquals("客户姓名：赵敏", text(moved, R.id.userName));
        tap(moved.findViewById(R.id.repeat));
        Dialog transfer = ShadowDialog.getLatestDialog();
        tap(transfer.findViewById(R.id.dialog_ensure));
        // An empty target is refused by the dialog itself, so the toast is read at once.
        assertEquals("请输入转派对象", ShadowToast.getTextOfLatestToast());
        ((EditText) transfer.findViewById(R.id.target)).setText("13800000002");
        tap(transfer.findViewById(R.id.dialog_ensure));
        // 13800000002 is refused by the server, hence the wait.
        Wait.until(() -> "转派对象不是您的分销商".equals(ShadowToast.getTextOfLatestToast()));
        // The transfer dialog is opened anew after the refusal and the newest dialog is used.
        tap(moved.findViewById(R.id.repeat));
        transfer = ShadowDialog.getLatestDialog();
        ((EditText) transfer.findViewById(R.id.target)).setText(distributor);
        tap(transfer.findViewById(R.id.dialog_ensure));
        // The transferred order leaves the list, leaving only the order taken up.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("客户姓名：孙杰", text(row(list, 0), R.id.userName));
    }


    /**
     * 留单 needs a remark and a time and moves the order to the held tab; 退单 takes a reason and
     * ends it; the history (全部) lists every order of the agent with its state.
     */
    @Test
    public void heldAndReturnedOrdersMoveOnAndShowInTheHistory() {
        TestServer.ensureStarted();
        TestServer.reset();
        TestServer.dispatch("13800000001", "赵敏", "13688880201", "成都市锦江区东大街1号", "5G畅享129元套餐");
        TestServer.dispatch("13800000001", "孙杰", "13688880202", "成都市青羊区西大街2号", "宽带300M");
        MainActivity main = follow(Session.login("13800000001", "abc12345"), MainActivity.class);
        HomeTeleServiceItemHolder.openByMenuType("12", main, "派单");
        DistributeOrderActivity activity = follow(main, DistributeOrderActivity.class);
        RecyclerView received = list(activity, "1,3");
        // Status "2" is the page of held orders.
        RecyclerView held = list(activity, "2");
        Wait.until(() -> received.getAdapter().getItemCount() == 2);
        // The total counts the agent's orders in the history, which holds four once both orders
        // move on.
        assertEquals("全部：4单", text(activity, R.id.allOrderNumberText));

        tap(row(received, 0).findViewById(R.id.remarkOrder));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.remark)).setText("客户周末在家");
        tap(remark.findViewById(R.id.dialog_ensure));
        // A remark without a time is refused.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        tap(remark.findViewById(R.id.selectTime));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 5 is June, which the held row shows as month 6.
        date.updateDate(2024, 5, 8);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(remark.findViewById(R.id.dialog_ensure));
        Wait.until(() -> received.getAdapter().getItemCount() == 1 && held.getAdapter().getItemCount() == 1);
        assertEquals("留单时间：2024-6-8 9:30", text(row(held, 0), R.id.receiptScheduledTime));
        assertEquals("我的备注：客户周末在家", text(row(held, 0), R.id.receiptRemark));

        tap(row(received, 0).findViewById(R.id.quitOrder));
        Dialog back = ShadowDialog.getLatestDialog();
        // Tapping the reason's text selects it before confirming.
        tap("联系不上客户");
        tap(back.findViewById(R.id.dialog_ensure));
        Wait.until(() -> received.getAdapter().getItemCount() == 0);

        tap(activity.findViewById(R.id.allOrderNumber));
        // The history is a separate fragment whose list is read after tapping the total.
        RecyclerView history = activity.findViewById(R.id.distributeOrderPageListFragment).findViewById(R.id.recyclerView);
        Wait.until(() -> history.getAdapter().getItemCount() == 4);
        assertEquals("留单", text(row(history, 0), R.id.orderType));
        assertEquals("退单", text(row(history, 1), R.id.orderType));
        // Finished orders in the history offer no 办理 button.
        assertEquals(View.GONE, row(history, 0).findViewById(R.id.submit).getVisibility());
    }

    /** The start of the poll service (the map's location service aside). */
    private static Intent startedPoll(Activity activity) {
        // Started services other than the poll (such as the location service) are popped one by
        // one until the poll's intent is next; a null peek keeps waiting.
        Wait.until(() -> {
            Intent next = shadowOf(activity).peekNextStartedService();
            if (next == null || next.getComponent().getClassName().equals(ReceiveDistributeOrderService.class.getName())) return next != null;
            shadowOf(activity).getNextStartedService();
            return false;
        });
        return shadowOf(activity).getNextStartedService();
    }

    /** The list page of the orders in these states. */
    private static RecyclerView list(DistributeOrderActivity activity, String states) {
        // The pages sit two fragment levels down: the order fragment, its take-order fragment,
        // then one page per status string; the first page whose argument equals states wins.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.orderDistributeFragment).getChildFragmentManager().getFragments()) {
            if (!(f instanceof OrderDistributeTakeOrderFragment)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (states.equals(page.getArguments().getString("status"))) return page.getView().findViewById(R.id.recyclerView);
            }
        }
        // No page with these states fails the test.
        throw new AssertionError("no list of " + states);
    }





}
