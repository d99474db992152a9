/*
 * Shows a BroadBandLevel by name. Tapping the row posts that level on the default EventBus, then
 * finishes the hosting SelectGuizhouSchoolActivity.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.ui.activity.SelectGuizhouSchoolActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectGzSchoolHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.rootView)
    View rootView;
    @Override
    public void setData(Object data, int position) {
        bindLevel((BroadBandLevel) data,position);
    }


    public SelectGzSchoolHolder(View itemView) {
        super(itemView);
    }

    public void bindLevel(final BroadBandLevel level, int position) {
        name.setText(level.name);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row to sit inside a SelectGuizhouSchoolActivity. The level
                // is posted before the activity is finished.
                final SelectGuizhouSchoolActivity context = (SelectGuizhouSchoolActivity) v.getContext();
                EventBus.getDefault().post(level);
                context.finish();
            }
        });
    }
    @Override
    protected void onRelease() {

    }

}
