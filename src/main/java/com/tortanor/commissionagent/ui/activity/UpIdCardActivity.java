/*
 * Collects three photos (card front, card back and a photo of the person) and uploads them through
 * the injected presenter. Tap handlers open an OCR scan camera, a custom camera, a video recorder
 * or a liveness check. Their results land in imagePaths slots 0, 1 and 2 via onActivityResult or
 * the "liveImg" event, and each result enables the ok button. onOk asks loadAgreement for upload
 * keys, attaches paths and calls uploadFiles, and "imgResult" events then count results until the
 * activity posts its key list (or the edited reInfoList) on the EventBus and finishes. The intent
 * selects one of three modes: re-editing earlier uploads ("reInfos"), a pre-composed front and
 * back ("composeImg"), or three fresh photos.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveActivity;
import cn.cloudwalk.libproject.OcrCameraActivity;
import cn.cloudwalk.libproject.callback.FrontLiveCallback;
import cn.cloudwalk.libproject.net.HttpManager;
import cn.cloudwalk.libproject.util.Base64Util;
import cn.cloudwalk.libproject.util.FileUtil;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.ComposeImg;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.LoadingHide;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ocr.OcrConfig;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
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

/**
 * Implements CommonView so the presenter can drive the loading dialog, toasts and closing of this
 * screen.
 */
public class UpIdCardActivity extends BaseActivity<CommonPresenter> implements CommonView {

    /**
     * Created in initData; onActivityResult and the bus handlers dismiss it, so they rely on
     * initData having run first.
     */
    public PromptDialog promptDialog;
    @BindView(R.id.cardBack)
    ImageView cardBack;
    @BindView(R.id.cardBefore)
    ImageView cardBefore;
    @BindView(R.id.cardPeople)
    ImageView cardPeople;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.tv_top_bar_right)
    TextView rightTitle;

    /**
     * Earlier upload entries passed in as "reInfos"; when non-empty, onOk sends only entries whose
     * path differs from imagePaths and finally posts this list back with the new paths.
     */
    ArrayList<GetUpFileKey> reInfoList;

    /**
     * When set, front and back are fixed: their tap handlers return at once and onOk uploads only
     * imagePaths[2].
     */
    protected ComposeImg composeImg;

    protected int cardType;

    /**
     * Slot 0 is the front, 1 the back, 2 the person photo; filled from reInfoList, camera results
     * or the liveness event.
     */
    String[] imagePaths = new String[3];

    /**
     * Counts results of type 204 in upImgResult; reset with expectedCount at each onOk outside
     * compose mode.
     */
    int uploadedCount = 0;

    /**
     * Number of files sent: 3 in fresh mode, otherwise the number of changed entries; also passed
     * to loadAgreement as the key count.
     */
    int expectedCount = 0;

    /**
     * Changes from the previous onOk; because onOk writes new paths into reInfoList, a second tap
     * finds no differences and resends these instead.
     */
    List<GetUpFileKey> changedFiles = new ArrayList<>();

    /**
     * Key list posted on the bus when finishing in fresh or compose mode.
     */
    List<GetUpFileKey> uploadedKeys;
    /**
     * Prefix for saved liveness face files, so successive checks write 1bestface.jpg,
     * 2bestface.jpg and so on.
     */
    int faceImageCount;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectUpIdCardActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_up_idcard;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // scanMode is static, so a mode switched in an earlier instance of this screen still
        // applies here.
        setTitle(scanMode ? "扫描上传证件" : "拍照上传证件");

        promptDialog = new PromptDialog(this);

        // Stays disabled until a photo result arrives in onActivityResult or bgHeadImgResultLive.
        ok.setEnabled(false);

        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(scanMode ? "切为拍照" : "切为扫描");

        // An absent extra yields null; with both extras null the screen runs in fresh mode.
        reInfoList = (ArrayList<GetUpFileKey>) getIntent().getSerializableExtra("reInfos");

        composeImg = (ComposeImg) getIntent().getSerializableExtra("composeImg");

        loadImages();

        // Placeholder for the person photo is chosen by the user's region prefix in
        // getPeopleCardBackground.
        cardPeople.setImageResource(getPeopleCardBackground());
    }

    /**
     * reInfoList takes precedence over composeImg: each entry's path is copied into imagePaths and
     * shown in the view for its index (0 front, 1 back, 2 person).
     */
    public void loadImages() {
        RequestOptions options = AppUtils.getTransformedRequestOptions();

        if (reInfoList != null && reInfoList.size() > 0) {
            for (int i = 0; i <reInfoList.size(); i++) {
                imagePaths[i] = reInfoList.get(i).filePath;

                switch (i) {
                    case 0:
                        imagePaths[0] = reInfoList.get(0).filePath;
                        Glide.with(this).load(reInfoList.get(0).filePath).apply(options).into(cardBefore);
                        break;
                    case 1:
                        Glide.with(this).load(reInfoList.get(1).filePath).apply(options).into(cardBack);
                        break;
                    case 2:
                        Glide.with(this).load(reInfoList.get(2).filePath).apply(options).into(cardPeople);
                        break;
                    default:
                        break;
                }
            }
        } else if (composeImg != null) {
            Glide.with(this).load(composeImg.front).apply(options).into(cardBefore);
            Glide.with(this).load(composeImg.opposite).apply(options).into(cardBack);
        }

    }

    // 点开头部的scanMode，scanMode 为true扫描证件，否则拍照
    static boolean scanMode = true;

    /**
     * Request code 2 stores the returned path in imagePaths[1]; scan mode opens the OCR camera
     * with ocr_flag 0.
     */
    @OnClick(R.id.cardBack)
    public void cardBack(View view) {
        // 已有合成证件照时不可更改
        if (composeImg != null) {
            return;
        }

        // The loading dialog shown here is dismissed when onActivityResult runs.
        if (scanMode) {
            promptDialog.showLoading("启动相机...");
            Intent intent = new Intent(this, OcrCameraActivity.class);

            intent.putExtra("LICENCE", OcrConfig.encodedKey);
            //ocr_flag 0是背面 1是正面
            intent.putExtra("ocr_flag", 0);
            startActivityForResult(intent, 2);
        } else {
            cardBack2(null);
        }
    }

    /**
     * Request code 1 stores the returned path in imagePaths[0]; scan mode opens the OCR camera
     * with ocr_flag 1.
     */
    @OnClick(R.id.cardBefore)
    public void cardBefore(View view) {
        // 已有合成证件照时不可更改
        if (composeImg != null) {
            return;
        }
        if (scanMode) {
            promptDialog.showLoading("启动相机...");
            Intent intent = new Intent(this, OcrCameraActivity.class);

            intent.putExtra("LICENCE", OcrConfig.encodedKey);
            //ocr_flag 0是背面 1是正面
            intent.putExtra("ocr_flag", 1);
            startActivityForResult(intent, 1);
        } else {
            cardBefore2(null);
        }
    }

    /**
     * Region codes starting with "844" without the isRealName extra go to the video recorder with
     * request code 0; otherwise either the liveness check (result via the "liveImg" event) or the
     * custom camera with request code 3, both filling slot 2.
     */
    @OnClick(R.id.cardPeople)
    public void cardPeople(View view) {
        UserRepository userRepository = new UserRepository();
        User user = userRepository.getUser();
        boolean isRealName = getIntent().getBooleanExtra("isRealName", false);
        // Assumes a stored user with a region and code; a null anywhere in this chain throws.
        if (user.realmGet$region().realmGet$code().startsWith("844") && !isRealName) {
            startActivityForResult(new Intent(this, RecordedVideoActivity.class), 0);
        } else {
            promptDialog.showLoading("启动相机...");
            if (useLiveCamera()) {
                startLiveCheck();
                cardType = 3;
            } else {
                Intent intent = new Intent(this, CustomCameraActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("show_background", getHandCardBackground());
                intent.putExtra("isProcess", "process");
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * True when isRealName is set and the region starts with "852"; otherwise true only for the
     * six listed prefixes while ApplyCardFragment.bluetoothSigned is false. Example: region
     * "8501…", not real-name, unsigned gives true; the same user once signed gives false.
     */
    protected boolean useLiveCamera() {
        UserRepository userRepository = new UserRepository();
        User user = userRepository.getUser();
        boolean isRealName = getIntent().getBooleanExtra("isRealName", false);
        boolean sign = ApplyCardFragment.bluetoothSigned;

        if ((isRealName && user.realmGet$region().realmGet$code().startsWith("852"))) {
            return true;
        } else {
            return (user.realmGet$region().realmGet$code().startsWith("837") || user.realmGet$region().realmGet$code().startsWith("850") || user.realmGet$region().realmGet$code().startsWith("852")
                    || user.realmGet$region().realmGet$code().startsWith("821") || user.realmGet$region().realmGet$code().startsWith("843") || user.realmGet$region().realmGet$code().startsWith("861")) && !sign;

        }
    }

    // 开启拍照，拍证件正面
    public void cardBefore2(View view) {
        promptDialog.showLoading("启动相机...");
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        intent.putExtra("show_background", R.drawable.ico_card_front);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1);
    }

    // 开启拍照，拍证件背面
    public void cardBack2(View view) {
        // Uses request code 2, like the scan path, so either camera fills slot 1.
        promptDialog.showLoading("启动相机...");
        Intent intent = new Intent(this, CustomCameraActivity.class);
        intent.putExtra("show_background", R.drawable.ico_card_back);
        intent.putExtra("type", 3);
        startActivityForResult(intent, 2);
    }

    /**
     * The five listed prefixes get ico_hand_card, all others ico_hand_card2; passed to the custom
     * camera as its overlay.
     */
    int getHandCardBackground() {
        UserRepository userRepository = new UserRepository();
        User user = userRepository.getUser();
        if (user.realmGet$region().realmGet$code().startsWith("844")
                || user.realmGet$region().realmGet$code().startsWith("852")
                || user.realmGet$region().realmGet$code().startsWith("821")
                || user.realmGet$region().realmGet$code().startsWith("843")
                || user.realmGet$region().realmGet$code().startsWith("837")) {
            return R.drawable.ico_hand_card;
        }
        return R.drawable.ico_hand_card2;
    }

    /**
     * The same five prefixes as getHandCardBackground choose between the two placeholder
     * drawables.
     */
    protected int getPeopleCardBackground() {
        UserRepository userRepository = new UserRepository();
        User user = userRepository.getUser();

        if (user.realmGet$region().realmGet$code().startsWith("844") || user.realmGet$region().realmGet$code().startsWith("852")
                || user.realmGet$region().realmGet$code().startsWith("821")
                || user.realmGet$region().realmGet$code().startsWith("843")
                || user.realmGet$region().realmGet$code().startsWith("837")) {
            return R.drawable.ico_relname_card_people;
        }
        return R.drawable.ico_relname_card_people2;
    }

    /**
     * Only later taps on front or back read scanMode; the person photo path ignores it.
     */
    @OnClick(R.id.tv_top_bar_right)
    public void switchScanModel(View view) {
        if (scanMode) {
            scanMode = false;
            setTitle("拍照上传证件");
            rightTitle.setText("切为扫描");
        } else {
            scanMode = true;
            setTitle("扫描上传证件");
            rightTitle.setText("切为拍照");
        }
    }

    @OnClick(R.id.ok)
    public void onOk(View view) {
        // Compose mode: requests one key, attaches the person photo to it and uploads; returns
        // before the counters are reset.
        if (composeImg != null) {
            if (imagePaths[2] == null) {
                showToast("请上传第三张照片");
                return;
            }
            mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
                @Override
                public void onResult(List<GetUpFileKey> fileKeys) {
                    uploadedKeys = fileKeys;
                    // Assumes loadAgreement returned at least one key.
                    fileKeys.get(0).filePath = imagePaths[2];

                    GetUpFileKey[] _fileKeys = new GetUpFileKey[fileKeys.size()];

                    fileKeys.toArray(_fileKeys);

                    mPresenter.uploadFiles(_fileKeys, promptDialog);
                }

                @Override
                public void onError(Throwable e) {
                    AppUtils.handleError(UpIdCardActivity.this, e, promptDialog);
                }

                @Override
                public void onLoading(boolean isOk) {

                }
            }, 1);
            return;
        }

        // Resets counts so results counted during an earlier attempt do not finish this one early.
        expectedCount = 0;
        uploadedCount = 0;

        List<GetUpFileKey> changed = new ArrayList<>();
        // Each entry whose path differs from its slot gets the new path and is collected. Example:
        // three entries with only the back retaken gives changed = [entry 1] and expectedCount 1.
        if (reInfoList != null && reInfoList.size() > 0) {
            for (int i = 0; i < reInfoList.size(); i++) {
                if (!reInfoList.get(i).filePath.equals(imagePaths[i])) {
                    reInfoList.get(i).filePath = imagePaths[i];
                    changed.add(reInfoList.get(i));
                }
            }
            if(changed.size()==0){
                if( changedFiles.size()>0){
                    changed.addAll(changedFiles);
                }else {
                    showToast("你还没有做任何修改");
                    return;
                }
            }
        } else {
            // Fresh mode needs all three slots filled before anything is requested.
            for (String s : imagePaths) {
                if (StringUtil.isEmpty(s)) {
                    showToast("请先上传所需照片");
                    return;
                }
            }
        }
        // Kept so a later tap with no new differences resends the same entries.
        changedFiles = changed;
        // An empty changed list only survives to here in fresh mode, so 3 keys are requested.
        expectedCount = changed.size() == 0 ? 3 : changed.size();
        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> fileKeys) {
                // Fresh mode: the first three returned keys receive slots 0, 1 and 2 in order, so
                // the list must hold at least three keys.
                if (changed.size() == 0) {
                    uploadedKeys = fileKeys;
                    fileKeys.get(0).filePath = imagePaths[0];
                    fileKeys.get(1).filePath = imagePaths[1];
                    fileKeys.get(2).filePath = imagePaths[2];

                    GetUpFileKey[] _fileKeys = new GetUpFileKey[fileKeys.size()];

                    fileKeys.toArray(_fileKeys);

                    mPresenter.uploadFiles(_fileKeys, promptDialog);
                } else {
                    // Re-edit mode: the i-th returned key's key, Signature, expire, token and
                    // policy are copied onto the i-th changed entry, which keeps its own filePath.
                    GetUpFileKey[] _changed = new GetUpFileKey[changed.size()];
                    for (int i = 0; i < changed.size(); i++) {
                        changed.get(i).key = fileKeys.get(i).key;
                        changed.get(i).Signature = fileKeys.get(i).Signature;
                        changed.get(i).expire = fileKeys.get(i).expire;
                        changed.get(i).token = fileKeys.get(i).token;
                        changed.get(i).policy = fileKeys.get(i).policy;
                        _changed[i] = changed.get(i);
                    }

                    mPresenter.uploadFiles(_changed, promptDialog);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.handleError(UpIdCardActivity.this, e, promptDialog);
            }

            @Override
            public void onLoading(boolean isOk) {

            }
        }, expectedCount);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The dialog is dismissed before the null check, so a camera closed without data still
        // clears it.
        super.onActivityResult(requestCode, resultCode, intent);
        promptDialog.dismissImmediately();

        if (intent == null) {
            Logger.d("real name activity intent is null");
            return;
        }

        // Request codes 1, 2 and 3 map to slots 0, 1 and 2; any RESULT_OK with an intent enables
        // ok, whatever its request code.
        if (resultCode == RESULT_OK) {
            String path = intent.getStringExtra("path");
            if (requestCode == 1) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(cardBefore);
                imagePaths[0] = path;
            } else if (requestCode == 2) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(cardBack);
                imagePaths[1] = path;
            } else if (requestCode == 3) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(cardPeople);
                imagePaths[2] = path;
            }

            ok.setEnabled(true);

            ok.setBackgroundResource(R.drawable.bt_shape_blue);
        }
    }

    /**
     * Any LoadingHide event on the bus closes the dialog on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void hideLoading(LoadingHide hide) {
        promptDialog.dismissImmediately();
    }

    /**
     * Delivered after a liveness check; fills slot 2 just as request code 3 does.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "liveImg")
    public void bgHeadImgResultLive(File file) {
        Glide.with(this).load(file).apply(AppUtils.getTransformedRequestOptions()).into(cardPeople);
        imagePaths[2] = file.getPath();

        ok.setEnabled(true);

        ok.setBackgroundResource(R.drawable.bt_shape_blue);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "imgResult")
    public synchronized void upImgResult(Result result) {
        if (composeImg != null && result.type == 204) {
            promptDialog.dismissImmediately();
            EventBus.getDefault().post(uploadedKeys);
            finish();
        } else {
            if (result.type == 204) {
                uploadedCount++;
            }

            if (reInfoList != null && reInfoList.size() > 0
                    && result.type == 204 && uploadedCount == expectedCount && !isFinishing()) {
                promptDialog.dismissImmediately();
                EventBus.getDefault().post(reInfoList);
                finish();
            } else if (result.type == 204 && uploadedCount >= 3 && !isFinishing()) {
                promptDialog.dismissImmediately();
                EventBus.getDefault().post(uploadedKeys);
                finish();
            }
        }
    }

    /**
     * These CommonView callbacks let the presenter reuse this screen's dialog, toasts and finish.
     */
    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Configures a liveness session with the OCR licence key, the four listed action codes and an
     * eight-value live time, then opens LiveActivity; face data comes back through the callback
     * below.
     */
    protected void startLiveCheck() {
        Bulider bulider = new Bulider();
        ArrayList<Integer> list = new ArrayList<>();

        list.add(1005);
        list.add(1000);
        list.add(1001);
        list.add(1004);
        bulider.setLicence(OcrConfig.encodedKey)
                .setFrontLiveFace(new FrontLiveCallback() {

                    @Override
                    public void onFrontLivessFinished(byte[] bestfaceimgByteArray, //最佳人脸
                                                      String bestfaceact, //人脸动作
                                                      byte[] actionfaceimgByteArray,  //动作人脸
                                                      String actionact, //动作人脸的动作
                                                      byte[] clippedbestfaceimgByteArray, //裁剪最佳人脸
                                                      boolean isServerLive//服务器活体
                    ) {
                        // A missing or empty face image or action name reports 9, 9 to the builder
                        // and saves nothing.
                        if (bestfaceimgByteArray == null || bestfaceact == null || TextUtils.isEmpty(bestfaceact)
                                || actionfaceimgByteArray == null || actionact == null || TextUtils.isEmpty(actionact)) {
                            bulider.setFaceLiveResult(UpIdCardActivity.this.getBaseContext(), 9, 9);
                        } else {
                            // Payload is base64 best face, its action, an underscore, then base64
                            // action face and its action.
                            String facelivenessData = Base64Util.encode(bestfaceimgByteArray) + "," + bestfaceact + "_"
                                    + Base64Util.encode(actionfaceimgByteArray) + "," + actionact;
                            if (isServerLive) {
                                // On success the response's extInfo is reported with 10; a failure
                                // reports 9, 9.
                                HttpManager.cwFaceSerLivess("", "", "", facelivenessData, new HttpManager.DataCallBack() {
                                    @Override
                                    public void requestSucess(JSONObject data) {
                                        int resV = data.optInt("extInfo");
                                        bulider.setFaceLiveResult(
                                                UpIdCardActivity.this.getBaseContext(),
                                                10, resV);
                                    }

                                    @Override
                                    public void requestFailure(String data) {
                                        bulider.setFaceLiveResult(
                                                UpIdCardActivity.this.getBaseContext(),
                                                9, 9);
                                    }
                                });
                            }

                            // Incremented before naming so each check in this activity writes new
                            // file names.
                            UpIdCardActivity.this.faceImageCount++;
                            ArrayList<String> publicList = new ArrayList<String>();
                            // Best and clipped faces are written under Bulider.publicFilePath;
                            // only files that exist afterwards are listed.
                            if (bestfaceimgByteArray != null && bestfaceimgByteArray.length > 0) {
                                String fileName = faceImageCount + "bestface.jpg";
                                FileUtil.writeByteArrayToFile(bestfaceimgByteArray, Bulider.publicFilePath + File.separator + fileName);
                                File filetemp = new File(Bulider.publicFilePath + File.separator + fileName);
                                if (filetemp.exists()) {
                                    publicList.add(Bulider.publicFilePath + File.separator + fileName);
                                }
                            }
                            if (clippedbestfaceimgByteArray != null && clippedbestfaceimgByteArray.length > 0) {
                                String clippedfileName = faceImageCount + "clipedbestface.jpg";
                                FileUtil.writeByteArrayToFile(clippedbestfaceimgByteArray, Bulider.publicFilePath + File.separator + clippedfileName);
                                File filetemp = new File(Bulider.publicFilePath + File.separator + clippedfileName);
                                if (filetemp.exists()) {
                                    publicList.add(Bulider.publicFilePath + File.separator + clippedfileName);
                                }
                            }
                            // Asks the media scanner to index the saved files so other apps can
                            // find them.
                            if (!publicList.isEmpty()) {
                                String[] strList = new String[publicList.size()];
                                for (int i = 0; i < publicList.size(); i++) {
                                    strList[i] = new File(publicList.get(i)).getAbsolutePath();
                                }
                                MediaScannerConnection.scanFile(UpIdCardActivity.this.getBaseContext(), strList, null, null);
                            }
                        }
                    }
                })
                .isServerLive(true)
                .isResultPage(true)
                .setPublicFilePath(Bulider.publicFilePath)
                .setLives(list, 3, true, false, Bulider.liveLevel)
                .setLiveTime(8)
                .startActivity(this, LiveActivity.class);
    }

    /**
     * cardBefore2 uses this as the intent's context.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }


}
