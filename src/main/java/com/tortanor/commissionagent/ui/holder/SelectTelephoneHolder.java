/*
 * Shows one Telephone's NUMBER field. When the row is tapped, it posts that Telephone on the
 * EventBus and finishes the hosting activity, which must be a BaseActivity for the cast in the
 * listener to succeed.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.Telephone;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectTelephoneHolder extends BaseHolder {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.name)
    TextView name;

    @Override
    public void setData(Object data, int position) {
        showTelephone((Telephone) data, position);
    }

    public SelectTelephoneHolder(View itemView) {
        super(itemView);
    }

    public void showTelephone(final Telephone telephone, int position) {
        name.setText(telephone.NUMBER);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener holds the telephone passed to this call. Rebinding the row installs
                // a new listener, so a tap always posts the item currently shown.
                EventBus.getDefault().post(telephone);
                BaseActivity activity = (BaseActivity) view.getContext();
                activity.finish();
            }
        });
    }

    @Override
    protected void onRelease() {

    }
}
