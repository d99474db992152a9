/*
 * Hosts three child pages in a non-swiping view pager: taking orders, a map and history. Three
 * bottom tabs switch between them and recolour their icons and labels. On init, the hosting
 * activity's presenter fetches today's and total order counts and whether the user is accepting
 * orders, and that status is broadcast on the event bus. The slide switch flips the accepting
 * state on screen at once, posts it, then asks the presenter to open or close receiving and posts
 * the returned Status. The fragment must be hosted by DistributeOrderActivity.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.DistributeNumber;
import com.tortanor.commissionagent.model.entity.DistributeUserInfo;
import com.tortanor.commissionagent.model.entity.RefreshDistributePage;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.widget.NoScrollViewPager;
import com.jess.arms.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderDistributeFragment extends BaseFragment<OrderPresenter> {

    /**
     * Set in initData; every presenter call here goes through the activity's presenter, since this
     * fragment's component setup is empty.
     */
    DistributeOrderActivity activity;

    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    @BindView(R.id.dateOrderNumber)
    public TextView dateOrderNumber;

    @BindView(R.id.allOrderNumberText)
    public TextView allOrderNumberText;

    @BindView(R.id.slideSwitch)
    public ImageView slideSwitch;

    @BindView(R.id.receiveIco)
    public ImageView receiveIco;

    @BindView(R.id.getOrderIco)
    public ImageView getOrderIco;

    @BindView(R.id.historyOrderIco)
    public ImageView historyOrderIco;

    @BindView(R.id.receiveText)
    public TextView receiveText;

    @BindView(R.id.getOrderText)
    public TextView getOrderText;

    @BindView(R.id.historyOrderText)
    public TextView historyOrderText;

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.a.a.AppComponent appComponent) {

    }

    /**
     * Mirrors the slide switch image; false until queryPdUser answers, then kept in step by each
     * toggle.
     */
    boolean switchOn = false;
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distribute_order, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the hosting activity is of any other type.
        activity = (DistributeOrderActivity) getActivity();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderDistributeTakeOrderFragment.newInstance());
        fragments.add(OrderDistributeMapFragment.newInstance());
        fragments.add(OrderDistributeHistoryFragment.newInstance());
        // List order fixes the page indexes used by the tab handlers: 0 take-order, 1 map, 2
        // history.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        //查询今日单量和总单量
        activity.mPresenter.queryTradeNum(new OrderPresenter.ResultCallback<DistributeNumber>() {
            @Override
            public void onResult(DistributeNumber distributeNumber) {
                // For example currentDateNum 3 and countNum 40 show "今日：3单" and "全部：40单".
                dateOrderNumber.setText("今日：" + distributeNumber.currentDateNum + "单");
                allOrderNumberText.setText("全部：" + distributeNumber.countNum + "单");
            }
        });
        //查询用户开启接单状态
        activity.mPresenter.queryPdUser(new OrderPresenter.ResultCallback<DistributeUserInfo>() {
            @Override
            public void onResult(DistributeUserInfo distributeUserInfo) {
                // Only 0 means off; any other value turns the switch on.
                if (distributeUserInfo.hasOpen == 0) {
                    switchOn = false;
                    slideSwitch.setImageResource(R.drawable.ico_switch_background);
                } else {
                    slideSwitch.setImageResource(R.drawable.ico_slide_button);
                    switchOn = true;
                }
                // Rebroadcasts the status read from the server so other subscribers can match the
                // switch state.
                EventBus.getDefault().post(distributeUserInfo);
            }
        });
    }

    @OnClick(R.id.receiveOrder)
    public void receiveOrder() {
        viewPager.setCurrentItem(0);
        receiveIco.setImageResource(R.drawable.ico_distribute_order_receive2);
        receiveText.setTextColor(getResources().getColor(R.color.color_blue_50b));

        getOrderIco.setImageResource(R.drawable.ico_distribute_order_go_get_order);
        getOrderText.setTextColor(getResources().getColor(R.color.gray66));

        historyOrderIco.setImageResource(R.drawable.ico_distribute_order_history);
        historyOrderText.setTextColor(getResources().getColor(R.color.gray66));

        // Asks subscribers to reload the take-order page each time this tab is tapped, even if it
        // is already showing.
        EventBus.getDefault().post(new RefreshDistributePage());
    }

    @OnClick(R.id.slideSwitch)
    public void slideSwitch() {
        // The state flips before the server call, so the switch shows the new state even if
        // opening or closing later fails.
        if (switchOn) {
            slideSwitch.setImageResource(R.drawable.ico_switch_background);
            switchOn = false;
        } else {
            slideSwitch.setImageResource(R.drawable.ico_slide_button);
            switchOn = true;
        }
        // Only hasOpen is set on this new object; subscribers receive it before the presenter call
        // is made.
        DistributeUserInfo distributeUserInfo = new DistributeUserInfo();
        if (switchOn) {
            distributeUserInfo.hasOpen = 1;
            EventBus.getDefault().post(distributeUserInfo);
            activity.mPresenter.openReceipt(new OrderPresenter.ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    // The server's Status is posted separately from the earlier
                    // DistributeUserInfo, so subscribers can react to the outcome.
                    EventBus.getDefault().post(status);
                }
            });
        } else {
            distributeUserInfo.hasOpen = 0;
            EventBus.getDefault().post(distributeUserInfo);
            activity.mPresenter.closeReceipt(new OrderPresenter.ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    EventBus.getDefault().post(status);
                }
            });
        }

    }

    @OnClick(R.id.goGetOrder)
    public void goGetOrder() {
        // Page 1 is the map page; this tab is highlighted green and the other two are greyed.
        viewPager.setCurrentItem(1);

        receiveIco.setImageResource(R.drawable.ico_distribute_receive_order1);
        receiveText.setTextColor(getResources().getColor(R.color.gray66));

        getOrderIco.setImageResource(R.drawable.ico_distribute_order_go_get_order2);
        getOrderText.setTextColor(getResources().getColor(R.color.theme_green_dark));

        historyOrderIco.setImageResource(R.drawable.ico_distribute_order_history);
        historyOrderText.setTextColor(getResources().getColor(R.color.gray66));
    }

    @OnClick(R.id.allOrderNumber)
    public void allOrderNumber() {
        // Tapping the total-order count opens the history page (index 2) and highlights its tab in
        // yellow.
        viewPager.setCurrentItem(2);

        receiveIco.setImageResource(R.drawable.ico_distribute_receive_order1);
        receiveText.setTextColor(getResources().getColor(R.color.gray66));

        getOrderIco.setImageResource(R.drawable.ico_distribute_order_go_get_order);
        getOrderText.setTextColor(getResources().getColor(R.color.gray66));

        historyOrderIco.setImageResource(R.drawable.ico_distribute_order_history2);
        historyOrderText.setTextColor(getResources().getColor(R.color.color_yellow_8200));
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
