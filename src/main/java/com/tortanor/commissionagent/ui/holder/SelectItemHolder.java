/*
 * Shows one BroadBandLevel option and, on tap, posts it on the EventBus and may close the screen.
 * showItem labels the row with the name, and appends the code in brackets when the code is
 * non-empty and the host intent's isShowCode extra is true. The click listener posts the item. It
 * then finishes a SelectItemActivity only if its isClose flag is set, and finishes any other
 * BaseActivity host every time.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.ui.activity.SelectItemActivity;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class SelectItemHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;

    @Override
    public void setData(Object data, int position) {
        showItem((BroadBandLevel) data, position);
    }

    public SelectItemHolder(View itemView) {
        super(itemView);
    }

    public void showItem(BroadBandLevel item, int position) {
        name.setText(item.name);
        final BaseActivity activity = (BaseActivity) itemView.getContext();
        if (!StringUtil.isEmpty(item.code) && activity.getIntent().getBooleanExtra("isShowCode", false)) {
            // Example: name "100M" with code "A1" and isShowCode true shows "100M(A1)"; when the
            // extra is absent it defaults to false and the row shows "100M".
            name.setText(item.name + "(" + item.code + ")");
        }

        final BroadBandLevel broadBandLevel = item;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(broadBandLevel);
                if (activity instanceof SelectItemActivity) {
                    if (((SelectItemActivity) activity).isClose) {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
        });
    }

    @Override
    protected void onRelease() {

    }
}
