/*
 * Collects five photos into the slots cardBefore, cardBack, cardPeople, shopDoor and bsLisenceImg,
 * then uploads them with keys fetched through the presenter. Camera results fill imagePaths[0..4]
 * by request code. When an earlier reInfos list is passed in, the screen edits it: it shows those
 * images, and onOk uploads only the slots whose path changed. Upload results arrive on the
 * "bsImgResult" EventBus tag. upImgResult counts them against expectedCount, then posts the final
 * list and finishes.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BsUpIdCardActivity extends UpIdCardActivity {

    @BindView(R.id.shopDoor)
    ImageView shopDoor;
    @BindView(R.id.bsLisenceImg)
    ImageView bsLisenceImg;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("扫描上传证件");
        promptDialog = new PromptDialog(this);
        ok.setEnabled(false);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("切为拍照");

        // A missing extra leaves reInfoList null, which puts loadImages, onOk and upImgResult into
        // first-upload mode.
        reInfoList = (ArrayList<GetUpFileKey>) getIntent().getSerializableExtra("reInfos");

        // allocated before loading so the existing paths are kept for comparison in onOk
        imagePaths = new String[5];
        loadImages();
        cardPeople.setImageResource(getPeopleCardBackground());

        removeEventByTag("imgResult");
    }

    @Override
    public void loadImages() {
        RequestOptions options = AppUtils.getTransformedRequestOptions();
        if (reInfoList != null && reInfoList.size() > 0) {
            // Entry i goes to slot i of imagePaths and to the i-th image view, the same order
            // onActivityResult uses.
            for (int i = 0; i < reInfoList.size(); i++) {
                imagePaths[i] = reInfoList.get(i).filePath;

                switch (i) {
                    case 0:
                        Glide.with(this).load(reInfoList.get(0).filePath).apply(options).into(cardBefore);
                        break;
                    case 1:
                        Glide.with(this).load(reInfoList.get(1).filePath).apply(options).into(cardBack);
                        break;
                    case 2:
                        Glide.with(this).load(reInfoList.get(2).filePath).apply(options).into(cardPeople);
                        break;
                    case 3:
                        Glide.with(this).load(reInfoList.get(3).filePath).apply(options).into(shopDoor);
                        break;
                    case 4:
                        Glide.with(this).load(reInfoList.get(4).filePath).apply(options).into(bsLisenceImg);
                        break;
                }
            }
        }
    }

    @Override
    @OnClick(R.id.ok)
    public void onOk(View view) {
        // Example: in edit mode with five entries where only slot 3 has a new path, changed holds
        // one entry and expectedCount becomes 1. In first-upload mode, changed stays empty and
        // expectedCount becomes 5.
        expectedCount = 0;
        List<GetUpFileKey> changed = new ArrayList<>();
        if (reInfoList != null && reInfoList.size() > 0) {
            for (int i = 0; i < reInfoList.size(); i++) {
                if (!reInfoList.get(i).filePath.equals(imagePaths[i])) {
                    // The new path is written back into the reInfoList entry, so the list posted
                    // when uploads finish already carries it.
                    reInfoList.get(i).filePath = imagePaths[i];
                    changed.add(reInfoList.get(i));
                }
            }
            if (changed.size() == 0) {
                // The entries were already updated by an earlier onOk, so they now compare equal.
                // Falling back to changedFiles makes a retry resend those same entries instead of
                // reporting no change.
                if (changedFiles.size() <= 0) {
                    showToast("你还没有做任何修改");
                    return;
                } else
                    changed.addAll(changedFiles);
            }
        } else {
            // In first-upload mode every one of the five slots must hold a path before anything is
            // sent.
            for (String path : imagePaths) {
                if (StringUtil.isEmpty(path)) {
                    showToast("请先上传所需照片");
                    return;
                }
            }
        }

        expectedCount = changed.size() == 0 ? 5 : changed.size();
        changedFiles = changed;
        // The count is reset before the request, so results from an earlier attempt do not add to
        // this one.
        uploadedCount = 0;

        // expectedCount tells the presenter how many keys to return. onResult then pairs key i of
        // the returned list with slot i, or with changed entry i.
        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> list) {
                if (changed.size() == 0) {
                    // Kept so that upImgResult can post these keys, now carrying their file paths,
                    // once all five uploads report back.
                    uploadedKeys = list;
                    list.get(0).filePath = imagePaths[0];
                    list.get(1).filePath = imagePaths[1];
                    list.get(2).filePath = imagePaths[2];
                    list.get(3).filePath = imagePaths[3];
                    list.get(4).filePath = imagePaths[4];
                    GetUpFileKey[] keys = new GetUpFileKey[list.size()];
                    list.toArray(keys);
                    mPresenter.uploadFiles(keys, promptDialog);
                } else {
                    GetUpFileKey[] changedKeys = new GetUpFileKey[changed.size()];
                    for (int i = 0; i < changed.size(); i++) {
                        // Copies only the upload credentials onto the existing entry, so its id
                        // and its new filePath survive.
                        changed.get(i).key = list.get(i).key;
                        changed.get(i).Signature = list.get(i).Signature;
                        changed.get(i).expire = list.get(i).expire;
                        changed.get(i).token = list.get(i).token;
                        changed.get(i).policy = list.get(i).policy;
                        changedKeys[i] = changed.get(i);
                    }
                    mPresenter.uploadFiles(changedKeys, promptDialog);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.handleError(BsUpIdCardActivity.this, e, promptDialog);
            }

            @Override
            public void onLoading(boolean isNetSuccessReturn) {

            }
        }, expectedCount);
    }

    @OnClick(R.id.shopDoor)
    public void shopDoor(View view) {
        // The loading dialog stays up while the camera runs; onActivityResult dismisses it
        // whatever the outcome.
        promptDialog.showLoading("启动相机...");
        Intent intent = new Intent(this, CustomCameraActivity.class);
        // Request code 5 maps to slot 3 in onActivityResult, and code 7 in bsLisenceImg maps to
        // slot 4. Codes 1, 2 and 3 fill slots 0 to 2.
        intent.putExtra("type", 5);
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.bsLisenceImg)
    public void bsLisenceImg(View view) {
        promptDialog.showLoading("启动相机...");
        Intent intent = new Intent(this, CustomCameraActivity.class);
        intent.putExtra("type", 7);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        promptDialog.dismissImmediately();
        // A cancelled camera with no data returns here, leaving the ok button and all slots
        // unchanged.
        if (data == null) {
            Logger.d("real name activity intent is null");
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            if (requestCode == 1) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(cardBefore);
                imagePaths[0] = path;
            } else if (requestCode == 2) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(cardBack);
                imagePaths[1] = path;
            } else if (requestCode == 3) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(cardPeople);
                imagePaths[2] = path;
            } else if (requestCode == 5) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(shopDoor);
                imagePaths[3] = path;
            } else if (requestCode == 7) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(bsLisenceImg);
                imagePaths[4] = path;
            }

            // Any single successful capture enables ok; onOk itself checks whether the set is
            // complete or changed.
            ok.setEnabled(true);
            ok.setBackgroundResource(R.drawable.bt_shape_blue);
        }
    }

    @Override
    @Subscriber(tag = "bsImgResult", mode = ThreadMode.MAIN)
    public synchronized void upImgResult(Result result) {
        // Only results of type 204 are counted; any other type leaves the count as it is.
        if (result.type == 204) {
            uploadedCount++;
        }

        // In edit mode the screen finishes once the count reaches expectedCount and posts
        // reInfoList; with expectedCount 2 that is the second 204. In first-upload mode it needs
        // five and posts uploadedKeys. The isFinishing check stops a late extra result from
        // posting twice.
        if (reInfoList != null && reInfoList.size() > 0 && result.type == 204 && uploadedCount >= expectedCount) {
            if (!isFinishing()) {
                promptDialog.dismissImmediately();
                EventBus.getDefault().post(reInfoList);
                finish();
            }
        } else if (result.type == 204 && uploadedCount >= 5) {
            if (!isFinishing()) {
                promptDialog.dismissImmediately();
                EventBus.getDefault().post(uploadedKeys);
                finish();
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bs_up_idcard;
    }
}
