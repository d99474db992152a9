/*
 * Shows one GiftPacket as a list row with its image, title, trait, whole-number price and combined
 * sales. Tapping the row opens the next screen, chosen by the host activity's isAddType extra. The
 * host must be a DuplicateCardOrBroadAddedListActivity, because the click handler casts the
 * context and finishes that activity after starting the new one.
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
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedDetailActivity;
import com.tortanor.commissionagent.ui.activity.DuplicateCardOrBroadAddedListActivity;
import com.tortanor.commissionagent.ui.activity.NetGroupActivity;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;

public class DuplicateCardAddedListItemHolder extends BaseHolder {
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

    private ImageLoader imageLoader;
    private AppComponent appComponent;

    public DuplicateCardAddedListItemHolder(View itemView) {
        super(itemView);
        // The app component and its image loader are obtained once per holder from the row's
        // context through ArmsUtils.
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    public void setData(Object data, int position) {
        bindData((GiftPacket) data, position);
    }

    public void bindData(final GiftPacket packgeInfo, int position) {
        // Glide loads only when StringUtil.isEmpty reports a non-empty titleImage. Otherwise the
        // image view is not touched.
        if (!StringUtil.isEmpty(packgeInfo.titleImage)) {
            Glide.with(itemView.getContext()).load(packgeInfo.titleImage).into(giftImg);
        }
        giftTitle.setText(packgeInfo.name);
        productTrait.setText(packgeInfo.productTrait);
        // intValue drops any fraction, so an amount of 19.9 shows as 19 after the yen sign.
        giftPrice.setText("￥" + new Double(packgeInfo.amount).intValue());
        // The parentheses make the two sales fields combine with each other first, and only then
        // is the result appended to the label.
        salesNumber.setText("销量：" + (packgeInfo.realSales + packgeInfo.virtualSales));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuplicateCardOrBroadAddedListActivity activity = (DuplicateCardOrBroadAddedListActivity) itemView.getContext();
                // When the extra is missing, isAddType falls back to 0, which selects the detail
                // screen.
                int isAddType = activity.getIntent().getIntExtra("isAddType", 0);

                // A value of 1 opens NetGroupActivity with productType 5 and the packet, and 0
                // opens the detail screen with the packet and its phone. Any other value opens
                // NetGroupActivity like 1 but also adds isAllHouseWifi true.
                if (isAddType == 1) {
                    Intent intent = new Intent(activity, NetGroupActivity.class);
                    intent.putExtra("productType", 5);
                    intent.putExtra("giftPacket", packgeInfo);
                    activity.startActivity(intent);
                } else if (isAddType == 0) { // 进入详情
                    Intent intent = new Intent(activity, DuplicateCardAddedDetailActivity.class);
                    intent.putExtra("packgeInfo", packgeInfo);
                    intent.putExtra("phone", packgeInfo.phone);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, NetGroupActivity.class);
                    intent.putExtra("productType", 5);
                    intent.putExtra("giftPacket", packgeInfo);
                    intent.putExtra("isAllHouseWifi", true);
                    activity.startActivity(intent);
                }
                // The list activity finishes after every branch, so it is removed from the back
                // stack once the next screen starts.
                activity.finish();
            }
        });
    }

    @Override
    protected void onRelease() {
    }
}
