/*
 * Renders a notice from a raw Gson JsonObject as a list row and opens its content on tap.
 * bindNotice reads the title, read, createdAt, displayType and content keys. read decides between
 * grey and black text, and whether a tap posts a NoticeRead event. displayType picks which screen
 * receives the content string.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.NoticeRead;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

import org.simple.eventbus.EventBus;

public class NoticeItemHolder extends BaseHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;


    /**
     * data must be a JsonObject carrying the keys read below.
     */
    @Override
    public void setData(Object data, int position) {
        bindNotice((JsonObject) data, position);
    }


    public NoticeItemHolder(View itemView) {
        super(itemView);
    }


    public void bindNotice(final JsonObject jsonObject, int position) {
        final String title = jsonObject.get("title").getAsString();
        // read is captured when the row is bound, so the click decision uses that value until the
        // row is bound again.
        final int read = jsonObject.get("read").getAsInt();
        if (read == 1) {
            name.setTextColor(itemView.getContext().getResources().getColor(R.color.gray99));
            content.setTextColor(itemView.getContext().getResources().getColor(R.color.gray99));
        } else {
            name.setTextColor(itemView.getContext().getResources().getColor(R.color.normaltextblack));
            content.setTextColor(itemView.getContext().getResources().getColor(R.color.normaltextblack));
        }
        // Titles longer than ten characters are cut to their first ten plus "..."; a 12-character
        // title shows 10 characters and the ellipsis, while a 10-character title shows whole.
        if (title.length() > 10) {
            String subTitle = title.substring(0, 10) + "...";
            name.setText(subTitle);
        } else {
            name.setText(title);
        }

        content.setText(jsonObject.get("createdAt").getAsString());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only unread notices post NoticeRead, and the post happens before the content
                // screen opens.
                if (read != 1) {
                    EventBus.getDefault().post(new NoticeRead(jsonObject));
                }

                int displayType = jsonObject.get("displayType").getAsInt();
                // displayType 2 passes content to WeiAgentWebActivity.startWithUrl2; any other
                // value passes it to AgentWebActivity.startWithHtml. Both require the hosting
                // context to be a BaseActivity.
                if (displayType == 2) {
                    WeiAgentWebActivity.startWithUrl2((BaseActivity) itemView.getContext(), jsonObject.get("content").getAsString());
                } else {
                    AgentWebActivity.startWithHtml((BaseActivity) itemView.getContext(), jsonObject.get("content").getAsString());
                }
            }
        });
    }

    /**
     * Nothing to free on release.
     */
    @Override
    protected void onRelease() {
    }
}
