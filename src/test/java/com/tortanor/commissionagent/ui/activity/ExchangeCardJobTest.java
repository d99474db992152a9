package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.testing.Screens;
import com.tortanor.commissionagent.testing.Session;
import com.tortanor.commissionagent.testing.TestServer;
import com.tortanor.commissionagent.testing.Wait;
import com.tortanor.commissionagent.ui.fragment.ExchangeCardPageFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageMainFragment;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;
import com.tortanor.commissionagent.util.AppUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.tortanor.commissionagent.ui.activity.SaleScreens.idle;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.rows;
import static com.tortanor.commissionagent.ui.activity.SaleScreens.start;
import static com.tortanor.commissionagent.testing.Prompts.tap;
import static com.tortanor.commissionagent.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SIM replacement (补换卡): the form, its payment at the cashier and the records. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCardJobTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void logIn() {
        TestServer.ensureStarted();
        TestServer.reset();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        SaleScreens.install("com.lanravex.nfcreader", "1.0.4");
        Session.login("13800000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The job: the replacement menu opens the form; the customer's card is read, the number typed,
     * a UIM the agent does not hold is refused and one of the stock taken, the ID photos and the
     * signature added; the portrait check runs (asked again after 3 s) and the replacement goes to
     * the cashier, is paid from the balance and shows in its detail and first in the records.
     */
    @Test
    public void aReplacementIsSubmittedPaidAtTheCashierAndListed() throws Exception {
        MainActivity main = Session.openMain().get();
        ExchangeCardActivity form = openForm(main);
        assertEquals(View.VISIBLE, form.findViewById(R.id.editPhoneNumber).getVisibility());

        SaleScreens.readByNfc(form, SaleScreens.CARD_XML);
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        ((EditText) form.findViewById(R.id.editPhoneNumber)).setText("13900001111");
        ((EditText) form.findViewById(R.id.uimText)).setText("8986031900000000002");
        Wait.until(() -> "该UIM卡不在您的库存中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(form, R.id.uimText));
        ((EditText) form.findViewById(R.id.uimText)).setText("8986031924000000001");
        Wait.until(() -> text(form, R.id.uimText).equals("8986031924000000001 "));

        SaleScreens.addPhotosAndSignature(form);
        tap(form.findViewById(R.id.submit));
        Wait.until(() -> {
            idle(500);
            return shadowOf(form).peekNextStartedActivity() != null;
        });
        Intent pay = shadowOf(form).getNextStartedActivity();
        CashierData data = (CashierData) pay.getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        assertEquals("8 EC100013 20.00", data.rechargeType + " " + data.tradeId + " " + data.total_fee);
        assertTrue(form.isFinishing());

        CaShierActivity cashier = start(CaShierActivity.class, pay);
        CashierJobTest.tap(cashier, R.id.submit);
        CashierJobTest.type("123456");
        Wait.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        StatusAdActivity done = start(StatusAdActivity.class, shadowOf(cashier).getNextStartedActivity());
        Wait.until(() -> "108.50".equals(new UserRepository().getUser().realmGet$balance()));
        tap(done.findViewById(R.id.toOrder));
        ExchangeCardDetailActivity detail = start(ExchangeCardDetailActivity.class, shadowOf(done).getNextStartedActivity());
        Wait.until(() -> "13900001111".equals(text(detail, R.id.phone)));
        assertEquals("李四 8986031924000000001 正在受理 ￥20.00", text(detail, R.id.name) + " " + text(detail, R.id.uim) + " "
                + text(detail, R.id.state) + " " + text(detail, R.id.amount));

        List<View> records = records(main).rows;
        assertEquals("订单编号：EC100013 正在受理", text(records.get(0), R.id.orderNo) + " " + text(records.get(0), R.id.orderStatus));
    }

    /**
     * A number is replaced only for its holder: another's is refused at submission. A card read
     * without its photo gives a low portrait score, and the replacement goes on once the agent asks
     * for a manual review.
     */
    @Test
    public void anotherPersonsNumberIsRefusedAndALowScoreGoesOnToManualReview() throws Exception {
        MainActivity main = Session.openMain().get();
        ExchangeCardActivity form = openForm(main);
        SaleScreens.readByNfc(form, SaleScreens.CARD_XML.replace("<identityPic>QUJD</identityPic>", ""));
        Wait.until(() -> text(form, R.id.number).equals("510104199203154321"));
        ((EditText) form.findViewById(R.id.editPhoneNumber)).setText("13900002222");
        ((EditText) form.findViewById(R.id.uimText)).setText("8986031924000000002");
        Wait.until(() -> text(form, R.id.uimText).equals("8986031924000000002 "));
        SaleScreens.addPhotosAndSignature(form);

        tap(form.findViewById(R.id.submit));
        Wait.until(() -> SaleScreens.dialogShows("该号码不属于此证件，无法补换卡"));
        SaleScreens.tapInDialog("确定");

        ((EditText) form.findViewById(R.id.editPhoneNumber)).setText("13900001111");
        tap(form.findViewById(R.id.submit));
        Wait.until(() -> {
            idle(500);
            return SaleScreens.dialogShows("人像比对分数较低，是否提交人工审核？");
        });
        SaleScreens.tapInDialog("确定");
        Wait.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        CashierData data = (CashierData) shadowOf(form).getNextStartedActivity().getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        assertEquals("8 20.00", data.rechargeType + " " + data.total_fee);
    }

    /**
     * The records in the orders tab, ten a page, by state and by phone; an unpaid one goes to the
     * cashier as a replacement (rechargeType 8), a row to its detail with the signature.
     */
    @Test
    public void theRecordsShowEachReplacementWithItsState() {
        MainActivity main = Session.openMain().get();
        Records all = records(main);
        all.refresh.autoLoadMore();
        Wait.until(() -> all.list.getAdapter().getItemCount() == 11);
        assertEquals("受理成功", text(rows(all.list).get(0), R.id.orderStatus));

        Records unpaid = records(main, 6, 1);
        View row = unpaid.rows.get(0);
        assertEquals("未付款订单", text(row, R.id.orderStatus));
        tap(row.findViewById(R.id.goPay));
        CashierData data = (CashierData) shadowOf(main).getNextStartedActivity().getSerializableExtra(CaShierActivity.EXTRA_CASHIER_DATA);
        assertEquals("8 EC100007 20.00", data.rechargeType + " " + data.tradeId + " " + data.total_fee);

        Records accepted = records(main, 3, 4);
        ((EditText) main.findViewById(R.id.searchEdit)).setText("13900003333");
        tap(main.findViewById(R.id.search));
        Wait.until(() -> accepted.list.getAdapter().getItemCount() == 2);

        tap(rows(accepted.list).get(0));
        ExchangeCardDetailActivity detail = start(ExchangeCardDetailActivity.class, shadowOf(main).getNextStartedActivity());
        Wait.until(() -> "13900003333".equals(text(detail, R.id.phone)));
        assertEquals("赵敏 510104197707071234 受理成功 张伟 ￥20.00", text(detail, R.id.name) + " " + text(detail, R.id.idNumber) + " "
                + text(detail, R.id.state) + " " + text(detail, R.id.loader) + " " + text(detail, R.id.amount));
        assertNotNull(((ImageView) detail.findViewById(R.id.signImg)).getDrawable());
    }

    /** The form the home tab's replacement menu (code 4) opens, once it is laid out. */
    static ExchangeCardActivity openForm(MainActivity main) {
        HomeTeleServiceItemHolder.openByMenuType("4", main, "补换卡");
        ExchangeCardActivity form = start(ExchangeCardActivity.class, shadowOf(main).getNextStartedActivity());
        idle(1500);
        Wait.until(() -> "补换卡".equals(text(form, R.id.productName)));
        return form;
    }


    /** A list of records as the orders tab shows it. */
    static final class Records {
        RecyclerView list;
        SmartRefreshLayout refresh;
        List<View> rows;
    }

    /** The orders tab's replacement records, all states, once the first page is in. */
    static Records records(MainActivity main) {
        tap(((TabView) main.findViewById(R.id.tabView)).tabContainer.getChildAt(1));
        tap(main.findViewById(R.id.exchangeCard));
        return records(main, 0, 10);
    }

    /** The records of state tab i, once that many show. */
    static Records records(MainActivity main, int tab, int count) {
        OrderPageMainFragment orders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderPageMainFragment) orders = (OrderPageMainFragment) f;
        }
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof ExchangeCardPageFragment) ((TabLayout) f.getView().findViewById(R.id.toolbar_tab)).getTabAt(tab).select();
        }
        idle(0);
        Fragment page = (Fragment) AppUtils.getCurrentListFragment(orders.getChildFragmentManager(), orders.currentTab);
        Records records = new Records();
        records.list = page.getView().findViewById(R.id.recyclerView);
        records.refresh = page.getView().findViewById(R.id.refreshLayout);
        Wait.until(() -> records.list.getAdapter().getItemCount() == count);
        records.rows = rows(records.list);
        return records;
    }
}
