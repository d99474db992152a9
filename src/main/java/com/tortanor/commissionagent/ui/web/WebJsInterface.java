/*
 * Bridge that the page in WeiAgentWebActivity's web view calls to read the user, pick or shoot a
 * photo, upload it, set the title, share, and start payments. Android runs bridge methods off the
 * main thread, so each method that touches views or starts activities posts its work with
 * runOnUiThread. Picked images come back in a fixed order. The picker compresses the chosen file,
 * records the compressed path in pickedImagePaths, and calls the page's andCamera function with
 * it. The page may then hand that path to andFileUpload, which refuses any path not recorded
 * earlier.
 */
package com.tortanor.commissionagent.ui.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.logging.core.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.WxPayResponseData;
import com.tortanor.commissionagent.pay.AlipayHelper;
import com.tortanor.commissionagent.pay.WxPayLauncher;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.ImageCompressCallback;
import com.tortanor.commissionagent.util.ImageCompressor;
import com.jess.arms.mvp.BasePresenter;
import com.yalantis.ucrop.model.AspectRatio;
import com.zbar.lib.CaptureSquareActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WebJsInterface {

    /**
     * Host activity; the methods reach its dialog, presenters and web view through this field.
     */
    WeiAgentWebActivity activity;
    // 由相册/相机压缩后交给页面的图片路径,上传只接受这些路径
    private final Set<String> pickedImagePaths = Collections.synchronizedSet(new HashSet<String>());
    public WebJsInterface(WeiAgentWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the user as a JSON string. A new User is filled from the repository's copy, so only
     * six fields carry values, and the same JSON is logged through Logger2 before it is returned.
     */
    @JavascriptInterface
    public String getUser(){
        // 只把需要的字段复制到新对象后再序列化
        UserRepository userRepository = new UserRepository();
        User tempUser = userRepository.getUser();
        User user = new User();
        user.realmSet$id(tempUser.realmGet$id());
        user.realmSet$token(tempUser.realmGet$token());
        user.realmSet$username(tempUser.realmGet$username());
        user.realmSet$realname(tempUser.realmGet$realname());
        user.realmSet$shopPhoto(tempUser.realmGet$shopPhoto());
        user.realmSet$token(tempUser.realmGet$token());
        user.realmSet$topMerchantsName(tempUser.realmGet$topMerchantsName());
        Gson gson = new Gson();
        String json =gson.toJson(user);
        Logger2.log(json);
        return json;
    }

    /**
     * Alias for andPickerController, so the page gets the full picker rather than camera-only
     * capture.
     */
    @JavascriptInterface
    public void andCamera(){
        andPickerController();
    }

    /**
     * Shows a loading prompt, then opens CaptureSquareActivity; nothing is returned to the page
     * from here.
     */
    @JavascriptInterface
    public void andScan(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.promptDialog.showLoading("启动相机...");
                activity.startActivity(new Intent(activity, CaptureSquareActivity.class));
            }
        });
    }

    /**
     * Posted to the UI thread because changing the activity title touches views.
     */
    @JavascriptInterface
    public void setTitle(final String title){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setTitle(title);
            }
        });
    }

    /**
     * Uploads a compressed image that the page received through andCamera. The path must be
     * non-null and present in pickedImagePaths, otherwise the call returns without doing anything.
     */
    @JavascriptInterface
    public void andFileUpload(final String filePath){
        //JS传递过来的参数有filePath
        if (filePath == null || !pickedImagePaths.contains(filePath)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On result, the first key is tied to filePath and kept on the activity as
                // uploadFileKey, then the whole key list goes to uploadFiles with the prompt
                // dialog. Failures go to AppUtils.handleError with the same dialog.
                activity.mPresenter.getUpFileKeys(new BasePresenter.ListCallback<GetUpFileKey>() {
                    @Override
                    public void onResult(List<GetUpFileKey> list) {
                        // Precondition: the presenter returns at least one key; only the first
                        // entry receives the path.
                        list.get(0).filePath = filePath;
                        activity.uploadFileKey = list.get(0);
                        GetUpFileKey[] files = new GetUpFileKey[list.size()];
                        list.toArray(files);
                        activity.mPresenter.uploadFiles(files,activity.promptDialog);
                    }

                    @Override
                    public void onLoading(boolean pullToRefresh) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppUtils.handleError(activity,throwable,activity.promptDialog);
                    }
                },1);
            }
        });

    }

    /**
     * Opens RxGalleryFinal for a single image with a square crop option, using Fresco to load
     * thumbnails. The chosen file's original path is compressed; on success the compressed path is
     * recorded and sent to the page's andCamera function. Compression errors become a toast, and
     * nothing reaches the page.
     */
    @JavascriptInterface
    public void andPickerController(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxGalleryFinal.with(activity)
                        .image()
                        .radio()
                        .cropAspectRatioOptions(0,new AspectRatio("3:3", 30,30))
                        .imageLoader(ImageLoaderType.FRESCO)
                        .subscribe(new RxBusResultDisposable() {
                            @Override
                            protected void onEvent(Object o) throws Exception {
                                handleResult((ImageRadioResultEvent) o);
                            }

                            protected void handleResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                ImageCompressor.compressImage(activity,
                                        imageRadioResultEvent.getResult().getOriginalPath(), new ImageCompressCallback() {
                                            @Override
                                            public void onSuccess(String thumImage) {
                                                // Only non-null paths are recorded, so andFileUpload
                                                // never accepts null. The page is still called, with
                                                // the text "null" from String.valueOf, when
                                                // compression yields no path.
                                                if (thumImage != null) {
                                                    pickedImagePaths.add(thumImage);
                                                }
                                                // 转义后放进JS字符串
                                                String escaped = String.valueOf(thumImage).replace("\\", "\\\\").replace("'", "\\'");
                                                activity.getAgentWeb().getJsAccessEntrace()
                                                        .callJs("javascript:andCamera('"+escaped+"')");
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                activity.showToast(msg);
                                            }
                                        });
                            }
                        })
                        .openGallery();
            }
        });


    }

    /**
     * Same flow as andPickerController, but onlyCamera limits the picker to taking a new photo.
     * The result is compressed, recorded and passed to andCamera the same way.
     */
    @JavascriptInterface
    public void andPickerControllerOnlyCamera(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxGalleryFinal.with(activity)
                        .image()
                        .radio()
                        .cropAspectRatioOptions(0,new AspectRatio("3:3", 30,30))
                        .imageLoader(ImageLoaderType.FRESCO)
                        .onlyCamera()
                        .subscribe(new RxBusResultDisposable() {
                            @Override
                            protected void onEvent(Object o) throws Exception {
                                handleResult((ImageRadioResultEvent) o);
                            }

                            protected void handleResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                               ImageCompressor.compressImage(activity,
                                       imageRadioResultEvent.getResult().getOriginalPath(), new ImageCompressCallback() {
                                           @Override
                                           public void onSuccess(String thumImage) {
                                                if (thumImage != null) {
                                                    pickedImagePaths.add(thumImage);
                                                }
                                                // 转义后放进JS字符串
                                                String escaped = String.valueOf(thumImage).replace("\\", "\\\\").replace("'", "\\'");
                                                activity.getAgentWeb().getJsAccessEntrace()
                                                        .callJs("javascript:andCamera('"+escaped+"')");
                                           }

                                           @Override
                                           public void onError(String msg) {
                                                activity.showToast(msg);
                                           }
                                       });
                            }
                        })
                        .openGallery();
            }
        });


    }

    //shareToFriend
    @JavascriptInterface
    public void shareToFriend(String shareData){
        // Parses the share payload as a JSON object and passes it to shareWebpage. Any exception
        // from parsing or sharing is printed and swallowed, so the page gets no error back. Unlike
        // the other UI-facing methods, this one does not switch threads.
        try{
            Gson gson = new Gson();
            JsonObject data =  gson.fromJson(shareData,JsonObject.class);
            activity.shareWebpage(data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //支付方法
    @JavascriptInterface
    public void payment(String data){
        // Requires fee, payType, rechargeType, tradeId and explain in the JSON, since each is read
        // without a presence check.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(data,JsonObject.class);
                CashierData cashierData = new CashierData();
                cashierData.total_fee = jsonObject.get("fee").getAsString();
                cashierData.payType = jsonObject.get("payType").getAsInt();
                cashierData.rechargeType = jsonObject.get("rechargeType").getAsString();
                cashierData.tradeId = jsonObject.get("tradeId").getAsString();
                cashierData.explain = jsonObject.get("explain").getAsString();

                activity.promptDialog.showLoading(activity.getString(R.string.loading));
                // payType picks the presenter call: 1 WeChat, 2 Alipay, 3 YiPay. The loading
                // prompt has already been shown for any value.
                if (cashierData.payType == 1){
                    activity.cashierPresenter.payByWeChat(cashierData);
                }else if(cashierData.payType == 2){
                    activity.cashierPresenter.payByAliPay(cashierData);
                }else if(cashierData.payType ==3){
                    activity.cashierPresenter.payByYiPay(cashierData);
                }
            }
        });
    }

    // payType 1.微信 2.支付宝
    @JavascriptInterface
    public void payment(String data,int payType){
        // Here data goes straight to the payment helpers. For 1 it is deserialized into
        // WxPayResponseData and sent through WxPayLauncher; for 2 its "code" string is handed to
        // AlipayHelper. Other values only show the loading prompt.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.promptDialog.showLoading(activity.getString(R.string.loading));
                if (payType == 1){
                    Gson gson = new Gson();
                    WxPayResponseData responseData =  gson.fromJson(data,WxPayResponseData.class);
                    WxPayLauncher launcher = new WxPayLauncher(activity,responseData);
                    launcher.sendPayRequest();
                }else if(payType == 2){
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(data,JsonObject.class);
                    AlipayHelper alipayHelper = new AlipayHelper(activity,
                            jsonObject.get("code").getAsString());
                    alipayHelper.pay();
                }
            }
        });
    }

    // android端直接调用收银台
    @JavascriptInterface
    public void andPayment(String data){
        // Builds the same CashierData as payment(data) but without payType, marks it with
        // targetInvoker 1, and opens CaShierActivity with it under EXTRA_CASHIER_DATA.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(data,JsonObject.class);
                CashierData cashierData = new CashierData();
                cashierData.total_fee = jsonObject.get("fee").getAsString();
                cashierData.rechargeType = jsonObject.get("rechargeType").getAsString();
                cashierData.tradeId = jsonObject.get("tradeId").getAsString();
                cashierData.explain = jsonObject.get("explain").getAsString();
                cashierData.targetInvoker = 1; //1 表示webjs调起
                Intent intent = new Intent(activity, CaShierActivity.class);
                intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, cashierData);
                activity.startActivity(intent);
            }
        });
    }

    //获取安卓版本
    @JavascriptInterface
    public String getAndVersion(){
        // Fixed literal reported to the page; it does not come from package info, so it changes
        // only when this string is edited.
        return "3.9.63";
    }

}
