/*
 * Shows one selectable combo option as a tile that is filled when isSelect is true and outlined
 * when it is false. Tapping the tile only posts the data object on the default EventBus; the
 * subscriber decides how the selection changes, and the tile's look updates when the list binds it
 * again.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BFNumberDataDetail;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class BFComboDetailHolder extends BaseHolder<BFNumberDataDetail>  {
   @BindView(R.id.comboTitle)
    TextView comboTitle;
    @BindView(R.id.rootView)
    View rootView;


    public BFComboDetailHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(BFNumberDataDetail data, int position) {
        bind(data, position);
    }

    public void bind(final BFNumberDataDetail data, int position) {
        // Both branches set the background and the text colour, so a recycled tile never keeps the
        // previous item's selected look.
        if(data.isSelect){
            rootView.setBackgroundResource(R.drawable.bg_shape_yellow);
            comboTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
        }else{
            rootView.setBackgroundResource(R.drawable.bg_shape_yellow_line);
            comboTitle.setTextColor(itemView.getContext().getResources().getColor(R.color.normaltextblack));
        }

        comboTitle.setText(data.title);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted object is the same instance the holder was bound with, so a
                // subscriber can read or change its isSelect flag directly.
                EventBus.getDefault().post(data);
            }
        });

    }



}
