/*
 * Binds one GiftPacket to a product row: its image, title, trait, whole-number price and combined
 * sales count. Tapping the row opens PrepareCardActivity with the packet and closes the current
 * screen. The view fields are assigned by ProductPrepareItemHolder_ViewBinding. setData only casts
 * its argument and hands it to bindGift, so data of any other type fails with ClassCastException.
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
import com.tortanor.commissionagent.ui.activity.PrepareCardActivity;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;

public class ProductPrepareItemHolder extends BaseHolder {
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
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    @Override
    public void setData(Object data, int position) {
        bindGift((GiftPacket) data,position);
    }

    public ProductPrepareItemHolder(View itemView) {
        super(itemView);
        // The app component and its image loader are looked up once per holder from the row's
        // context, not on each bind.
        appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }

    public void bindGift(final GiftPacket gift, final int position) {

        // The image loads only when titleImage is set; otherwise giftImg is cleared.
        if (!StringUtil.isEmpty(gift.titleImage)){
            Glide.with(itemView.getContext()).load(gift.titleImage).into(giftImg);
        } else {
            giftImg.setImageDrawable(null);
        }

        giftTitle.setText(gift.name);
        productTrait.setText(gift.productTrait);
        // The amount is truncated toward zero, not rounded, by intValue: 12.9 shows as ￥12 and 0.5
        // as ￥0.
        giftPrice.setText("￥"+(new Double(gift.amount).intValue()));
        // Shows the sum of both counters, so 30 real plus 70 virtual sales shows 100.
        salesNumber.setText("销量："+(gift.realSales + gift.virtualSales));
        // A new listener replaces the old one on every bind, so a recycled row opens the gift it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(itemView.getContext(), PrepareCardActivity.class);
                // The whole packet goes into the intent, so GiftPacket must be Serializable or
                // Parcelable; the phone is also sent under its own key.
                intent.putExtra("packgeInfo", gift);
                intent.putExtra("phone", gift.phone);
                // After the new screen is started, the hosting activity is finished, which
                // requires the row's context to be a BaseActivity.
                itemView.getContext().startActivity(intent);
                ((BaseActivity)itemView.getContext()).finish();

            }
        });
    }
    @Override
    protected void onRelease() {

    }

}
