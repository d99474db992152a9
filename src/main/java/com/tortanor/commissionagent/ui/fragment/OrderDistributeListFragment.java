/*
 * Shows one page of dispatch orders for a single status string fixed at creation, and tells a
 * background service whether the agent is receiving orders. initData attaches the adapter, loads
 * the first page through the host activity's presenter, and may start the service. Event-bus
 * messages then refresh the list, switch isReceiving, or restart the service with the first listed
 * order's id. The host must be a DistributeOrderActivity, because the callbacks read its presenter
 * and start the service from it.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.ReceiveDistributeOrderService;
import com.tortanor.commissionagent.model.entity.DistributeData;
import com.tortanor.commissionagent.model.entity.DistributeUserInfo;
import com.tortanor.commissionagent.model.entity.RefreshDistributePage;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.adapter.DistributeOrderPageListAdapter;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderDistributeListFragment extends BaseFragment<OrderPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created with an empty list so the RecyclerView has an adapter before the first query
     * returns; setData later replaces the rows.
     */
    DistributeOrderPageListAdapter adapter = new DistributeOrderPageListAdapter(new ArrayList<>());
    @BindView(R.id.orderNumber)
    EditText orderNumber;
    DistributeOrderActivity activity;
    public List<DistributeData> distributeList;
    /**
     * Changed only by DistributeUserInfo events; startReceiveService turns it into the service's
     * isStop flag.
     */
    public boolean isReceiving;


    /**
     * The status, e.g. "1,3", "2" or "4" from the tab host, is kept in the arguments and passed
     * unchanged as the query filter on every refresh.
     */
    public static OrderDistributeListFragment newInstance(String status) {
        OrderDistributeListFragment fragment = new OrderDistributeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distribute_list, null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException under any other host; the refresh and service calls
        // below depend on this reference.
        activity = (DistributeOrderActivity)getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A null event gives a null trade number, so the first load carries no trade-number
        // filter.
        onRefreshPage(null);
        activity.removeEventByClazz(Status.class);
        // The service starts here only if a DistributeUserInfo event set isReceiving before the
        // view was ready, and it gets an empty id.
        if(isReceiving)startReceiveService("");
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onRefreshPage(RefreshDistributePage refreshPage) {
        // Both search() and event-bus refreshes arrive here; a null event is passed to the
        // presenter as a null trade number.
        String tradeNo = refreshPage == null ? null : refreshPage.tradeNo;
        activity.mPresenter.queryDispatchTrade(new OrderPresenter.ListCallback<DistributeData>() {
            @Override
            public void onListResult(List<DistributeData> data) {
                distributeList = data;
                String statu = getArguments().getString("status");
                // Only the "1,3" and "2" pages stamp their status and localId 1 onto each row;
                // rows on a "4" page stay as returned. The rows are changed in place, so
                // distributeList holds the same values.
                if("1,3".equals(statu) || "2".equals(statu)){
                    for(DistributeData d : data){
                        d.statu = statu;
                        d.localId = 1;
                    }
                }
                adapter.setData(data);
            }
        }, tradeNo, getArguments().getString("status"));
    }


    @Subscriber(mode = ThreadMode.MAIN)
    public void onDistributeUserInfo(DistributeUserInfo userInfo) {
        // Any nonzero hasOpen, e.g. 1 or 2, counts as receiving.
        if(userInfo.hasOpen == 0) {
            isReceiving = false;
        }else{
            isReceiving = true;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onStartReceiverService(Status status) {
        // With no loaded orders the service gets an empty id; otherwise it gets the first row's id
        // as text, e.g. id 42 becomes "42".
        if(AppUtils.isListEmpty(distributeList)){
            startReceiveService("");
        }else{
            startReceiveService(distributeList.get(0).id + "");
        }
    }


    public void startReceiveService(String id) {
        Intent intent = new Intent(activity, ReceiveDistributeOrderService.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // The flag is the inverse of isReceiving: receiving sends isStop 0, not receiving sends 1.
        bundle.putInt("isStop", isReceiving ? 0 : 1);
        intent.putExtras(bundle);
        activity.startService(intent);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.search)
    public void search() {
        // Trimmed so a field holding only spaces counts as empty and reloads the unfiltered list
        // rather than searching for blanks.
        String statu = orderNumber.getText().toString().trim();
        if (StringUtil.isEmpty(statu)) {
            onRefreshPage(null);
        } else {
            onRefreshPage(new RefreshDistributePage(statu));
        }
    }



}
