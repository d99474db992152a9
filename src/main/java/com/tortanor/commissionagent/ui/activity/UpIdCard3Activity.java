/*
 * Runs a screen that collects a set of ID and supporting images in a grid of slots, uploads them,
 * and then hands them to an external live-comparison plugin. initData builds upFileList: four
 * default slots, plus extra or shop slots chosen by region and flags. The adapter shares that
 * list. Tapping a slot launches a scanner, camera, video recorder or live detection. Each capture
 * comes back through onActivityResult, where the slot index doubles as the request code. onOk
 * fetches upload keys from the presenter and uploads the chosen slots. Results arrive on the
 * xjImgResult event; once enough succeed, the plugin starts, and its result is posted under xjimg
 * before the screen closes.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveActivity;
import cn.cloudwalk.libproject.OcrCameraActivity;
import cn.cloudwalk.libproject.callback.FrontLiveCallback;
import cn.cloudwalk.libproject.net.HttpManager;
import cn.cloudwalk.libproject.util.FileUtil;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.Attachs;
import com.tortanor.commissionagent.model.entity.ComposeImg;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.LiveResult;
import com.tortanor.commissionagent.model.entity.LoadingHide;
import com.tortanor.commissionagent.model.entity.UpFileData;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.XjGetUpFileKey;
import com.tortanor.commissionagent.ocr.OcrConfig;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.UpFileItemAdapter;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppConstants;
import com.tortanor.commissionagent.util.AppStorageUtils;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.utils.FileUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UpIdCard3Activity extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.tv_top_bar_right)
    TextView rightTitle;

    @BindView(R.id.ok)
    Button ok;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Incremented on every live-detection callback and used as a file-name prefix, so repeated
     * runs write distinct files.
     */
    int faceImgCount;

    /**
     * Keys from an earlier upload passed in by the caller. They are copied in order onto the first
     * slots.
     */
    ArrayList<GetUpFileKey> reUpInfos;

    boolean isBusUpImg;

    boolean isRealName;

    /**
     * Starts true and is set false in onOk when a selected key had no image. upImgResult reads it
     * to clear slot 3's path again.
     */
    boolean allFilesPresent = true;

    /**
     * Position in this list is both the grid position and the request code used for that slot's
     * capture.
     */
    List<UpFileData> upFileList = new ArrayList<>();

    User user = new UserRepository().getUser();

    UpFileItemAdapter adapter = new UpFileItemAdapter(upFileList);

    /**
     * Number of files sent by the current onOk. upImgResult compares the success count against it.
     */
    int upFileCount = 0;

    /**
     * Counts upload results of type 204. It is reset once it reaches upFileCount.
     */
    int upSuccessCount = 0;

    /**
     * Number of extra slots appended after the four defaults. upImgResult uses it to pick the last
     * fkCount slots for comparison.
     */
    int fkCount;

    /**
     * Shared by the loading, warning and error paths, and passed to the presenter's uploadFiles.
     */
    PromptDialog loadingDialog;

    /**
     * When present, slots 0 and 1 are prefilled from it and cannot be re-captured, and onOk
     * uploads only slot 2.
     */
    protected ComposeImg composeImg;

    /**
     * Slot index that a live-detection image is routed to, since that image arrives through
     * bgHeadImgResultLive rather than a normal activity result.
     */
    protected int pendingRequestCode;

    /**
     * Request code for the external plugin. It differs from every slot index, which lets
     * onActivityResult tell the two kinds of result apart.
     */
    int liveRequestCode = 545;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with this view in the presenter module, which supplies
        // mPresenter.
        DaggerAppComponent.builder().initialize(appComponent).presenterModule(new PresenterModule(this)).build().injectUpIdCard3Activity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_up_idcard2;

    }

    /**
     * The flags must be read before initDefaultSlots, because slot 3's icon depends on isRealName.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("扫描上传证件");
        composeImg = (ComposeImg) getIntent().getSerializableExtra("composeImg");
        reUpInfos = (ArrayList<GetUpFileKey>) getIntent().getSerializableExtra("reInfos");
        ArrayList<Integer> notPassIndex = (ArrayList<Integer>) getIntent().getSerializableExtra("notPassIndex");
        String tipMsg = getIntent().getStringExtra("tipMsg");
        isBusUpImg = getIntent().getBooleanExtra("isBusUpImg", false);
        isRealName = getIntent().getBooleanExtra("isRealName", false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter was created over this same list, so filling it in place before setAdapter is
        // enough for the first layout.
        initDefaultSlots();
        recyclerView.setAdapter(adapter);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("切为拍照");
        // Stays disabled until onActivityResult stores at least one successful capture.
        ok.setEnabled(false);
        Attachs attachs25 = (Attachs) getIntent().getSerializableExtra("attachs25");
        if (!StringUtil.isEmpty(tipMsg)) {
            showWarning(tipMsg);
        }
        // Extra slots are added only when the region code does not start with "844" and this is
        // not a real-name flow. The count is the fkCount extra plus attachs25.code parsed as an
        // integer; for example 1 and "2" give 3 slots. A non-numeric code makes parseInt throw
        // NumberFormatException.
        if (!user.realmGet$region().realmGet$code().startsWith("844") && !isRealName) {
            fkCount = getIntent().getIntExtra("fkCount", 0);
            if (attachs25 != null) {
                int attachs25Count = Integer.parseInt(attachs25.code);
                fkCount += attachs25Count;
            }
            if (fkCount > 0) {
                addFukaSlots();
                adapter.notifyDataSetChanged();
            }
        }
        // Shop slots need isRealName, while extra slots need !isRealName, so at most one of the
        // two groups is appended.
        if (isRealName && isBusUpImg) {
            addShopSlots();
            adapter.notifyDataSetChanged();
        }


        adapter.setOnItemClickListener(createItemClickListener());
        // Runs after all slots exist, because it indexes upFileList by the position of each passed
        // key; it expects no more keys than slots.
        if (!AppUtils.isListEmpty(reUpInfos)) {
            fillUpFileInfos(reUpInfos);
        }
        // Runs after the re-upload fill, so composeImg's images win for slots 0 and 1.
        if (composeImg != null) {
            upFileList.get(0).fileImg = composeImg.front;
            upFileList.get(1).fileImg = composeImg.opposite;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each filled slot gets a non-null upDateObj, so onOk skips it unless a new capture sets
     * isUpdate.
     */
    private void fillUpFileInfos(ArrayList<GetUpFileKey> list) {
        for (int i = 0; i < list.size(); i++) {
            upFileList.get(i).fileImg = list.get(i).filePath;
            upFileList.get(i).upDateObj = list.get(i);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the four fixed slots from scratch. Slot 3 is a standby slot whose icon switches to
     * the agreement image when the user needs an agreement in a real-name flow.
     */
    protected void initDefaultSlots() {
        upFileList.clear();
        int picQuantity = 4;
        for (int i = 0; i < picQuantity; i++) {
            UpFileData upFileData = new UpFileData();
            switch (i) {
                case 0:
                    upFileData.bgIco = R.drawable.ico_relname_card_back;
                    break;
                case 1:
                    upFileData.bgIco = R.drawable.ico_relname_card_before;
                    break;
                case 2:
                    upFileData.bgIco = R.drawable.ico_relname_card_people;
                    break;
                case 3:
                    upFileData.bgIco = R.drawable.ico_standby;
                    if (user.realmGet$needAgreement() == 1 && isRealName) {
                        upFileData.bgIco = R.drawable.ico_realname_xieyi;

                    }
                    break;
            }
            upFileList.add(upFileData);
        }
    }


    /**
     * Appends fkCount slots, and only the first four get a specific icon. Any further slot keeps
     * whatever default bgIco UpFileData has.
     */
    protected void addFukaSlots() {
        for (int i = 0; i < fkCount; i++) {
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
            upFileList.add(upFileData);
        }
    }

    /**
     * Appends two slots after the defaults, the first for the shop door and the second for the
     * licence.
     */
    void addShopSlots() {
        for (int i = 0; i < 2; i++) {
            UpFileData upFileData = new UpFileData();
            switch (i) {
                case 0:
                    upFileData.bgIco = R.drawable.ico_shop_door;
                    break;
                case 1:
                    upFileData.bgIco = R.drawable.ico_license_bg;
                    break;
            }
            upFileList.add(upFileData);
        }
    }

    /**
     * Dispatches on the tapped position. The loading dialog is shown first and dismissed either at
     * once for locked slots or in onActivityResult once the launched screen returns.
     */
    DefaultAdapter.OnRecyclerViewItemClickListener createItemClickListener() {
        return new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, final int position) {
                User user = new UserRepository().getUser();
                final Intent intent = new Intent(getActivity(), OcrCameraActivity.class);
                final Intent intent1 = new Intent(getActivity(), CustomCameraActivity.class);
                // A default overlay that most cases below overwrite before launching.
                intent1.putExtra("show_background", getHandCardBg());
                intent.putExtra("LICENCE", OcrConfig.encodedKey);
                loadingDialog.showLoading("启动相机...");
                switch (position) {
                    case 0:
                        // Slots 0 and 1 are fixed when composeImg supplied them, so the tap only
                        // closes the dialog.
                        if (composeImg != null) {
                            loadingDialog.dismissImmediately();
                            break;
                        }
                        // In scan mode the OCR scanner runs with ocr_flag 1 for slot 0 and 0 for
                        // slot 1. Otherwise the custom camera opens with a front or back card
                        // overlay.
                        if (scanMode) {
                            intent.putExtra("ocr_flag", 1);
                            startActivityForResult(intent, position);
                        } else {
                            intent1.putExtra("show_background", R.drawable.ico_card_front);
                            startActivityForResult(intent1, position);
                        }
                        break;
                    case 1:
                        if (composeImg != null) {
                            loadingDialog.dismissImmediately();
                            break;
                        }
                        if (scanMode) {
                            intent.putExtra("ocr_flag", 0);
                            startActivityForResult(intent, position);
                        } else {
                            intent1.putExtra("show_background", R.drawable.ico_card_back);
                            startActivityForResult(intent1, position);
                        }
                        break;

                    case 2:
                        // For region "844" outside real-name flows, slot 2 records a video. Its
                        // result returns with a videoPath extra that onActivityResult turns into a
                        // thumbnail.
                        if (user.realmGet$region().realmGet$code().startsWith("844") && !isRealName) {
                            loadingDialog.dismissImmediately();
                            Intent videoIntent = new Intent(getActivity(), RecordedVideoActivity.class);
                            startActivityForResult(videoIntent, position);
                            break;
                        }
                        launchCapture(position, intent1);
                        break;

                    case 3:

                        // Slot 3 always uses the plain camera with overlay 0, whatever scanMode
                        // is.
                        intent1.putExtra("show_background", 0);
                        startActivityForResult(intent1, position);
                        break;
                    default:
                        // Slots 4 and above use the hand-card overlay and the same live-or-camera
                        // choice as slot 2.
                        intent1.putExtra("show_background", getHandCardBg());
                        launchCapture(position, intent1);
                        break;
                }
            }
        };
    }

    /**
     * Picks live detection for slot 2 of a real-name flow in region "852", or for any slot in an
     * OCR region outside real-name flows; everything else uses the camera. For live detection the
     * slot index is kept in pendingRequestCode, because that image comes back through
     * bgHeadImgResultLive.
     */
    protected void launchCapture(int position, Intent intent1) {
        if (isRealName && user.realmGet$region().realmGet$code().startsWith("852") && position == 2) {
            startLiveDetection();
            pendingRequestCode = position;
        } else if (isOcrRegion() && !isRealName) {
            startLiveDetection();
            pendingRequestCode = position;
        } else {
            startActivityForResult(intent1, position);
        }
    }

    /**
     * True only when the region code starts with one of the listed prefixes and
     * ApplyCardFragment.bluetoothSigned is false.
     */
    protected boolean isOcrRegion() {
        User user = new UserRepository().getUser();
        return (user.realmGet$region().realmGet$code().startsWith("837") ||
                user.realmGet$region().realmGet$code().startsWith("850") ||
                user.realmGet$region().realmGet$code().startsWith("852") ||
                user.realmGet$region().realmGet$code().startsWith("821") ||
                user.realmGet$region().realmGet$code().startsWith("843") ||
                user.realmGet$region().realmGet$code().startsWith("861")) && !ApplyCardFragment.bluetoothSigned;
    }

    /**
     * Returns ico_hand_card for the listed region prefixes and ico_hand_card2 for all others.
     */
    int getHandCardBg() {
        User user = new UserRepository().getUser();
        int resId = R.drawable.ico_hand_card2;
        if (user.realmGet$region().realmGet$code().startsWith("844") || user.realmGet$region().realmGet$code().startsWith("852") || user.realmGet$region().realmGet$code().startsWith("821") || user.realmGet$region().realmGet$code().startsWith("843") || user.realmGet$region().realmGet$code().startsWith("837")) {
            resId = R.drawable.ico_hand_card;
        }
        return resId;
    }

    /**
     * Static, so the chosen mode carries over to later instances of this screen in the same
     * process. It starts true, which matches the scan title and text set in initData.
     */
    static boolean scanMode = true;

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

    @Subscriber(mode = ThreadMode.MAIN, tag = "liveImg2")
    public void bgHeadImgResultLive(File f) {
        Intent intent = new Intent();
        intent.putExtra("path", f.getPath());
        onActivityResult(pendingRequestCode, RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismissed before any check, so the dialog also closes when a capture is cancelled.
        loadingDialog.dismissImmediately();
        // A null result, as from a cancelled capture, leaves the slot unchanged.
        if (data == null) {
            Logger.d("real name activity intent is null");
            return;
        }
        // Slot captures only; the plugin's result takes the branch below.
        if (resultCode == RESULT_OK && requestCode != liveRequestCode) {
            // A video result saves one frame from finish2.mp4 as mp4Img.jpg for the slot's image,
            // then asks for a video upload key in the background.
            if (!StringUtil.isEmpty(data.getStringExtra("videoPath"))) {
                String mp4Img = RecordedVideoActivity.recordDir + "/mp4Img.jpg";
                String mp4Path = RecordedVideoActivity.recordDir + "/finish2.mp4";
                FileUtils.saveBitmap(FileUtils.getVideoFrame(mp4Path), mp4Img);
                upFileList.get(requestCode).fileImg = mp4Img;
                uploadMp4(mp4Path, upFileList.get(requestCode));
            } else {
                String path = data.getStringExtra("path");
                upFileList.get(requestCode).fileImg = path;
            }
            // A slot filled from an earlier upload is marked so onOk uploads it again.
            if (upFileList.get(requestCode).upDateObj != null) {
                upFileList.get(requestCode).isUpdate = true;
            }
            adapter.notifyDataSetChanged();
            ok.setEnabled(true);
            ok.setBackgroundResource(R.drawable.bt_shape_blue);
        }
        // This is the external live plugin's result. Each uploaded key with a file gets the
        // LiveResult whose filePath matches its own, then all keys are posted under "xjimg" and the
        // screen closes.
        // This runs whatever the resultCode is.
        if (requestCode == liveRequestCode) {
            ArrayList<LiveResult> imageBests = (ArrayList<LiveResult>) data.getSerializableExtra("imageBests");
            for (GetUpFileKey upObj : xjUpFileKey.keys) {
                for (LiveResult live : imageBests) {
                    if (upObj.filePath != null && upObj.filePath.equals(live.filePath)) {
                        upObj.liveResult = live;
                    }
                }
            }
            EventBus.getDefault().post(xjUpFileKey, "xjimg");
            finish();
        }


    }

    /**
     * Asks the presenter for a key for the video. The key is stored on upFile.upDateMp4Obj
     * together with the video path and its encoded content. This happens asynchronously, and until
     * the callback runs upDateMp4Obj stays null, so onOk handles the slot as a plain image.
     */
    public void uploadMp4(String filePath, UpFileData upFile) {
        mPresenter.checkLiving(new OrderPresenter.ResultCallback<GetUpFileKey>() {
            @Override
            public void onResult(GetUpFileKey data) {

                upFile.upDateMp4Obj = data;
                upFile.upDateMp4Obj.filePath = filePath;
                upFile.upDateMp4Obj.imagesKey = AppStorageUtils.encodeFile(new File(filePath));
            }
        });
    }

    @OnClick(R.id.ok)
    public void onOk(View view) {
        // The composeImg path needs only slot 2. It asks for a single key and binds it to that
        // slot's image.
        if (composeImg != null) {
            upFileCount = 1;
            if (upFileList.get(2).fileImg == null) {
                showToast("请上传第3张照片");
                return;
            }
            mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
                @Override
                public void onResult(List<GetUpFileKey> list) {
                    // The first returned key becomes slot 2's key, carrying that image's path and
                    // encoded content, before the upload starts.
                    upFileList.get(2).upDateObj = list.get(0);
                    list.get(0).filePath = upFileList.get(2).fileImg;
                    list.get(0).imagesKey = AppStorageUtils.encodeFile(new File(list.get(0).filePath));
                    GetUpFileKey[] array = new GetUpFileKey[list.size()];
                    list.toArray(array);
                    mPresenter.uploadFiles(array, loadingDialog);
                }

                @Override
                public void onLoading(boolean firstPage) {

                }

                @Override
                public void onError(Throwable e) {
                    AppUtils.handleError(getActivity(), e, loadingDialog);
                }
            }, 1);
            return;
        }
        // Collects slots with no key, and also re-captured ones. A missing image stops the flow
        // for every slot except slot 3, which stops it only when an agreement is required in a
        // real-name flow. Otherwise an empty slot 3 is still counted and selected with a null
        // image.
        upFileCount = 0;
        final List<UpFileData> selected = new ArrayList<>();
        for (int i = 0; i < upFileList.size(); i++) {
            UpFileData upFile = upFileList.get(i);
            if (upFile.upDateObj == null) {
                if (upFile.fileImg == null) {
                    if (i != 3) {
                        showWarning("请上传第" + (i + 1) + "张照片");
                        return;
                    } else if (user.realmGet$needAgreement() == 1 && isRealName) {
                        showWarning("请在备用照片处上传协议照片");
                        return;
                    }
                }
                upFileCount++;
                selected.add(upFile);
            } else if (upFile.isUpdate) {
                upFileCount++;
                selected.add(upFile);
            }
        }
        // Nothing new or changed to send, so the screen just closes.
        if (upFileCount == 0) {
            finish();
            return;
        }
        // Requests upFileCount keys and pairs key i with selected slot i, so the returned list is
        // expected to match selected in size and order.
        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> list) {
                for (int upCount = 0; upCount < list.size(); upCount++) {
                    // For a video slot, copies the credentials and path from the key fetched by
                    // uploadMp4 onto the new key, re-encodes the video file, and makes the new key
                    // the slot's video key.
                    if (selected.get(upCount).upDateMp4Obj != null) {
                        list.get(upCount).filePath = selected.get(upCount).upDateMp4Obj.filePath;
                        list.get(upCount).key = selected.get(upCount).upDateMp4Obj.key;
                        list.get(upCount).token = selected.get(upCount).upDateMp4Obj.token;
                        list.get(upCount).OSSAccessKeyId = selected.get(upCount).upDateMp4Obj.OSSAccessKeyId;
                        list.get(upCount).policy = selected.get(upCount).upDateMp4Obj.policy;
                        list.get(upCount).Signature = selected.get(upCount).upDateMp4Obj.Signature;
                        list.get(upCount).host = selected.get(upCount).upDateMp4Obj.host;
                        list.get(upCount).expire = selected.get(upCount).upDateMp4Obj.expire;
                        list.get(upCount).imagesKey = selected.get(upCount).upDateMp4Obj.imagesKey;
                        list.get(upCount).imagesKey = AppStorageUtils.encodeFile(new File(list.get(upCount).filePath));
                        selected.get(upCount).upDateMp4Obj = list.get(upCount);
                    } else {
                        // For an image slot, sets the slot's image path and encoded content on the
                        // key and makes the key the slot's upDateObj.
                        list.get(upCount).filePath = selected.get(upCount).fileImg;
                        if (list.get(upCount).filePath != null) {
                            list.get(upCount).imagesKey = AppStorageUtils.encodeFile(new File(list.get(upCount).filePath));
                        }
                        selected.get(upCount).upDateObj = list.get(upCount);
                        if (StringUtil.isEmpty(list.get(upCount).filePath)) {
                            allFilesPresent = false;
                            // An empty path can only come from the standby slot (index 3), which
                            // onOk lets through without an image. The previous entry's path, or the
                            // next one's when it is the first, is reused so every key has a file
                            // to upload. allFilesPresent then tells upImgResult to clear slot 3's
                            // path again.
                            list.get(upCount).filePath = upCount > 0 ? list.get(upCount - 1).filePath : selected.get(upCount + 1).fileImg;
                        }
                    }
                }
                // Each file's outcome comes back separately as an xjImgResult event.
                GetUpFileKey[] array = new GetUpFileKey[list.size()];
                list.toArray(array);
                mPresenter.uploadFiles(array, loadingDialog);
            }

            @Override
            public void onLoading(boolean firstPage) {

            }

            @Override
            public void onError(Throwable e) {
                AppUtils.handleError(getActivity(), e, loadingDialog);
            }

        }, upFileCount);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "xjImgResult")
    public synchronized void upImgResult(Result result) {
        if (result.type==204){
            upSuccessCount++;
        }

        Log.d("upImgResult", "imageSizeCallBack : " + upSuccessCount);
        Log.d("upImgResult", "type : " + result.type);
        if (result.type==204 && upSuccessCount >= upFileCount && !isFinishing()) {
            Log.d("upImgResult", "up img finish ");
            upSuccessCount = 0;
            ArrayList<GetUpFileKey> keys = new ArrayList<>();
            // With composeImg, only slot 2's key is passed on; otherwise one key is taken from
            // every slot in grid order.
            if (composeImg != null) {
                keys.add(upFileList.get(2).upDateObj);
            } else {
                for (int i = 0; i < upFileList.size(); i++) {
                    UpFileData upFile = upFileList.get(i);
                    upFile.isUpdate = false;
                    // A video slot's key takes the thumbnail path as its filePath and replaces the
                    // slot's image key.
                    if (upFile.upDateMp4Obj != null) {
                        upFile.upDateMp4Obj.filePath = upFile.fileImg;
                        upFile.upDateObj = upFile.upDateMp4Obj;
                    }
                    if (!allFilesPresent && i == 3) {
                        upFile.upDateObj.filePath = null;
                    }
                    keys.add(upFile.upDateObj);
                }
            }

            // Card number and card image come from the caller and are passed through to the plugin
            // unchanged.
            String cardNo = getIntent().getStringExtra("cardNo");
            String imageCard = getIntent().getStringExtra("imageCard");
            // The comparison images are slot 2 first, then the last fkCount slots. For example,
            // with 7 slots and fkCount 3, the test 7 - 3 < i + 1 holds for i = 4, 5 and 6.
            ArrayList<LiveResult> liveResults = new ArrayList<>();
            LiveResult liveResult = new LiveResult();
            liveResult.filePath = upFileList.get(2).fileImg;
            liveResults.add(liveResult);
            if (fkCount > 0) {
                for (int i = 0; i < upFileList.size(); i++) {
                    if (upFileList.size() - fkCount < i + 1) {
                        LiveResult _liveResult = new LiveResult();
                        _liveResult.filePath = upFileList.get(i).fileImg;
                        liveResults.add(_liveResult);
                    }
                }
            }

            // Starts the external plugin by explicit package and class name in comparison mode.
            // Its result returns to onActivityResult under liveRequestCode.
            final Intent intent = new Intent();
            intent.putExtra("liveType", "comparison");
            intent.putExtra("cardNo", cardNo);
            intent.putExtra("bestImgs", liveResults);
            intent.putExtra("imageCard", imageCard);
            intent.putExtra("version_check_key", "https://openapi.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token());
            intent.setClassName("com.lanravex.liveplugn", "com.lanravex.liveplugn.LivePlugDriveReader");
            getActivity()
                    .startActivityForResult(intent, liveRequestCode);
            // Assigned right after the launch; the plugin's result is delivered later on the main
            // thread, after this method returns, so it is already set when onActivityResult reads
            // it.
            xjUpFileKey = new XjGetUpFileKey(keys);
        }
    }

    /**
     * Keys from the finished upload, waiting for the plugin's live results to be attached before
     * they are posted.
     */
    XjGetUpFileKey xjUpFileKey;

    @Override
    public void showLoading() {
        loadingDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismissImmediately();
    }

    @Override
    public void showWarning(@NonNull String warningMsg) {
        loadingDialog.showWarnAlert(getActivity(), warningMsg);
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void hideLoading(LoadingHide e) {

        dismissLoading();
    }

    /**
     * 启动活体检测
     */
    protected void startLiveDetection() {
        // Maps each configured action 1 to 4 in AppConstants.gson to the library's action id, in
        // configuration order, and ignores other values. With no configuration, all four ids are
        // used in the same order.
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        if (AppConstants.gson != null) {
            for (com.google.gson.JsonElement liveAction : AppConstants.gson) {
                switch (liveAction.getAsInt()) {
                    case 1:
                        arrayList.add(1004);
                        break;
                    case 2:
                        arrayList.add(1005);
                        break;
                    case 3:
                        arrayList.add(1000);
                        break;
                    case 4:
                        arrayList.add(1001);
                        break;
                }
            }
        } else {
            arrayList.add(1004);
            arrayList.add(1005);
            arrayList.add(1000);
            arrayList.add(1001);

        }
        // Configures the library with the licence and callback, server-side checking and a result
        // page. The action list is passed with its own size as the count, along with the library's
        // live level and an 8-second live time.
        final Bulider builder = new Bulider();

        builder.setLicence(OcrConfig.encodedKey).setFrontLiveFace(new FrontLiveCallback() {
            @Override
            public void onFrontLivessFinished(byte[] bestImage, String bestImageType, byte[] errorImage, String errorImageType, byte[] faceCut, boolean serLive) {
                // When either image or its type is missing, a 9, 9 result is reported and nothing
                // is saved.
                if (bestImage == null || bestImageType == null || TextUtils.isEmpty(bestImageType) || errorImage == null || errorImageType == null || TextUtils.isEmpty(errorImageType)) {
                    builder.setFaceLiveResult(getBaseContext(), 9, 9);
                    return;
                }
                String bestImageStr = cn.cloudwalk.libproject.util.Base64Util.encode(bestImage);
                String errorImageStr = cn.cloudwalk.libproject.util.Base64Util.encode(errorImage);
                // Joins the images as best base64, a comma, its type, an underscore, then error
                // base64, a comma and its type.
                String imgBase64 = bestImageStr + "," + bestImageType + "_" + errorImageStr + "," + errorImageType;
                // The server check runs asynchronously and reports 10 with the response's extInfo,
                // or 9, 9 on failure. Saving the files below does not wait for it.
                if (serLive) {
                    HttpManager.cwFaceSerLivess("", "", "", imgBase64, new HttpManager.DataCallBack() {
                        @Override
                        public void requestFailure(String errorMsg) {
                            builder.setFaceLiveResult(getBaseContext(), 9, 9);
                        }

                        @Override
                        public void requestSucess(JSONObject response) {
                            int extInfo = response.optInt("extInfo");
                            builder.setFaceLiveResult(getBaseContext(), 10, extInfo);
                        }
                    });
                }
                // Prefixes both file names with the run count; for example, the second run writes
                // 2bestface.jpg and 2clipedbestface.jpg.
                faceImgCount += 1;
                List<String> fileList = new ArrayList<String>();
                if (bestImage != null && bestImage.length > 0) {
                    String fileName = "" + faceImgCount + "bestface.jpg";
                    FileUtil.writeByteArrayToFile(bestImage, Bulider.publicFilePath + File.separator + fileName);
                    // Only files that exist after writing are handed to the media scanner.
                    if (new File(Bulider.publicFilePath + File.separator + fileName).exists()) {
                        fileList.add(Bulider.publicFilePath + File.separator + fileName);
                    }
                }
                if (faceCut != null && faceCut.length > 0) {
                    String fileName = "" + faceImgCount + "clipedbestface.jpg";
                    FileUtil.writeByteArrayToFile(faceCut, Bulider.publicFilePath + File.separator + fileName);

                    if (new File(Bulider.publicFilePath + File.separator + fileName).exists()) {
                        fileList.add(Bulider.publicFilePath + File.separator + fileName);
                    }
                }

                // Has the media scanner index the saved images so other apps can see them.
                if (!fileList.isEmpty()) {
                    String[] files = new String[fileList.size()];
                    for (int i = 0; i < fileList.size(); i++) {
                        files[i] = new File(fileList.get(i)).getAbsolutePath();
                    }
                    MediaScannerConnection.scanFile(getBaseContext(), files, null, null);
                }
            }
        }).isServerLive(true).isResultPage(true).setPublicFilePath(Bulider.publicFilePath).setLives(arrayList, arrayList.size(), true, false, Bulider.liveLevel).setLiveTime(8).startActivity(this, LiveActivity.class);
    }

}
