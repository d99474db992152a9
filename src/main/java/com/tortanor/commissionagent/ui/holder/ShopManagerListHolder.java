/*
 * Fills one shop-manager row. Glide loads the shop photo with the app's shared transformed request
 * options. The name and phone number share one line, and the sales line is built as HTML so the
 * monthly and total counts are drawn in colour #E56600.
 */
package com.tortanor.commissionagent.ui.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.ShopManager;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseHolder;

public class ShopManagerListHolder extends BaseHolder {
    @BindView(R.id.shopPhoto)
    ImageView shopPhoto;
    @BindView(R.id.realname)
    TextView realname;
    @BindView(R.id.shopAddress)
    TextView shopAddress;
    @BindView(R.id.count)
    TextView count;

    @Override
    public void setData(Object data, int position) {
        showShopManager((ShopManager) data, position);
    }

    public ShopManagerListHolder(View itemView) {
        super(itemView);
    }

    public void showShopManager(ShopManager shopManager, int position) {
        String tradeMonth = "本月销量：";
        String monthCount = "<font color=\"#E56600\">";
        String endCount = "</font>";
        String tradeCount = "  总销量：";
        String totalCount = "<font color=\"#E56600\">";
        // Example: tradeMonth 3 and tradeCount 40 give 本月销量：<font color="#E56600">3笔</font>
        // 总销量：<font color="#E56600">40笔</font>. Html.fromHtml renders this with only the two
        // counts coloured.
        String str1 = tradeMonth + monthCount + shopManager.tradeMonth + "笔" + endCount + tradeCount + totalCount + shopManager.tradeCount + "笔" + endCount;
        Glide.with(itemView.getContext())
                .load(shopManager.shopPhoto)
                .apply(AppUtils.getTransformedRequestOptions())
                .into(shopPhoto);
        // The name and phone are separated by two spaces on a single line.
        realname.setText(shopManager.realname + "  " + shopManager.phoneno);
        shopAddress.setText(shopManager.shopAddress);
        count.setText(Html.fromHtml(str1));
    }

    @Override
    protected void onRelease() {

    }
}
