/*
 * Shows an advertisement image loaded with Glide from the ad's image field. Tapping the image
 * opens the ad's url in WeiAgentWebActivity and closes the dialog, and the close icon only closes
 * it.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.AdImage;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.zhy.autolayout.utils.AutoUtils;

public class HomeAdDialog extends Dialog {

    protected final Context context;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.image)
    ImageView image;

    AdImage ad;

    public HomeAdDialog(@NonNull Context context, AdImage ad) {
        super(context, R.style.dialog_Common);
        this.ad = ad;
        this.context = context;
        // The view is inflated with no parent and scaled before setContentView, so the dialog
        // receives already-adjusted sizes.
        View view = getLayoutInflater().inflate(R.layout.ui_dialog_home_ad, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        ButterKnife.bind(this);
        // Loading must follow binding, because Glide writes into the bound image view.
        loadImage();
    }

    private void loadImage() {
        Glide.with(context).load(ad.imager).apply(AppUtils.getTransformedRequestOptions()).into(image);
    }

    /**
     * The back key does nothing, so the dialog closes only through the image or the close icon.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick(R.id.image)
    public void image() {
        // The cast requires the dialog to be built with a BaseActivity, even though the
        // constructor accepts any Context.
        WeiAgentWebActivity.startWithUrl2(((BaseActivity) context), ad.url);
        dismiss();
    }

    @OnClick(R.id.delete)
    public void delete() {
        dismiss();
    }
}
