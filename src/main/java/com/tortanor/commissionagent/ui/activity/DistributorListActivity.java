/*
 * Lists the current user's distributors in a pull-to-refresh list that supports paging, sorting
 * and filtering by date. All query state lives in one DistributorReq, which holds the page number,
 * sort field, sort direction and date range. The sort headers, the date pickers and the search
 * button only change that request and call autoRefresh. onRefresh and onLoadMore then hand the
 * request to the presenter. The presenter is bound to the adapter, refresh layout and dialog once
 * in initData, before the first refresh.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.DistributorReq;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.DistributorItemAdapter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的分销商列表，可按注册时间、业务量排序并按日期筛选
 */
public class DistributorListActivity extends BaseActivity<CommonPresenter> implements CommonView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Starts with an empty list; the items come from the presenter after bindRefreshAdapter.
     */
    DistributorItemAdapter adapter = new DistributorItemAdapter(new ArrayList<>());
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Inject
    PromptDialog promptDialog;

    /**
     * The three sort headers, in the order register time, telecom volume and value-added volume.
     * Each is a LinearLayout with a label TextView at child 0 and an arrow ImageView at child 1,
     * and the click handler relies on that shape.
     */
    @BindViews({R.id.registerSort, R.id.telecomNumSort, R.id.addedNumSort})
    List<View> signsBars;
    @BindView(R.id.startTimeText)
    TextView startTimeText;
    @BindView(R.id.endTimeText)
    TextView endTimeText;

    /**
     * Shared query state: page index, sort field and direction, and start and end dates. Every
     * reload reads this object as it is at that moment.
     */
    DistributorReq request = new DistributorReq();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this)).build().injectDistributorListActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setTitle("我的分销商");
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // Binding comes before autoRefresh, so the presenter already holds the adapter, layout and
        // dialog when the first load starts.
        mPresenter.bindRefreshAdapter(adapter, refreshLayout, promptDialog);

        refreshLayout.autoRefresh();

        for (View viewIntem: signsBars) {
            viewIntem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On each click, every header is visited: the clicked one is highlighted and
                    // toggled, and the others are grayed and given the default arrow.
                    for (View item: signsBars) {
                        LinearLayout linearLayout = (LinearLayout) item;

                        TextView orderNum = (TextView) linearLayout.getChildAt(0);
                        ImageView signStatus = (ImageView) linearLayout.getChildAt(1);

                        if (item == viewIntem) {
                            // 点击的排序项：切换升降序后按其字段重新加载
                            orderNum.setTextColor(getResources().getColor(R.color.color_blue_50b));
                            // The direction is kept in the label's tag. A null tag or "true"
                            // becomes "false", which means ascending, and "false" becomes "true",
                            // which means descending. The first click on a header therefore sorts
                            // asc and the second sorts desc. The other headers keep their tags, so
                            // a header clicked again later continues from its last state.
                            if (orderNum.getTag() == null || orderNum.getTag().equals("true")) {
                                orderNum.setTag("false");
                                signStatus.setImageResource(R.drawable.ico_zhankai2);
                            } else {
                                orderNum.setTag("true");
                                signStatus.setImageResource(R.drawable.ico_zhankai);
                            }

                            String sortOrder = "asc";
                            if (orderNum.getTag().toString().equals("true"))
                                sortOrder = "desc";

                            // The sort field is chosen by the visible label text. A label that
                            // matches none of the three cases updates the arrow and colour but
                            // triggers no reload.
                            switch (orderNum.getText().toString().trim()) {
                                case "注册时间":
                                    sortByRegister(sortOrder);
                                    break;
                                case "电信业务量":
                                    sortByTelCount(sortOrder);
                                    break;
                                case "增值业务量":
                                    sortByIncrementCount(sortOrder);
                                    break;
                            }

                            continue;
                        } else {
                            signStatus.setImageResource(R.drawable.ico_zhankai);
                            orderNum.setTextColor(getResources().getColor(R.color.gray66));
                        }
                    }
                }
            });
        }
    }

    /**
     * Each sort method sets the direction and the server field name, then reloads from the first
     * page through onRefresh.
     */
    public void sortByRegister(String sortOrder) {
        request.sort = sortOrder;
        request.order = "register";
        refreshLayout.autoRefresh();
    }

    public void sortByTelCount(String sortOrder) {
        request.sort = sortOrder;
        request.order = "telCount";
        refreshLayout.autoRefresh();
    }

    public void sortByIncrementCount(String sortOrder) {
        request.sort = sortOrder;
        request.order = "incrementCount";
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.endTime)
    public void endTime() {
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1. Fields are not zero-padded: a picked
                // month index of 2 and day 5 ends in "-3-5". The format "yyyy-MM-dd" in
                // isEndAfterStart still parses this.
                request.endTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                endTimeText.setText(request.endTime);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @OnClick(R.id.startTime)
    public void startTime() {
        Calendar ca = Calendar.getInstance();
        int mYear = ca.get(Calendar.YEAR);
        int mMonth = ca.get(Calendar.MONTH);
        int mDay = ca.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                request.startTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                startTimeText.setText(request.startTime);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @OnClick(R.id.search)
    public void search() {
        // A filtered search requires both dates. The check order means a missing start date is
        // reported even when the end date is also missing.
        if (StringUtil.isEmpty(request.startTime)) {
            showMessage("请选择开始时间");
            return;
        }

        if (StringUtil.isEmpty(request.endTime)) {
            showMessage("请选择结束时间");
            return;
        }

        if (!isEndAfterStart(request.startTime, request.endTime)) {
            showMessage("结束时间需要大于开始时间");
            return;
        }

        // The reload goes through onRefresh, which resets the page to 1 and sends the date range
        // held in request.
        refreshLayout.autoRefresh();
    }

    /**
     * Returns true only when end is strictly later than start, so equal dates give false. A
     * ParseException is printed and leaves the result false, so unparsable dates are treated as an
     * invalid range.
     */
    public boolean isEndAfterStart(String startTime, String endTime) {
        boolean types = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (sdf.parse(startTime).compareTo(sdf.parse(endTime)) < 0) {
                types = true;
            } else {
                types = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return types;
    }

    @Override
    public void showMessage(@NonNull String message) {
        promptDialog.showWarnAlert(this, message);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_discributors;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1; the false flag marks it as a reload rather than a
        // load-more for the presenter.
        request.indexNO = 1;
        mPresenter.loadSellersWithLoading(false, request);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is increased before the request, so the first load-more after a refresh
        // asks for page 2.
        request.indexNO += 1;
        mPresenter.loadSellersWithLoading(true, request);
    }
}
