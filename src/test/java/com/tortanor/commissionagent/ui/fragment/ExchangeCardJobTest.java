package com.tortanor.commissionagent.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.ExchangeCardDetailActivity;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tortanor.commissionagent.ui.fragment.OrdersJobTest.find;
import static com.tortanor.commissionagent.ui.fragment.OrdersJobTest.row;
import static com.tortanor.commissionagent.ui.fragment.OrdersJobTest.search;
import static com.tortanor.commissionagent.ui.fragment.OrdersJobTest.tap;
import static com.tortanor.commissionagent.ui.fragment.OrdersJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** SIM replacement (补换卡): the form, its payment at the cashier and the records. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCardJobTest {

    @Before
    public void logIn() {
        TestServer.ensureStarted();
        TestServer.reset();
        Session.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The records in the orders tab, ten a page, by state and by phone; an unpaid one goes to the
     * cashier as a replacement (rechargeType 8), a row to its detail with the signature.
     */
    @Test
    public void theRecordsShowEachReplacementWithItsState() {
        MainActivity main = Session.openMain().get();
        ((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(1).performClick();
        OrderPageMainFragment orders = find(main.getSupportFragmentManager().getFragments(), OrderPageMainFragment.class);
        tap(main, R.id.exchangeCard);
        ExchangeCardPageFragment pages = find(orders.getChildFragmentManager().getFragments(), ExchangeCardPageFragment.class);
        ExchangeCardPageListFragment all = records(orders);
        Wait.until(() -> all.adapter.getItemCount() == 10);
        all.refreshLayout.autoLoadMore();
        Wait.until(() -> all.adapter.getItemCount() == 11);
        assertEquals("订单编号：EC100011", text(row(all.recyclerView, 0), R.id.orderNo));
        assertEquals("受理成功", text(row(all.recyclerView, 0), R.id.orderStatus));

        ((android.support.design.widget.TabLayout) pages.getView().findViewById(R.id.toolbar_tab)).getTabAt(6).select();
        ExchangeCardPageListFragment unpaid = records(orders);
        Wait.until(() -> unpaid.adapter.getItemCount() == 1);
        View row = row(unpaid.recyclerView, 0);
        assertEquals("未付款订单", text(row, R.id.orderStatus));
        row.findViewById(R.id.goPay).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(CaShierActivity.class.getName(), pay.getComponent().getClassName());
        CashierData data = (CashierData) pay.getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        assertEquals("8 EC100007 20.00", data.rechargeType + " " + data.tradeId + " " + data.total_fee);

        ((android.support.design.widget.TabLayout) pages.getView().findViewById(R.id.toolbar_tab)).getTabAt(3).select();
        ExchangeCardPageListFragment accepted = records(orders);
        Wait.until(() -> accepted.adapter.getItemCount() == 4);
        search(orders, "13900003333");
        Wait.until(() -> accepted.adapter.getItemCount() == 2);

        row(accepted.recyclerView, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ExchangeCardDetailActivity detail = Robolectric.buildActivity(ExchangeCardDetailActivity.class, open).setup().get();
        Wait.until(() -> "13900003333".equals(text(detail, R.id.phone)));
        assertEquals("赵敏 510104197707071234 受理成功 张伟 ￥20.00", text(detail, R.id.name) + " " + text(detail, R.id.idNumber) + " "
                + text(detail, R.id.state) + " " + text(detail, R.id.loader) + " " + text(detail, R.id.amount));
        assertNotNull(((android.widget.ImageView) detail.findViewById(R.id.signImg)).getDrawable());
    }

    /** The list page the replacement records show. */
    private static ExchangeCardPageListFragment records(OrderPageMainFragment orders) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ExchangeCardPageListFragment) com.tortanor.commissionagent.util.AppUtils.getCurrentListFragment(orders.getChildFragmentManager(), orders.currentTab);
    }
}
