/*
 * A layout that, after load is called, inflates its content, asks the presenter for an order's
 * equity groups, and lists them in a RecyclerView. getResult then reads the same Equity objects to
 * collect the selected item ids, total their prices, and check each group's required selection
 * count. Until the presenter's callback has delivered the list, getResult returns null.
 */
package com.tortanor.commissionagent.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.EquitiesComboResult;
import com.tortanor.commissionagent.model.entity.Equity;
import com.tortanor.commissionagent.model.entity.EquityList;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.EquitiesListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class EquitiesComboView extends LinearLayout {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<Equity> equities;

    String orderId;

    public EquitiesComboView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    OrderPresenter presenter;

    public void load(final OrderPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
        // initView uses presenter and orderId, so both must be stored first.
        initView();
    }

    void initView() {
        try {
            addView(LayoutInflater.from(getContext()).inflate(R.layout.ui_equities_main, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scaling and binding run after inflation so that they see the inflated children.
        AutoUtils.autoSize(this);
        ButterKnife.bind(this);
        // With nested scrolling off, the list scrolls with its parent; with focus off, it does not
        // take focus and scroll the parent to itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        presenter.queryEquityList(orderId, new OrderPresenter.ResultCallback<List<Equity>>() {
            @Override
            public void onResult(final List<Equity> equities) {
                equitiesLoaded(equities);
            }
        });
    }

    void equitiesLoaded(final List<Equity> equities) {
        // The list is kept so that getResult can read the selection flags from the same objects
        // the adapter shows.
        this.equities = equities;
        recyclerView.setLayoutManager(new LinearLayoutManager(presenter.rootView.d()));
        recyclerView.setAdapter(new EquitiesListAdapter(equities));
    }

    /**
     * Selected ids and prices are gathered from every group, even when a group fails its count.
     * Any group whose selection count differs from selectNum sets isSelect false; errorMsg names
     * the last such group, because each later mismatch overwrites it.
     */
    public EquitiesComboResult getResult() {
        if (equities == null) return null;
        EquitiesComboResult comboResult = new EquitiesComboResult();
        List<String> selectIds = new ArrayList();
        // With no selected items, the total stays "0.00".
        String price = "0.00";
        comboResult.isSelect = true;
        for (Equity equity : equities) {
            int selectNum = equity.selectNum;
            int selected = 0;

            List<EquityList> list = equity.equityList;
            for (EquityList li : list) {
                if (!li.isSelect) continue;
                selected++;
                selectIds.add("" + li.id);
                // The running total is reparsed from its string and rounded half-up to two places
                // at each step. For example, prices 1.5 and 2.25 give "1.50" and then "3.75".
                price = new BigDecimal(Double.valueOf(li.price)).add(new BigDecimal(Double.valueOf(price))).setScale(2, RoundingMode.HALF_UP).toString();
            }
            // The count must match exactly, so too many picks fail the same way as too few.
            if (selectNum != selected) {
                comboResult.isSelect = false;
                comboResult.errorMsg = "请先进行" + equity.name;
            }
        }
        comboResult.allPrice = price;
        comboResult.selectIds = selectIds;
        return comboResult;
    }
}
