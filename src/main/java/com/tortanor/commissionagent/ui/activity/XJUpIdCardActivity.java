/*
 * Collects the photos for a real-name submission and uploads them, optionally with a recorded
 * video. The slots are ID front, ID back, portrait, an optional shop-door photo and up to four
 * extra cards. initData sizes filePaths from the intent extras and the user's region, then fills
 * slots from an earlier submission through loadImages. Camera and live-check results come back
 * through onActivityResult, which writes each slot and, on resubmission, flags the matching
 * reInfoList entry as changed. onOk asks the presenter for as many upload keys as there are files,
 * pairs keys with paths and starts the upload. upImgResult counts finished uploads and, once
 * expectedCount is reached, posts every key on the "xjimg" tag and closes the page.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.ComposeImg;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.NotPassMsg;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.XjGetUpFileKey;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.utils.FileUtils;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 扫描上传证件页面
 **/
public class XJUpIdCardActivity extends UpIdCardActivity {

    /**
     * Slot 3 view; it shows the shop-door photo, or the loaded file at index 3 of a resubmission.
     */
    @BindView(R.id.shopDoor)
    ImageView shopDoor;

    /**
     * Holds the four extra-card views; shown only when the "fkCount" extra is positive and the
     * region code does not start with "844".
     */
    @BindView(R.id.fukaLayout)
    LinearLayout fukaLayout;

    /**
     * Bound in order fuka1..fuka4, so fukas.get(0..3) match slots 4..7 and request codes 8..11.
     */
    @BindViews({R.id.fuka1, R.id.fuka2, R.id.fuka3, R.id.fuka4})
    List<ImageView> fukas;

    @BindView(R.id.bottomLayout)
    View bottomLayout;

    /**
     * 所有上传的图片
     */
    String[] filePaths = new String[4];

    /**
     * Number of files to upload: non-empty slots on a first submission, or flagged reInfoList
     * entries on a resubmission.
     */
    int updateCount;
    /**
     * Read from the "standby" extra.
     */
    boolean standby = false;

    /**
     * Set by onOk to whether slot 3 holds a path; when false on a plain first submission,
     * upImgResult inserts an empty key at index 3 so later entries keep their positions.
     */
    boolean shopDoorRequired = true;

    /**
     * From the "fkCount" extra; at most four extra slots are created and shown.
     */
    int fukaCount;

    /**
     * Upload info for the recorded video, returned by checkLiving, with filePath set to the video
     * file; stays null until that call answers.
     */
    GetUpFileKey referenceKey;

    /**
     * Empty until a video comes back from recording; a non-empty value adds a file to the upload
     * count in onOk.
     */
    String videoPath = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setTitle("扫描上传证件");
        promptDialog = new PromptDialog(this);
        ok.setEnabled(false);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("切为拍照");
        // A non-null list means this is a resubmission: entry i holds the earlier file for slot i
        // and gets isUpdate set when that slot is retaken.
        reInfoList = (ArrayList<GetUpFileKey>) getIntent().getSerializableExtra("reInfos");
        cardPeople.setImageResource(getPeopleCardBackground());

        composeImg = (ComposeImg) getIntent().getSerializableExtra("composeImg");
        ArrayList<NotPassMsg> notPassMsgs = (ArrayList<NotPassMsg>) getIntent().getSerializableExtra("notPassIndex");
        removeEventByTag("imgResult");
        removeEventByTag("liveImg");
        // Size is 4 plus the extra cards, capped at four, e.g. fkCount 2 gives 6 slots and fkCount
        // 6 gives 8; users whose region code starts with "844" always get 4 slots.
        fukaCount = getIntent().getIntExtra("fkCount", 0);

        standby = getIntent().getBooleanExtra("standby", false);
        shopDoor.setVisibility(View.INVISIBLE);
        String tipMsg = getIntent().getStringExtra("tipMsg");
        if (!StringUtil.isEmpty(tipMsg)) {
            showMessage(tipMsg);
        }

        filePaths = new String[4 + Math.min(fukaCount, 4)];

        User user = new UserRepository().getUser();
        if (user.region.code.startsWith("844")) {
            filePaths = new String[4];
        }
        shopDoor.setVisibility(View.VISIBLE);

        // Slot count 6 or less means at most two extra cards, so the bottom area is hidden.
        if (filePaths.length <= 6) {
            bottomLayout.setVisibility(View.GONE);
        }

        // Must run after filePaths is sized, because loadImages copies reInfoList paths into
        // filePaths by index.
        loadImages();
        // Marks rejected images from "notPassIndex": index 0 flags the portrait view and indexes 1
        // to 4 flag extra cards 1 to 4; other indexes are ignored.
        if (!AppUtils.isListEmpty(notPassMsgs)) {
            RequestOptions transformedRequestOptions = AppUtils.getTransformedRequestOptions();
            for (NotPassMsg item : notPassMsgs) {
                switch (item.index) {
                    case 0:
                        Glide.with(XJUpIdCardActivity.this)
                                .load(R.drawable.ico_image_error_hint)
                                .apply(transformedRequestOptions)
                                .into(cardPeople);
                        break;
                    case 1:
                        Glide.with(XJUpIdCardActivity.this)
                                .load(R.drawable.ico_image_error_hint)
                                .apply(transformedRequestOptions)
                                .into(fukas.get(0));
                        break;
                    case 2:
                        Glide.with(XJUpIdCardActivity.this)
                                .load(R.drawable.ico_image_error_hint)
                                .apply(transformedRequestOptions)
                                .into(fukas.get(1));
                        break;
                    case 3:
                        Glide.with(XJUpIdCardActivity.this)
                                .load(R.drawable.ico_image_error_hint)
                                .apply(transformedRequestOptions)
                                .into(fukas.get(2));
                        break;
                    case 4:
                        Glide.with(XJUpIdCardActivity.this)
                                .load(R.drawable.ico_image_error_hint)
                                .apply(transformedRequestOptions)
                                .into(fukas.get(3));
                        break;
                }
            }

        }

        // No extra cards for this region, so the card views are left as they are and the layout is
        // hidden.
        if (user.region.code.startsWith("844")) {
            fukaLayout.setVisibility(View.GONE);
            return;
        }

        // Everything is hidden first, then the first fukaCount card views are shown; e.g. fkCount
        // 6 shows four, as the loop returns at i = 4.
        fukaLayout.setVisibility(View.GONE);
        for (ImageView image : fukas) {
            image.setVisibility(View.INVISIBLE);
        }
        if (fukaCount > 0) {
            fukaLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < fukaCount; i++) {
                if (i > 3) {
                    return;
                }
                fukas.get(i).setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_xj_up_idcard;
    }

    /**
     * Puts each earlier file into filePaths at the same index and shows it in its view: 0 front, 1
     * back, 2 portrait, 3 shop door, 4 to 7 extra cards. A composite image, if present, then
     * overwrites the front and back views; its paths are not written into filePaths.
     */
    @Override
    public void loadImages() {
        RequestOptions transformedRequestOptions = AppUtils.getTransformedRequestOptions();
        if (reInfoList != null && reInfoList.size() > 0) {
            for (int i = 0; i < reInfoList.size(); i++) {
                if (reInfoList.get(i).filePath != null) {
                    filePaths[i] = reInfoList.get(i).filePath;
                    switch (i) {
                        case 0:
                            Glide.with(this)
                                    .load(reInfoList.get(0).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(cardBefore);
                            break;
                        case 1:
                            Glide.with(this)
                                    .load(reInfoList.get(1).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(cardBack);
                            break;
                        case 2:
                            Glide.with(this)
                                    .load(reInfoList.get(2).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(cardPeople);
                            break;
                        case 3:
                            Glide.with(this)
                                    .load(reInfoList.get(3).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(shopDoor);
                            break;
                        case 4:
                            Glide.with(this)
                                    .load(reInfoList.get(4).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(fukas.get(0));
                            break;
                        case 5:
                            Glide.with(this)
                                    .load(reInfoList.get(5).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(fukas.get(1));
                            break;
                        case 6:
                            Glide.with(this)
                                    .load(reInfoList.get(6).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(fukas.get(2));
                            break;
                        case 7:
                            Glide.with(this)
                                    .load(reInfoList.get(7).filePath)
                                    .apply(transformedRequestOptions)
                                    .into(fukas.get(3));
                            break;
                    }
                }
            }
        }
        if (composeImg != null) {
            Glide.with(this)
                    .load(composeImg.front)
                    .apply(transformedRequestOptions)
                    .into(cardBefore);
            Glide.with(this)
                    .load(composeImg.opposite)
                    .apply(transformedRequestOptions)
                    .into(cardBack);
        }
    }

    @OnClick(R.id.ok)
    @Override
    public void onOk(View view) {
        // With a composite front/back image only the portrait in slot 2 is uploaded, using one
        // requested key.
        if (composeImg != null) {
            //已有合成图片时只上传第三张
            expectedCount = 1;
            if (filePaths[2] == null) {
                showToast("请上传第三张照片");
                return;
            }
            mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
                @Override
                public void onResult(List<GetUpFileKey> result) {
                    uploadedKeys = result;
                    result.get(0).filePath = filePaths[2];
                    GetUpFileKey[] arr = new GetUpFileKey[result.size()];
                    result.toArray(arr);
                    uploadedCount = 0;
                    mPresenter.uploadFiles(arr, promptDialog);
                }

                @Override
                public void onError(Throwable t) {
                    AppUtils.handleError(XJUpIdCardActivity.this, t, promptDialog);
                }

                @Override
                public void onLoading(boolean isLoadingVisible) {

                }
            }, 1);
            return;
        }
        // Slot 2 takes the inherited imagePaths[2] when that is set. Every slot except 3 must be
        // filled; the first empty one stops the submit with a toast naming it, counting from 1.
        expectedCount = 0;
        for (int i = 0; i < filePaths.length; i++) {
            if (i == 2 && imagePaths[2] != null) {
                filePaths[2] = imagePaths[2];
                if(!AppUtils.isListEmpty(reInfoList)){
                    reInfoList.get(2).isUpdate = true;
                }
            }

            if (i == 3) {
                shopDoorRequired = !StringUtil.isEmpty(filePaths[3]);
            }

            if (StringUtil.isEmpty(filePaths[i]) && i != 3) {
                //第四张可以不上传
                showToast("请先上传第" + (i + 1) + "张照片");
                return;
            }
        }
        // First count: non-empty slots, e.g. front, back, portrait and one extra card, with no
        // shop door, gives 4.
        updateCount = 0;
        for (String path : filePaths) {
            if (!StringUtil.isEmpty(path)) {
                updateCount++;
            }
        }

        // On resubmission only retaken slots are uploaded, so the count becomes the number of
        // flagged entries.
        if (!AppUtils.isListEmpty(reInfoList)) {
            updateCount = 0;
            for (GetUpFileKey fk : reInfoList) {
                if (fk.isUpdate) {
                    updateCount++;
                }
            }
        }

        // A recorded video adds an upload for its cover frame. With 3 or fewer files the count
        // becomes 4 and slot 3 gets a non-empty value, so the mapping below leaves indexes
        // unshifted. With more files and slot 3 empty, one is added.
        expectedCount = updateCount;
        if (!StringUtil.isEmpty(videoPath) && expectedCount <= 3) {
            expectedCount = 4;
            filePaths[3] = "test";
        } else if (!StringUtil.isEmpty(videoPath) && StringUtil.isEmpty(filePaths[3])) {
            expectedCount++;
            filePaths[3] = "test";
        }

        Log.d("onOk", "updateNumber : " + expectedCount);
        // Requests expectedCount upload keys; the callback fills in their file paths before
        // uploading.
        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> result) {
                uploadedKeys = result;

                GetUpFileKey fk = null;

                // Resubmission: flagged entries are gathered in slot order with their slot's path.
                // If the video key has arrived and the portrait was retaken, entry 2 takes the
                // video's upload info.
                if (!AppUtils.isListEmpty(reInfoList)) {
                    List<GetUpFileKey> keys2 = new ArrayList<>();
                    for (int i = 0, size = reInfoList.size(); i < size; i++) {
                        if (reInfoList.get(i).isUpdate) {
                            fk = reInfoList.get(i);
                            fk.filePath = filePaths[i];
                            keys2.add(fk);
                        }
                        if (filePaths[2] != null
                                && referenceKey != null) {
                            if (reInfoList.get(2).isUpdate)
                                if (i == 2) {
                                    copyReferenceKey(reInfoList.get(2));
                                }
                        }
                    }
                    // The i-th new key goes to the i-th flagged entry, and that entry's path goes
                    // back onto the key. A path ending in "mp4" makes the key itself take the
                    // video upload info.
                    for (int i = 0; i < keys2.size(); i++) {
                        keys2.get(i).key = result.get(i).key;
                        keys2.get(i).host = result.get(i).host;
                        result.get(i).filePath = keys2.get(i).filePath;
                        if (!keys2.get(i).filePath.endsWith("mp4")) {
                        } else {
                            copyReferenceKey(result.get(i));
                        }
                    }

                } else {
                    // When slot 3 is empty, keys from index 3 onward take the next slot, skipping
                    // it. E.g. filled slots 0, 1, 2 and 4 with four keys map key 3 to
                    // filePaths[4].
                    for (int i = 0; i < result.size(); i++) {
                        result.get(i).filePath = filePaths[i >= 3 && StringUtil.isEmpty(filePaths[3]) ? i + 1 : i];
                    }
                    // With a video key, key 2 uploads the video itself and key 3 uploads its cover
                    // frame.
                    if (filePaths[2] != null
                            && referenceKey != null) {
                        copyReferenceKey(result.get(2));
                        setVideoCover(result);
                    }
                }

                GetUpFileKey[] arr = new GetUpFileKey[result.size()];

                result.toArray(arr);
                mPresenter.uploadFiles(arr, promptDialog);
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(XJUpIdCardActivity.this, t, promptDialog);
            }

            @Override
            public void onLoading(boolean isLoadingVisible) {

            }
        }, expectedCount);
    }

    //用视频的上传信息替换该项
    public void copyReferenceKey(GetUpFileKey fk) {
        fk.filePath = referenceKey.filePath;
        fk.key = referenceKey.key;
        fk.token = referenceKey.token;
        fk.OSSAccessKeyId = referenceKey.OSSAccessKeyId;
        fk.policy = referenceKey.policy;
        fk.Signature = referenceKey.Signature;
        fk.host = referenceKey.host;
        fk.expire = referenceKey.expire;
    }

    /**
     * Points the fourth key at the video cover frame written in onActivityResult; the list needs
     * at least four entries.
     */
    public void setVideoCover(List<GetUpFileKey> keys) {
        keys.get(3).filePath = RecordedVideoActivity.recordDir + "/mp4Img.jpg";
    }

    /**
     * Casts mPresenter to CommonPresenter and stores the answer as referenceKey, tagged with the
     * current videoPath; onOk uses it only after this callback has run.
     */
    public void requestReferenceKey() {
        ((CommonPresenter) mPresenter).checkLiving(new OrderPresenter.ResultCallback<GetUpFileKey>() {
            @Override
            public void onResult(GetUpFileKey result) {
                result.filePath = videoPath;
                referenceKey = result;
            }
        });
    }

    @OnClick(R.id.shopDoor)
    public void shopDoor(View view) {
        promptDialog.showLoading("启动相机...");
        Intent intent = new Intent(this, CustomCameraActivity.class);
        // Request code 5 routes the photo into slot 3 in onActivityResult.
        int type = 5;
        intent.putExtra("type", type);
        startActivityForResult(intent, type);
    }

    @OnClick(R.id.fuka1)
    public void fuka1(View view) {
        promptDialog.showLoading("启动相机...");
        // Live check returns its file through bgHeadImgResultLive, which uses cardType as the
        // request code; the camera path returns straight to onActivityResult with code 8. Codes 9
        // to 11 below follow the same pattern.
        if (useLiveCamera()) {
            startLiveCheck();
            cardType = 8;
        } else {
            Intent intent = new Intent(this, CustomCameraActivity.class);
            intent.putExtra("show_background", getHandCardBackground());
            int type = 8;
            intent.putExtra("type", type);
            startActivityForResult(intent, type);
        }
    }

    @OnClick(R.id.fuka2)
    public void fuka2(View view) {
        promptDialog.showLoading("启动相机...");
        if (useLiveCamera()) {
            startLiveCheck();
            cardType = 9;
        } else {
            Intent intent = new Intent(this, CustomCameraActivity.class);
            intent.putExtra("show_background", getHandCardBackground());
            int type = 9;
            intent.putExtra("type", type);
            startActivityForResult(intent, type);
        }
    }

    @OnClick(R.id.fuka3)
    public void fuka3(View view) {
        promptDialog.showLoading("启动相机...");
        if (useLiveCamera()) {
            startLiveCheck();
            cardType = 10;
        } else {
            Intent intent = new Intent(this, CustomCameraActivity.class);
            intent.putExtra("show_background", getHandCardBackground());
            int type = 10;
            intent.putExtra("type", type);
            startActivityForResult(intent, type);
        }
    }

    @OnClick(R.id.fuka4)
    public void fuka4(View view) {
        promptDialog.showLoading("启动相机...");
        if (useLiveCamera()) {
            startLiveCheck();
            cardType = 11;
        } else {
            Intent intent = new Intent(this, CustomCameraActivity.class);
            intent.putExtra("show_background", getHandCardBackground());
            int type = 11;
            intent.putExtra("type", type);
            startActivityForResult(intent, type);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismisses the "starting camera" loading dialog on every return, including cancel and
        // null data.
        promptDialog.dismissImmediately();
        if (data == null) {
            Logger.d("real name activity intent is null");
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // A recorded video returns its path, but the cover frame is taken from finish2.mp4 in
            // the record directory, and that file becomes videoPath.
            String videoPath = data.getStringExtra("videoPath");
            if (!StringUtil.isEmpty(videoPath)) {
                String fileName = RecordedVideoActivity.recordDir + "/mp4Img.jpg";
                String videoPath2 = RecordedVideoActivity.recordDir + "/finish2.mp4";
                FileUtils.saveBitmap(FileUtils.getVideoFrame(videoPath2), fileName);
                RequestOptions transformedRequestOptions = AppUtils.getTransformedRequestOptions();
                Glide.with(XJUpIdCardActivity.this)
                        .load(fileName)
                        .apply(transformedRequestOptions)
                        .into(cardPeople);
                filePaths[2] = fileName;
                // On resubmission slot 2, and slot 3 when the list has a fourth entry, are marked
                // changed, and slot 3 gets the cover frame too.
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(2).isUpdate = true;
                    if (reInfoList.size() > 3) {
                        reInfoList.get(3).isUpdate = true;
                    }
                    filePaths[3] = fileName;
                }
                this.videoPath = videoPath2;
                // Fetches the video's upload info now, so it may be ready by the time onOk runs.
                requestReferenceKey();
            }

            // Request codes map to slots: 1 front, 2 back, 3 portrait, 5 shop door, 8 to 11 extra
            // cards 1 to 4. Other codes change no slot.
            String path = data.getStringExtra("path");

            RequestOptions transformedRequestOptions = AppUtils.getTransformedRequestOptions();
            if (requestCode == 1) {
                Glide.with(XJUpIdCardActivity.this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(cardBefore);
                filePaths[0] = path;
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(0).isUpdate = true;
                }
            } else if (requestCode == 2) {
                Glide.with(XJUpIdCardActivity.this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(cardBack);
                filePaths[1] = path;
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(1).isUpdate = true;
                }
            } else if (requestCode == 3) {
                Glide.with(XJUpIdCardActivity.this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(cardPeople);
                filePaths[2] = path;
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(2).isUpdate = true;
                }
            } else if (requestCode == 5) {
                Glide.with(this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(shopDoor);
                filePaths[3] = path;
                if (!AppUtils.isListEmpty(reInfoList) && reInfoList.size() > 3) {
                    reInfoList.get(3).isUpdate = true;
                }
            } else if (requestCode == 8) {
                Glide.with(this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(fukas.get(0));
                filePaths[4] = path;
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(4).isUpdate = true;
                }
            } else if (requestCode == 9) {
                Glide.with(this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(fukas.get(1));
                filePaths[5] = path;
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(5).isUpdate = true;
                }
            } else if (requestCode == 10) {
                Glide.with(this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(fukas.get(2));
                filePaths[6] = path;
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(6).isUpdate = true;
                }
            } else if (requestCode == 11) {
                Glide.with(this)
                        .load(path)
                        .apply(transformedRequestOptions)
                        .into(fukas.get(3));
                filePaths[7] = path;
                if (!AppUtils.isListEmpty(reInfoList)) {
                    reInfoList.get(7).isUpdate = true;
                }
            }

            // Enables submit after any successful result, whatever the code; onOk checks the
            // slots.
            ok.setEnabled(true);
            ok.setBackgroundResource(R.drawable.bt_shape_blue);
        }
    }

    @Override
    @Subscriber(tag = "xjImgResult", mode = ThreadMode.MAIN)
    public synchronized void upImgResult(Result result) {
        synchronized (this) {
            if (result.type == 204) {
                uploadedCount++;
            }
            Log.d("upImgResult", "imageSizeCallBack : " + uploadedCount);
            Log.d("upImgResult", "type : " + result.type);

            if (result.type == 204 && uploadedCount >= expectedCount) {
                // The page may already be closing; the keys are then not posted.
                if (isFinishing()) {
                    return;
                }
                Log.d("upImgResult", "up img finish ");
                uploadedCount = 0;
                promptDialog.dismissImmediately();
                //重新提交时重置更新标记，返回全部证件
                if (!AppUtils.isListEmpty(reInfoList)
                        && composeImg == null) {
                    for (GetUpFileKey fk : reInfoList) {
                        fk.isUpdate = false;
                    }
                    uploadedKeys = reInfoList;
                }
                // Keys carrying the video file are given the slot 2 path in the returned list.
                for (GetUpFileKey key : uploadedKeys) {
                    if (key.filePath != null
                            && key.filePath.endsWith("mp4")
                            && referenceKey != null
                            && filePaths[2] != null) {
                        key.filePath = filePaths[2];
                    }
                }

                // Keeps the returned list aligned with the slots: with no shop door an empty key
                // is inserted at index 3. E.g. front, back, portrait and card 1 become positions
                // 0, 1, 2, 4.
                if (!shopDoorRequired
                        && AppUtils.isListEmpty(reInfoList)
                        && composeImg == null && StringUtil.isEmpty(videoPath)) {
                    uploadedKeys.add(3, new GetUpFileKey());
                }

                ArrayList<GetUpFileKey> imgs = new ArrayList<>();
                imgs.addAll(uploadedKeys);
                XjGetUpFileKey xjGetUpFileKey = new XjGetUpFileKey(imgs);
                EventBus.getDefault().post(xjGetUpFileKey, "xjimg");
                finish();
            }
        }
    }

    @Override
    @Subscriber(mode = ThreadMode.MAIN, tag = "liveImg2")
    public void bgHeadImgResultLive(File file) {
        Intent intent = new Intent();
        intent.putExtra("path", file.getPath());
        switch (cardType) {
            case 3://人像
                onActivityResult(3, Activity.RESULT_OK, intent);
                break;

            case 8:
                onActivityResult(8, Activity.RESULT_OK, intent);
                break;

            case 9:
                onActivityResult(9, Activity.RESULT_OK, intent);
                break;

            case 10:
                onActivityResult(10, Activity.RESULT_OK, intent);
                break;
            case 11:
                onActivityResult(11, Activity.RESULT_OK, intent);
                break;
        }
    }

}
