/*
 * Shows one upload-slot image in a list. setData forwards to loadFileImage, which loads the remote
 * fileImg into the bound image with Glide, or falls back to the local bgIco drawable when fileImg
 * is empty.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.UpFileData;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseHolder;

public class UpFileItemHolder extends BaseHolder<UpFileData> {
    @BindView(R.id.image)
    ImageView image;

    public UpFileItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void setData(UpFileData data, int postion) {
        loadFileImage(data,postion);
    }

    public void loadFileImage(UpFileData fileData, int position){
        //本地显示,远程加载
        if (!StringUtil.isEmpty(fileData.fileImg)){
            // Positions 0 and 1 use the cache-everything request options. Every later position,
            // for example 2, loads with the no-cache options.
            if (position <= 1){
                Glide.with(itemView.getContext())
                        .load(fileData.fileImg)
                        .apply(AppUtils.getCacheAllRequestOptions())
                        .into(image);
            }else{
                Glide.with(itemView.getContext())
                        .load(fileData.fileImg)
                        .apply(AppUtils.getNoCacheRequestOptions())
                        .into(image);
            }
        }else{
            // bgIco is used as a drawable resource id, so it must be a valid resource whenever
            // fileImg is empty.
            image.setImageResource(fileData.bgIco);
        }

    }
}
