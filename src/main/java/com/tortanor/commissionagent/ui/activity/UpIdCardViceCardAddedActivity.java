/*
 * Collects the photos for an ID card and its extra documents in a grid of slots, then uploads the
 * new or changed ones. upFileDatas holds the slots in order, and a slot's position doubles as its
 * camera request code. initData builds the two card slots, adds extra slots based on the region
 * code, the fkCount extra and the real-name flags, and refills slots from earlier upload keys
 * passed in reInfos. Clicks start the OCR or the custom camera, or go through startCaptureOrShow,
 * and onActivityResult writes the result into the slot at the request code. onOk requests one key
 * per pending slot and uploads. upImgResult counts the finished uploads against uploadCount and
 * then posts the full key list.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import cn.cloudwalk.libproject.OcrCameraActivity;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.UpFileData;
import com.tortanor.commissionagent.ocr.OcrConfig;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;
import com.tortanor.commissionagent.util.AppStorageUtils;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.FileUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;
import com.rmondjone.camera.CameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Reuses the layout, adapter, dialog and slot fields of UpIdCard2Activity and overrides how the
 * slots are built, clicked, filled and uploaded.
 */
public class UpIdCardViceCardAddedActivity extends UpIdCard2Activity {
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects through this class's own injector method, so the presenter is set before
        // initData runs.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectUpIdCardViceCardAddedActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("扫描上传证件");

        // These are upload keys from an earlier submission; fillFileKeys places them into the
        // slots in order.
        reInfos = ((ArrayList) getIntent().getSerializableExtra("reInfos"));
        ArrayList notPassIndex = (ArrayList) getIntent().getSerializableExtra("notPassIndex");
        String tipMsg = getIntent().getStringExtra("tipMsg");
        isBusUpImg = getIntent().getBooleanExtra("isBusUpImg", false);
        isRealName = getIntent().getBooleanExtra("isRealName", false);

        // Lays the slots out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The two card slots must exist before the adapter is attached and before the extra slots
        // are appended after them.
        initDefaultSlots();
        recyclerView.setAdapter(adapter);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("切为拍照");
        ok.setEnabled(false);

        // The tip is shown only when the screen is reopened with earlier keys and a message.
        if (!StringUtil.isEmpty(tipMsg) && !AppUtils.isListEmpty(reInfos)) {
            showMessage(tipMsg);
        }

        // Extra slots are added only when the region code does not start with "844"; a missing
        // fkCount defaults to 0, which adds none.
        if (!user.realmGet$region().realmGet$code().startsWith("844")) {
            int fukaSize = getIntent().getIntExtra("fkCount", 0);
            if (fukaSize > 0) {
                addFukaSlots(fukaSize);
                adapter.notifyDataSetChanged();
            }
        }

        // Shop slots are added only when both intent flags are true.
        if (isRealName && isBusUpImg) {
            addShopSlots();
            adapter.notifyDataSetChanged();
        }

        adapter.setOnItemClickListener(createItemClickListener());
        // reInfos must not have more entries than there are slots, because fillFileKeys indexes
        // upFileDatas with each entry's position.
        if (!AppUtils.isListEmpty(reInfos)) {
            fillFileKeys(reInfos);
        }
        // Runs after fillFileKeys, so the composed front and back images overwrite whatever the
        // first two slots received.
        if (composeImg != null) {
            upFileDatas.get(0).fileImg = composeImg.front;
            upFileDatas.get(1).fileImg = composeImg.opposite;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 分配上传文件
     */
    private void fillFileKeys(ArrayList<GetUpFileKey> getUpFileKeys) {
        // A slot that gets an upDateObj here counts as already uploaded, so onOk resends it only
        // if isUpdate is later set.
        for (int i = 0; i < getUpFileKeys.size(); i++) {
            upFileDatas.get(i).fileImg = getUpFileKeys.get(i).filePath;
            upFileDatas.get(i).upDateObj = getUpFileKeys.get(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initDefaultSlots() {
        // Clearing first means the list always starts with exactly the two card slots, whatever it
        // held before.
        upFileDatas.clear();
        for (int i = 0; i < 2; i++) {
            UpFileData upFileData = new UpFileData();
            switch (i) {
                case 0:
                    upFileData.bgIco = R.drawable.ico_relname_card_back;
                    break;
                case 1:
                    upFileData.bgIco = R.drawable.ico_relname_card_before;
                    break;
            }
            upFileDatas.add(upFileData);
        }
    }

    @Override
    protected void addFukaSlots(int count) {
        // Only the first four extra slots get their own icon; any slot after the fourth is added
        // with bgIco left unset.
        for (int i = 0; i < count; i++) {
            UpFileData upFileData = new UpFileData();
            switch (i) {
                case 0:
                    upFileData.bgIco = R.drawable.ico_fuka1;
                    break;
                case 1:
                    upFileData.bgIco = R.drawable.ico_fuka2;
                    break;
                case 2:
                    upFileData.bgIco = R.drawable.ico_fuka3;
                    break;
                case 3:
                    upFileData.bgIco = R.drawable.ico_fuka4;
                    break;
            }
            upFileDatas.add(upFileData);
        }
    }

    @Override
    DefaultAdapter.OnRecyclerViewItemClickListener createItemClickListener() {
        return new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                new UserRepository().getUser();
                Intent ocrIntent = new Intent(getActivity(), OcrCameraActivity.class);
                // Both intents are prepared up front, and the chosen branch uses only one of them.
                Intent cameraIntent = new Intent(getActivity(), CustomCameraActivity.class);
                cameraIntent.putExtra("show_background", getBackgroundResId());
                ocrIntent.putExtra("LICENCE", OcrConfig.encodedKey);
                // The loading dialog opens before the branch, so each early return must dismiss
                // it.
                promptDialog.showLoading("启动相机...");
                switch (position) {
                    case 0:
                        // A composed image locks the first slot, so tapping it does nothing.
                        if (composeImg != null) {
                            promptDialog.dismissImmediately();
                            return;
                        }
                        // In scan mode slot 0 opens the OCR camera with ocr_flag 1 and slot 1 with
                        // ocr_flag 0; otherwise the custom camera shows the front or back overlay.
                        // Either way the request code is the slot position.
                        if (scanMode) {
                            ocrIntent.putExtra("ocr_flag", 1);
                            startActivityForResult(ocrIntent, position);
                        } else {
                            cameraIntent.putExtra("show_background", R.drawable.ico_card_front);
                            startActivityForResult(cameraIntent, position);
                        }
                        break;
                    case 1:
                        if (composeImg != null) {
                            promptDialog.dismissImmediately();
                            return;
                        }
                        if (scanMode) {
                            ocrIntent.putExtra("ocr_flag", 0);
                            startActivityForResult(ocrIntent, position);
                        } else {
                            cameraIntent.putExtra("show_background", R.drawable.ico_card_back);
                            startActivityForResult(cameraIntent, position);
                        }
                        break;
                    // Every slot after the two card slots is handled by startCaptureOrShow with
                    // the default overlay.
                    default:
                        cameraIntent.putExtra("show_background", getBackgroundResId());
                        startCaptureOrShow(position, cameraIntent);
                }
            }
        };
    }


    @Override
    protected void startCaptureOrShow(int position, Intent intent) {
        // In regions whose code starts with "865", slot 2 opens CameraActivity directly, bypassing
        // both the face check and the passed intent.
        if (new UserRepository().getUser().realmGet$region().realmGet$code().startsWith("865")) {
            if (position == 2) {
                promptDialog.dismissImmediately();
                startActivityForResult(new Intent(getActivity(), CameraActivity.class), position);
                return;
            }
        }
        // In the restricted regions the face check takes the photo; its result comes back to pendingIndex.
        if (isRestrictedRegion()) {
            startFaceLive();
            pendingIndex = position;
        } else {
            startActivityForResult(intent, position);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is dismissed before any check, so it closes even when no data comes back.
        promptDialog.dismissImmediately();
        if (data == null) {
            Logger.d("real name activity intent is null");
            return;
        }
        if (resultCode == RESULT_OK) {
            String addOnePhotoVideoPath = data.getStringExtra("videoPath");
            // A non-empty videoPath marks a video result. A frame from finish2.mp4 in the record
            // directory is saved as mp4Img.jpg, which becomes the slot image, and the video is
            // passed to uploadVideoFrame for that slot.
            if (!StringUtil.isEmpty(addOnePhotoVideoPath)) {
                String path = RecordedVideoActivity.recordDir + "/mp4Img.jpg";
                String videoPath = RecordedVideoActivity.recordDir + "/finish2.mp4";
                FileUtils.saveBitmap(FileUtils.getVideoFrame(videoPath), path);
                // The request code is used directly as the slot index, so only slot positions may
                // be used as request codes.
                upFileDatas.get(requestCode).fileImg = path;
                uploadVideoFrame(videoPath, upFileDatas.get(requestCode));
            } else {
                String path = data.getStringExtra("path");
                upFileDatas.get(requestCode).fileImg = path;
            }
            // A slot filled from an earlier key is marked changed, so onOk includes it again.
            if (upFileDatas.get(requestCode).upDateObj != null) {
                upFileDatas.get(requestCode).isUpdate = true;
            }
            adapter.notifyDataSetChanged();
            // Any successful result enables the button, even though onOk still checks every slot.
            ok.setEnabled(true);
            ok.setBackgroundResource(R.drawable.bt_shape_blue);
        }
    }

    @OnClick(R.id.ok)
    @Override
    public void onOk(View view) {
        // uploadCount is the number of slots to send; upImgResult compares finishedUploads against
        // it.
        uploadCount = 0;
        // selected keeps the pending slots in slot order, and the key list is matched to it by the
        // same index.
        List<UpFileData> selected = new ArrayList<>();
        /**判断是否选择证件图片**/
        for (int i = 0; i < upFileDatas.size(); i++) {
            UpFileData data = upFileDatas.get(i);
            // A slot with no earlier key must have an image, or the upload stops with a 1-based
            // prompt; an empty third slot, for example, gives the message with 3. A slot with an
            // earlier key is sent only if it changed.
            if (data.upDateObj == null) {
                if (data.fileImg == null) {
                    showMessage("请上传第" + (i + 1) + "张照片");
                    return;
                } else {
                    uploadCount++;
                    selected.add(data);
                }
            } else {
                if (data.isUpdate) {
                    uploadCount++;
                    selected.add(data);
                }
            }
        }
        /**关闭此页**/
        if (uploadCount == 0) {
            // When nothing is new or changed, the screen closes without uploading and without
            // posting the key list.
            finish();
            return;
        }
        // Asks for exactly uploadCount keys, one for each entry in selected.
        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> list) {
                for (int i = 0; i < list.size(); i++) {
                    // For a video slot, the fields of the stored video key are copied into the
                    // fresh key, and the fresh key then replaces the stored one.
                    if (selected.get(i).upDateMp4Obj != null) {
                        list.get(i).filePath = selected.get(i).upDateMp4Obj.filePath;
                        list.get(i).key = selected.get(i).upDateMp4Obj.key;
                        list.get(i).token = selected.get(i).upDateMp4Obj.token;
                        list.get(i).OSSAccessKeyId = selected.get(i).upDateMp4Obj.OSSAccessKeyId;
                        list.get(i).policy = selected.get(i).upDateMp4Obj.policy;
                        list.get(i).Signature = selected.get(i).upDateMp4Obj.Signature;
                        list.get(i).host = selected.get(i).upDateMp4Obj.host;
                        list.get(i).expire = selected.get(i).upDateMp4Obj.expire;
                        list.get(i).imagesKey = selected.get(i).upDateMp4Obj.imagesKey;
                        // The file hash replaces the imagesKey copied just above.
                        list.get(i).imagesKey = AppStorageUtils.getFileHash(new File(list.get(i).filePath));
                        selected.get(i).upDateMp4Obj = list.get(i);
                    } else {
                        // For a photo slot, the image path is attached, hashed only when it is
                        // present, and the key is kept as the slot's upDateObj for the final key
                        // list.
                        list.get(i).filePath = selected.get(i).fileImg;
                        if (list.get(i).filePath != null) {
                            list.get(i).imagesKey = AppStorageUtils.getFileHash(new File(list.get(i).filePath));
                        }
                        selected.get(i).upDateObj = list.get(i);
                    }
                }
                // The array is sized to the list, so toArray fills it in place for uploadFiles.
                GetUpFileKey[] getUpFileKeyArr = new GetUpFileKey[list.size()];
                list.toArray(getUpFileKeyArr);
                mPresenter.uploadFiles(getUpFileKeyArr, promptDialog);
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.handleError(getActivity(), e, promptDialog);
            }

            @Override
            public void onLoading(boolean isLoading) {

            }
        }, uploadCount);
    }

    /**
     * Counts type 204 results under tag "xjImgResult". Once finishedUploads reaches uploadCount, it
     * resets the counter and posts every slot's key in slot order as "fukaaAded"; video slots
     * contribute their video object carrying the image path. Then the screen closes.
     */
    @Override
    @Subscriber(mode = ThreadMode.MAIN, tag = "xjImgResult")
    public void upImgResult(Result s) {
        // The counter and the completion check share one lock, so results delivered one after
        // another cannot both reach the completion step.
        synchronized (this) {
            if (s.type == 204) {
                synchronized (this) {
                    finishedUploads++;
                }
            }
            Log.d("upImgResult", "imageSizeCallBack : " + finishedUploads);
            Log.d("upImgResult", "type : " + s.type);
            if (s.type == 204) {
                // The >= test still completes the upload if more 204 results arrive than were
                // expected.
                if (finishedUploads >= uploadCount) {
                    // Once the screen is finishing, a late result neither resets the counter nor
                    // posts again.
                    if (!isFinishing()) {
                        Log.d("upImgResult", "up img finish ");
                        synchronized (this) {
                            // The counter is reset so that a later batch starts counting from
                            // zero.
                            finishedUploads = 0;
                        }
                        promptDialog.dismissImmediately();
                        ArrayList<GetUpFileKey> upFileKeys = new ArrayList<>();
                        for (int i = 0; i < upFileDatas.size(); i++) {
                            UpFileData upFileData = upFileDatas.get(i);
                            // Clearing isUpdate means a later onOk will not resend these slots.
                            upFileData.isUpdate = false;
                            if (upFileData.upDateMp4Obj != null) {
                                // A video slot's key is given the frame image path and stands in
                                // as the slot's upload key.
                                upFileData.upDateMp4Obj.filePath = upFileData.fileImg;
                                upFileData.upDateObj = upFileData.upDateMp4Obj;
                            }
                            upFileKeys.add(upFileData.upDateObj);
                        }
                        EventBus.getDefault().post(upFileKeys, "fukaaAded");
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Uses the same layout as the parent screen, so the parent binding's view ids still
        // resolve.
        return R.layout.activity_up_idcard2;
    }

}
