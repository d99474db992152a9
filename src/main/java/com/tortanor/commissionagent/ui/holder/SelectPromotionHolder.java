/*
 * Shows one promotion contact as "realname(username)". On tap it posts the Promotion on the
 * EventBus and closes the host activity. A promotion with a null realname renders as a blank row
 * that does nothing when tapped.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Promotion;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectPromotionHolder extends BaseHolder {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.name)
    TextView name;

    @Override
    public void setData(Object data, int position) {
        showPromotion((Promotion) data, position);
    }

    public SelectPromotionHolder(View itemView) {
        super(itemView);
    }

    public void showPromotion(final Promotion promotion, int position) {
        // Both the text and the listener are cleared rather than left alone, so a recycled row
        // does not keep the previous promotion's name or click target.
        if (promotion.realname == null) {
            name.setText(null);
            rootView.setOnClickListener(null);
            return;
        }
        name.setText(promotion.realname + "(" + promotion.username + ")");
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(promotion);
                BaseActivity activity = (BaseActivity) view.getContext();
                activity.finish();
            }
        });
    }

    @Override
    protected void onRelease() {

    }
}
