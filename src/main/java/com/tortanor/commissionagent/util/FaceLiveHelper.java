/*
 * Runs a face-liveness capture, uploads the resulting face image and asks the server to compare
 * it, reporting the outcome to a FaceCompareCallback. startLive opens the liveness screen, saves
 * the captured photos and reports a liveness result back to the library. A "liveImg" bus event
 * then hands over an image file, which uploadFile sends after fetching an upload key. A later
 * "imgResult" event of type 204 triggers compareFace, which reads the key stored by uploadFile, so
 * the two events must arrive in that order. The helper is on the event bus from construction, and
 * compareFace drops both event tags from the activity once a comparison answers.
 */
package com.tortanor.commissionagent.util;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveActivity;
import cn.cloudwalk.libproject.callback.FrontLiveCallback;
import cn.cloudwalk.libproject.net.HttpManager;
import cn.cloudwalk.libproject.util.Base64Util;
import cn.cloudwalk.libproject.util.FileUtil;

import com.tortanor.commissionagent.model.entity.FaceCompareReq;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.ocr.OcrConfig;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FaceLiveHelper {

    /**
     * Host screen; the callbacks below return early when it is null or finishing, so no result is
     * acted on for a closed screen.
     */
    BaseActivity activity;
    CommonPresenter presenter;
    FaceCompareCallback callback;
    /**
     * Key from the latest successful uploadFile request, with filePath set to the uploaded file;
     * compareFace reads its host, key and filePath, so it stays null until a key request succeeds.
     */
    GetUpFileKey fileKey;
    /**
     * Numbers the files saved per capture; startLive resets it, so the first capture of a session
     * writes 1bestface.jpg and the second writes 2bestface.jpg.
     */
    int captureCount = 0;

    /**
     * Registers on the default event bus at once, so the "liveImg" and "imgResult" subscribers are
     * active as soon as the helper exists; upload selects the key source used by uploadFile.
     */
    public FaceLiveHelper(BaseActivity activity, CommonPresenter presenter, boolean upload) {
        this.activity = activity;
        this.presenter = presenter;
        this.uploadFlag = upload;
        EventBus.getDefault().register(this);
    }

    /**
     * Field initializers run before the constructor body, so this default is always replaced by
     * the constructor's upload argument.
     */
    private Boolean uploadFlag = false;


    public void setCallback(FaceCompareCallback callback) {
        this.callback = callback;
    }


    /**
     * Final outcome of the face comparison; onCompareFailure is also called when uploadFile's key
     * request fails.
     */
    public interface FaceCompareCallback {
        void onCompareSuccess();

        void onCompareFailure();
    }

    /**
     * Starts a fresh capture session. It resets the file counter and launches the library's
     * liveness activity with the licence, server liveness, a result page, the public storage
     * folder, an 8-second limit and the action list [1004].
     */
    public void startLive(final BaseActivity activity) {
        captureCount = 0;
        final ArrayList<Integer> result = new ArrayList<>();
        result.add(1004);
        final Bulider builder = new Bulider();
        builder.setLicence(OcrConfig.encodedKey).setFrontLiveFace(new FrontLiveCallback() {

            @Override
            public void onFrontLivessFinished(final byte[] cutBestFacePhoto, final String bestFaceImageSign,
                                              final byte[] cutFacePhoto, final String cutFaceImageSign, byte[] photoFrameData, boolean isServer) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A missing or empty best-face or cut-face image or signature reports result (9,
                // 9) to the library and skips the saving below.
                if (cutBestFacePhoto == null || bestFaceImageSign == null || TextUtils.isEmpty(bestFaceImageSign) || null == cutFacePhoto || null == cutFaceImageSign || TextUtils.isEmpty(cutFaceImageSign)) {
                    builder.setFaceLiveResult(activity, 9, 9);
                } else {
                    String bestFaceBase64 = Base64Util.encode(cutBestFacePhoto);
                    String cutFaceBase64 = Base64Util.encode(cutFacePhoto);
                    // Joins both images as base64,signature pairs separated by an underscore, e.g.
                    // images B1 and B2 with signatures S1 and S2 give "B1,S1_B2,S2".
                    final String imageData = bestFaceBase64 + "," + bestFaceImageSign + "_" + cutFaceBase64 + "," + cutFaceImageSign;
                    // With server liveness the joined data is sent through
                    // HttpManager.cwFaceSerLivess. Success reports code 10 with the response's
                    // extInfo; a request failure reports (9, 9). The saving below does not wait
                    // for this request.
                    if (isServer) {
                        HttpManager.cwFaceSerLivess("", "", "", imageData, new HttpManager.DataCallBack() {

                            @Override
                            public void requestSucess(JSONObject jsonObject) {
                                int extInfo = jsonObject.optInt("extInfo");
                                builder.setFaceLiveResult(activity, 10, extInfo);
                            }

                            @Override
                            public void requestFailure(String errorInfo) {
                                //服务端活体接入失败
                                builder.setFaceLiveResult(activity, 9, 9);

                            }
                        });
                    }

                    // Incremented before the names are built, so names in a session start at 1 and
                    // a later capture does not overwrite an earlier one in the same folder.
                    captureCount++;

                    List<String> list = new ArrayList<String>();
                    // Each image is written under the public folder and listed only if the file
                    // exists afterwards, so a failed write is left out of the media scan.
                    if (cutBestFacePhoto != null && cutBestFacePhoto.length > 0) {
                        String bestFilePath = captureCount + "bestface.jpg";
                        FileUtil.writeByteArrayToFile(cutBestFacePhoto, Bulider.publicFilePath + File.separator + bestFilePath);
                        File bestFile = new File(Bulider.publicFilePath + File.separator + bestFilePath);
                        if (bestFile.exists()) {
                            list.add(Bulider.publicFilePath + File.separator + bestFilePath);
                        }
                    }
                    // photoFrameData is not part of the earlier check, so here it may be null or
                    // empty and is then not saved.
                    if (photoFrameData != null && photoFrameData.length > 0) {
                        String photoFrameDataFilePath = captureCount + "clipedbestface.jpg";
                        FileUtil.writeByteArrayToFile(photoFrameData, Bulider.publicFilePath + File.separator + photoFrameDataFilePath);
                        File photoFrameDataFile = new File(Bulider.publicFilePath + File.separator + photoFrameDataFilePath);
                        if (photoFrameDataFile.exists()) {
                            list.add(Bulider.publicFilePath + File.separator + photoFrameDataFilePath);
                        }
                    }

                    if (!list.isEmpty()) {
                        String[] paths = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            paths[i] = new File(list.get(i)).getAbsolutePath();
                        }
                        // Asks the system media scanner to index the saved files; the null MIME
                        // types let it infer them, and no completion callback is used.
                        MediaScannerConnection.scanFile(activity, paths, null, null);
                    }


                }
            }
        }).isServerLive(true).isResultPage(true).setPublicFilePath(Bulider.publicFilePath)//采集结果图片存储地址
                .setLives(result, 1, true, false, Bulider.liveLevel).setLiveTime(8).startActivity(activity, LiveActivity.class, "请账户本人做活体认证，谢谢配合!");

    }

    /**
     * Main-thread subscriber for tag "liveImg". It shows a loading dialog, sets startImageLive
     * when the host is an ApplyCardActivity and then starts the upload of the received file.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "liveImg")
    public void bgHeadImgResultLive(File file) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        presenter.loadingDialog.showLoading("加载中...");
        if (activity instanceof ApplyCardActivity) {
            ((ApplyCardActivity) activity).startImageLive = true;
        }
        uploadFile(file.getPath());
    }

    /**
     * Both branches request exactly one key. The first key is given the local path and kept in
     * fileKey, which compareFace reads later. Failures are reported through onCompareFailure.
     */
    public void uploadFile(final String filePath) {
        // True fetches the key through getUpFileKeys and false through loadAgreement; both
        // branches then handle the returned keys with the same steps.
        if (uploadFlag) {
            presenter.getUpFileKeys(new BasePresenter.ListCallback<GetUpFileKey>() {
                @Override
                public void onResult(List<GetUpFileKey> list) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    fileKey = list.get(0);
                    fileKey.filePath = filePath;
                    GetUpFileKey[] upFileKeys = new GetUpFileKey[list.size()];
                    list.toArray(upFileKeys);
                    // The upload outcome is not read here; this class moves on only when an
                    // "imgResult" event arrives.
                    presenter.uploadFiles(upFileKeys, null);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (callback != null) {
                        callback.onCompareFailure();
                    }
                }

                @Override
                public void onLoading(boolean hasFailed) {

                }
            }, 1);
        } else {
            presenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
                @Override
                public void onResult(List<GetUpFileKey> list) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    fileKey = list.get(0);
                    fileKey.filePath = filePath;
                    GetUpFileKey[] upFileKeys = new GetUpFileKey[list.size()];
                    list.toArray(upFileKeys);
                    presenter.uploadFiles(upFileKeys, null);
                }

                @Override
                public void onError(Throwable throwable) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (callback != null) {
                        callback.onCompareFailure();
                    }
                }

                @Override
                public void onLoading(boolean hasFailed) {

                }
            }, 1);
        }

    }

    /**
     * Main-thread subscriber for upload results. Only type 204 starts the comparison and other
     * types are ignored; synchronized keeps two results from running compareFace at once on this
     * helper.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "imgResult")
    public synchronized void upImgResult(Result result) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (result.type == 204) {
            compareFace();
        }
    }

    /**
     * Builds the request from the stored key: the image URL is host + "/" + key, e.g. host h and
     * key k give "h/k", and the signature is computed from the local file at fileKey.filePath.
     */
    void compareFace() {
        String imageUrl = fileKey.host + "/" + fileKey.key;
        String imageSign = AppStorageUtils.getFileSign(new File(fileKey.filePath));

        FaceCompareReq body = new FaceCompareReq();
        body.imageSign = imageSign;
        body.imageUrl = imageUrl;

        // Both outcomes remove the "liveImg" and "imgResult" events from the host activity before
        // forwarding, so one answer ends the flow. Nothing is forwarded while the host is
        // finishing.
        presenter.compareFace(body, new FaceCompareCallback() {
            @Override
            public void onCompareSuccess() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.removeEventByTag("liveImg");
                activity.removeEventByTag("imgResult");
                if (callback != null) {
                    callback.onCompareSuccess();
                }
            }

            @Override
            public void onCompareFailure() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.removeEventByTag("liveImg");
                activity.removeEventByTag("imgResult");
                if (callback != null) {
                    callback.onCompareFailure();
                }
            }
        });
    }
}
