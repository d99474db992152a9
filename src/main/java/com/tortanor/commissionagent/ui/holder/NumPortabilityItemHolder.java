/*
 * Lists one gift package in the number-portability flow and, on tap, moves to the customer
 * authentication screen with it. bindGiftPacket shows the image, name, trait, a whole-yuan price
 * and combined sales. The click puts the GiftPacket and its phone into the intent, starts the
 * screen, then finishes the current activity.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.ui.activity.CheckCustomAuthActivity;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.http.imageloader.ImageLoader;

public class NumPortabilityItemHolder extends BaseHolder {

    @BindView(R.id.image)
    ImageView giftImg;
    @BindView(R.id.giftTitle)
    TextView giftTitle;

    @BindView(R.id.productTrait)
    TextView productTrait;
    @BindView(R.id.giftPrice)
    TextView giftPrice;

    @BindView(R.id.salesNumber)
    TextView salesNumber;


    private AppComponent appComponent;               //用于获取图片加载类
    private ImageLoader imageLoader;

    /**
     * data must be a GiftPacket or the cast fails.
     */
    @Override
    public void setData(Object data, int position) {
        bindGiftPacket((GiftPacket) data, position);
    }

    public NumPortabilityItemHolder(View itemView) {
        super(itemView);

        appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }


    /**
     * 加载数据到条目
     */
    public void bindGiftPacket(final GiftPacket giftPacket, int position) {


        // The image is requested through Glide only when titleImage is non-empty; otherwise
        // giftImg is left as it was.
        if (!StringUtil.isEmpty(giftPacket.titleImage)) {
            Glide.with(itemView.getContext()).load(giftPacket.titleImage).into(giftImg);
        }
        giftTitle.setText(giftPacket.name);
        productTrait.setText(giftPacket.productTrait);
        // intValue truncates toward zero rather than rounding, so an amount of 99.9 shows as ￥99.
        giftPrice.setText("￥" + new Double(giftPacket.amount).intValue());
        // Displayed sales add the real and virtual counts; for example 3 real and 10 virtual show
        // 13.
        salesNumber.setText("销量：" + (giftPacket.realSales + giftPacket.virtualSales));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(itemView.getContext(), CheckCustomAuthActivity.class);
                // The whole GiftPacket goes in as an extra, so it must be Serializable or
                // Parcelable; the receiving screen has to read the same "packgeInfo" key.
                intent.putExtra("packgeInfo", giftPacket);
                intent.putExtra("phone", giftPacket.phone);

                // The hosting activity, which must be a BaseActivity, is finished right after the
                // launch, so going back from the auth screen does not return to this list.
                itemView.getContext().startActivity(intent);
                ((BaseActivity) itemView.getContext()).finish();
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
