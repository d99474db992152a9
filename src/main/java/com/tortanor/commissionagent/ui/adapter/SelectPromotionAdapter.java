/*
 * Shows a list of Promotion items through SelectPromotionHolder rows. An empty list is never left
 * empty at construction.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Promotion;
import com.tortanor.commissionagent.ui.holder.SelectPromotionHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SelectPromotionAdapter extends DefaultAdapter<Promotion> {

    public SelectPromotionAdapter(List<Promotion> infos) {
        super(infos);
        // An empty list gets one blank Promotion, so exactly one row shows instead of none. The
        // caller's list object itself gains that element, so the caller sees it too.
        if(infos.size() == 0){
            infos.add(new Promotion());
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseHolder<Promotion> getHolder(View v, int viewType) {
        return new SelectPromotionHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ui_select_promotion_item;
    }
}
