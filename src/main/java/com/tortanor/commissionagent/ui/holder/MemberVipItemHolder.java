/*
 * Shows one membership style as an image with a name, plus a tag icon when it is selected.
 * bindVipData loads logoUrl into item_image, sets the name, shows tagIco only if isSelect is set,
 * and installs a click listener that posts the MemberVipData itself on the default EventBus.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.zhy.autolayout.utils.AutoUtils;

import org.simple.eventbus.EventBus;

/**
 * 会员款式item
 */
public class MemberVipItemHolder extends BaseHolder {

    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.item_image)
    ImageView item_image;
    @BindView(R.id.tagIco)
    ImageView tagIco;

    private AppComponent appComponent;               //用于获取图片加载类
    private ImageLoader imageLoader;            //图片加载类

    /**
     * data must be a MemberVipData or the cast fails.
     */
    @Override
    public void setData(Object data, int position) {
        bindVipData((MemberVipData) data, position);
    }


    public MemberVipItemHolder(View itemView) {
        super(itemView);
        appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();

    }

    /**
     * 加载数据到条目
     *
     * @param vipData  会员数据
     * @param position 条目的位置
     */
    public void bindVipData(final MemberVipData vipData, int position) {

        //宽高自适应
        AutoUtils.autoSize(itemView);

        // logoUrl is used as given, with no host prefix, unlike the home menu icons.
        imageLoader.a(itemView.getContext(), ImageConfigImpl.builder().url(vipData.logoUrl).imageView(item_image).build());

        item_name.setText(vipData.name);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound object itself is posted, so a subscriber receives the same instance
                // this holder displays.
                EventBus.getDefault().post(vipData);
            }
        });

        // Both branches set visibility so recycled rows are reset; GONE also removes the tag's
        // space from the layout.
        if (vipData.isSelect) {
            tagIco.setVisibility(View.VISIBLE);
        } else {
            tagIco.setVisibility(View.GONE);
        }
    }
}
