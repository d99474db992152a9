/*
 * Collects identity-card photos and related images into a grid of slots, plus a recorded video for
 * some regions, then uploads them and returns the resulting file keys over the event bus. initData
 * builds the slot list from intent extras and the user's region. A click on a slot launches a
 * scanner, custom camera, video recorder or face-liveness flow. onActivityResult, which the
 * liveness event also reaches, stores the returned path in that slot. onOk fetches upload keys
 * from the presenter, fills them from the slots and starts the upload; upImgResult counts
 * completion events against uploadCount, then posts an XjGetUpFileKey and finishes. The shared
 * state is upFileDatas, whose index doubles as the request code, so its order must match the click
 * switch.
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
import cn.cloudwalk.libproject.util.Base64Util;
import cn.cloudwalk.libproject.util.FileUtil;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.contract.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.Attachs;
import com.tortanor.commissionagent.model.entity.ComposeImg;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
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
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Screen that gathers, validates and uploads the slot images; the injected CommonPresenter
 * supplies upload keys and performs the uploads.
 */
public class UpIdCard2Activity extends BaseActivity<CommonPresenter> implements CommonView {

    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_top_bar_right)
    TextView rightTitle;

    /**
     * Slot index remembered for flows whose result comes back through the "liveImg2" event rather
     * than a request code; bgHeadImgResultLive replays the result into this slot.
     */
    protected int pendingIndex;
    /**
     * When the intent supplies it, slots 0 and 1 are pre-filled from it, clicks on them do
     * nothing, and onOk uploads only slot 2.
     */
    protected ComposeImg composeImg;

    /**
     * One entry per grid cell, in this order: four default slots, then extra card slots, then
     * placeholder slots, then shop slots. A slot's index is also the request code for its capture.
     */
    List<UpFileData> upFileDatas = new ArrayList<>();
    PromptDialog promptDialog;
    UpFileItemAdapter adapter;
    /**
     * Read once at construction; the click listener and the region helpers read a fresh user
     * instead.
     */
    User user = new UserRepository().getUser();
    boolean isRealName;
    boolean isBusUpImg;
    /**
     * Keys from an earlier upload, applied to slots in order starting at index 0.
     */
    ArrayList<GetUpFileKey> reInfos;
    /**
     * Cleared in onOk when a selected slot has no image path; upImgResult then nulls slot 3's
     * reported path.
     */
    boolean keepPreviousImage = true;
    /**
     * Incremented on each completed liveness capture and used as the file-name prefix, so each run
     * writes separate face files.
     */
    int liveCount;

    /**
     * The adapter holds this same list, so later additions show up after notifyDataSetChanged.
     */
    public UpIdCard2Activity() {
        adapter = new UpFileItemAdapter(upFileDatas);
    }


    /**
     * Static, so the mode chosen with the title-bar toggle carries over to later instances of this
     * screen in the same process.
     */
    static boolean scanMode = true;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_up_idcard2;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectUpIdCard2Activity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title follows the static mode, which may already have been switched on an earlier
        // visit.
        setTitle(scanMode ? "扫描上传证件" : "拍照上传证件");
        composeImg = (ComposeImg) getIntent().getSerializableExtra("composeImg");
        reInfos = (ArrayList<GetUpFileKey>) getIntent().getSerializableExtra("reInfos");
        ArrayList<Integer> notPassIndex = (ArrayList<Integer>) getIntent().getSerializableExtra("notPassIndex");
        String tipMsg = getIntent().getStringExtra("tipMsg");
        isBusUpImg = getIntent().getBooleanExtra("isBusUpImg", false);
        isRealName = getIntent().getBooleanExtra("isRealName", false);

        // Two slots per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Default slots must be created first so that indexes 0 to 3 keep the fixed meaning that
        // the click switch and onOk rely on. isRealName has to be read before this call, because
        // slot 3's icon depends on it.
        initDefaultSlots();
        recyclerView.setAdapter(adapter);

        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(scanMode ? "切为拍照" : "切为扫描");
        // Stays disabled until onActivityResult stores a result.
        ok.setEnabled(false);


        Attachs attachs25 = (Attachs) getIntent().getSerializableExtra("attachs25");
        Serializable serializable = getIntent().getSerializableExtra("attachs28");
        Attachs attachs28 = serializable == null ? null : (Attachs) serializable;

        if (!StringUtil.isEmpty(tipMsg))
            showWarning(tipMsg);

        // Regions whose code starts with 844 get no extra card slots. Elsewhere, a non-real-name
        // flow adds fkCount plus attachs25.code slots. For example, fkCount 1 and code "2" give
        // three slots with the first three card icons. A non-numeric code throws
        // NumberFormatException.
        if (!user.realmGet$region().realmGet$code().startsWith("844")) {
            if (!isRealName) {
                int cardCount = getIntent().getIntExtra("fkCount", 0);

                if (attachs25 != null) {
                    cardCount += Integer.parseInt(attachs25.code);
                }

                if (cardCount > 0) {
                    addFukaSlots(cardCount);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // attachs28.code is parsed as the number of placeholder slots; startCaptureOrShow sends
        // these straight to the camera with no liveness check.
        if (attachs28 != null) {
            addPlaceholderSlots(Integer.parseInt(attachs28.code));
            adapter.notifyDataSetChanged();
        }


        // The shop-door and licence slots are appended last, after any card and placeholder slots.
        if (isRealName && isBusUpImg) {
            addShopSlots();
            adapter.notifyDataSetChanged();
        }


        // Set after every slot exists, since the listener indexes upFileDatas by position.
        adapter.setOnItemClickListener(createItemClickListener());

        // Done after all slots are built, so earlier keys can land on extra slots as well as
        // default ones.
        if (!AppUtils.isListEmpty(reInfos))
            applyReInfos(reInfos);


        // Runs after applyReInfos, so these images override whatever reInfos put in slots 0 and 1.
        if (composeImg != null) {
            upFileDatas.get(0).fileImg = composeImg.front;
            upFileDatas.get(1).fileImg = composeImg.opposite;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pairs the i-th key with the i-th slot, setting both its displayed path and its upload
     * object. The list must not be longer than upFileDatas. Slots filled this way count as already
     * uploaded in onOk unless they are retaken.
     */
    private void applyReInfos(ArrayList<GetUpFileKey> reInfos) {
        for (int i = 0; i < reInfos.size(); i++) {
            upFileDatas.get(i).fileImg = reInfos.get(i).filePath;
            upFileDatas.get(i).upDateObj = reInfos.get(i);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the four fixed slots. Slot 3 is the spare slot; its icon switches to the agreement
     * image when the user's needAgreement is 1 in a real-name flow, which is the same condition
     * under which onOk makes it mandatory.
     */
    protected void initDefaultSlots() {
        upFileDatas.clear();
        for (int i = 0; i < 4; i++) {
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

            upFileDatas.add(upFileData);
        }

    }

    /**
     * The first four extra slots get distinct icons; a fifth and later slots reuse the card-people
     * icon.
     */
    protected void addFukaSlots(int cardCount) {
        for (int i = 0; i < cardCount; i++) {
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
                default:
                    upFileData.bgIco = R.drawable.ico_relname_card_people;
                    break;
            }

            upFileDatas.add(upFileData);
        }
    }

    /**
     * All of these share one background drawable, and startCaptureOrShow identifies placeholder
     * slots by comparing against it.
     */
    protected void addPlaceholderSlots(int cardCount) {
        for (int i = 0; i < cardCount; i++) {
            UpFileData upFileData = new UpFileData();

            upFileData.bgIco = R.drawable.ico_querenhan_img_bg;

            upFileDatas.add(upFileData);
        }
    }

    /**
     * Adds exactly two slots: the shop door first, then the licence.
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

            upFileDatas.add(upFileData);
        }
    }

    /**
     * Both intents are built before the switch. The loading dialog is shown first and is closed
     * either by onActivityResult or on the early returns.
     */
    DefaultAdapter.OnRecyclerViewItemClickListener createItemClickListener() {
        return new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                // Read fresh on each click rather than using the field.
                User user = new UserRepository().getUser();

                Intent intent = new Intent(getActivity(), OcrCameraActivity.class);
                Intent customCameraIntent = new Intent(getActivity(), CustomCameraActivity.class);
                customCameraIntent.putExtra("show_background", getBackgroundResId());
                // The OCR activity receives the licence key from OcrConfig.
                intent.putExtra("LICENCE", OcrConfig.encodedKey);

                promptDialog.showLoading("启动相机...");

                switch (position) {
                    // The spare slot always uses the custom camera with no overlay.
                    case 3:
                        customCameraIntent.putExtra("show_background", 0);
                        startActivityForResult(customCameraIntent, position);
                        break;
                    case 0:
                        // With composeImg present, slots 0 and 1 are locked to its images, so the
                        // click only closes the dialog.
                        if (composeImg != null) {
                            promptDialog.dismissImmediately();
                            return;
                        }

                        if (scanMode) {
                            // In scan mode, slot 0 sends ocr_flag 1 and slot 1 sends ocr_flag 0;
                            // in photo mode the camera overlay differs instead.
                            intent.putExtra("ocr_flag", 1);
                            startActivityForResult(intent, position);
                        } else {
                            customCameraIntent.putExtra("show_background", R.drawable.ico_card_front);
                            startActivityForResult(customCameraIntent, position);
                        }
                        break;
                    case 1:
                        if (composeImg != null) {
                            promptDialog.dismissImmediately();
                            return;
                        }

                        if (scanMode) {
                            intent.putExtra("ocr_flag", 0);
                            startActivityForResult(intent, position);
                        } else {
                            customCameraIntent.putExtra("show_background", R.drawable.ico_card_back);
                            startActivityForResult(customCameraIntent, position);
                        }
                        break;
                    case 2:
                        // In a 844 region outside the real-name flow, slot 2 records a video; that
                        // result carries videoPath, which onActivityResult handles separately.
                        if (user.realmGet$region().realmGet$code().startsWith("844") && !isRealName) {
                            promptDialog.dismissImmediately();
                            Intent intent2 = new Intent(getActivity(), RecordedVideoActivity.class);
                            startActivityForResult(intent2, position);
                        } else {
                            startCaptureOrShow(position, customCameraIntent);
                        }
                        break;
                    // Slots 4 and up, meaning extra card, placeholder and shop slots, use the
                    // hand-card overlay unless startCaptureOrShow replaces it.
                    default:
                        customCameraIntent.putExtra("show_background", getBackgroundResId());
                        startCaptureOrShow(position, customCameraIntent);
                        break;

                }
            }
        };
    }

    /**
     * Checks run in order, so a placeholder slot never triggers liveness, even in a restricted
     * region. Real-name users in 852 regions get liveness only on slot 2. Non-real-name users in a
     * restricted region get liveness on any slot that reaches this method. All other cases go
     * straight to the camera. Liveness results return through the "liveImg2" event, which is why
     * pendingIndex is recorded.
     */
    protected void startCaptureOrShow(int position, Intent customCameraIntent) {
        if (upFileDatas.get(position).bgIco == R.drawable.ico_querenhan_img_bg) {
            customCameraIntent.putExtra("show_background", 0);
            // The camera result still arrives with position as its request code.
            this.pendingIndex = position;
            startActivityForResult(customCameraIntent, position);//不需要人脸活体
        } else if (isRealName && user.realmGet$region().realmGet$code().startsWith("852") && position == 2) {
            startFaceLive();
            this.pendingIndex = position;
        } else if (isRestrictedRegion() && !isRealName) {
            startFaceLive();
            this.pendingIndex = position;
        } else {
            startActivityForResult(customCameraIntent, position);
        }
    }

    /**
     * True when the region code starts with one of seven listed prefixes and
     * ApplyCardFragment.bluetoothSigned is false; once that flag is set, no region triggers
     * liveness through this check.
     */
    protected boolean isRestrictedRegion() {
        User user = new UserRepository().getUser();
        return (user.realmGet$region().realmGet$code().startsWith("837")
                || user.realmGet$region().realmGet$code().startsWith("850")
                || user.realmGet$region().realmGet$code().startsWith("852")
                || user.realmGet$region().realmGet$code().startsWith("821")
                || user.realmGet$region().realmGet$code().startsWith("843")
                || user.realmGet$region().realmGet$code().startsWith("861")
                || user.realmGet$region().realmGet$code().startsWith("865"))
                && !ApplyCardFragment.bluetoothSigned;
    }

    /**
     * Returns ico_hand_card for five listed region prefixes and ico_hand_card2 for every other
     * region.
     */
    int getBackgroundResId() {
        User user = new UserRepository().getUser();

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
     * Only the static flag and the labels change. Slots already filled keep their images, and the
     * new mode applies from the next click.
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

    /**
     * Wraps the liveness image path as a RESULT_OK result for pendingIndex, so the same
     * path-handling code stores it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "liveImg2")
    public void bgHeadImgResultLive(File file) {
        Intent intent = new Intent();
        intent.putExtra("path", file.getPath());
        onActivityResult(pendingIndex, RESULT_OK, intent);
    }

    /**
     * position is the request code, which is also the slot index. Null data returns after the
     * dialog is closed and before any slot is touched.
     */
    @Override
    protected void onActivityResult(int position, int resultCode, Intent data) {

        // The dialog is closed before the null check, so a camera cancelled without data still
        // removes the "starting camera" dialog.
        promptDialog.dismissImmediately();

        if (data == null) {
            Logger.d("real name activity intent is null");
            return;
        }

        // A result that is not OK leaves both the slot and the button as they were.
        if (resultCode == RESULT_OK) {
            String videoPath = data.getStringExtra("videoPath");
            // A videoPath marks a RecordedVideoActivity result. The preview frame and the uploaded
            // video come from fixed names in recordDir rather than from the videoPath value
            // itself.
            if (!StringUtil.isEmpty(videoPath)) {

                String jpg = RecordedVideoActivity.recordDir + "/mp4Img.jpg";
                String mp4 = RecordedVideoActivity.recordDir + "/finish2.mp4";

                // save a preview image of the recorded video
                com.jess.arms.utils.FileUtils.saveBitmap(com.jess.arms.utils.FileUtils.getVideoFrame(mp4), jpg);
                upFileDatas.get(position).fileImg = jpg;
                // Fetches the video's upload key asynchronously; onOk uses it only if it has
                // arrived by then.
                uploadVideoFrame(mp4, upFileDatas.get(position));

            } else {
                String path = data.getStringExtra("path");
                upFileDatas.get(position).fileImg = path;
            }

            // A slot that already had an upload object, from reInfos or an earlier upload, is
            // flagged so that onOk uploads it again.
            if (upFileDatas.get(position).upDateObj != null) {
                upFileDatas.get(position).isUpdate = true;
            }

            adapter.notifyDataSetChanged();
            ok.setEnabled(true);
            ok.setBackgroundResource(R.drawable.bt_shape_blue);
        }

    }

    /**
     * Asks the presenter for a key through checkLiving and stores it in upDateMp4Obj, together
     * with the video path and the file's Base64 content. onOk copies those fields into the slot's
     * fresh upload key.
     */
    public void uploadVideoFrame(String videoPath, UpFileData upFileData) {
        ((CommonPresenter) mPresenter).checkLiving(new OrderPresenter.ResultCallback<GetUpFileKey>() {
            @Override
            public void onResult(GetUpFileKey result) {
                upFileData.upDateMp4Obj = result;
                upFileData.upDateMp4Obj.filePath = videoPath;
                upFileData.upDateMp4Obj.imagesKey = AppStorageUtils.toBase64(new File(videoPath));
            }
        });
    }

    @OnClick(R.id.ok)
    public void onOk(View view) {

        // In the composeImg case only slot 2 is uploaded, so uploadCount is 1 and a single
        // completion event ends the flow.
        if (composeImg != null) {
            uploadCount = 1;
            if (upFileDatas.get(2).fileImg == null) {
                showToast("请上传第3张照片");
                return;
            }

            mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
                @Override
                public void onResult(List<GetUpFileKey> result) {
                    // The single key becomes slot 2's upload object, which upImgResult later
                    // posts.
                    upFileDatas.get(2).upDateObj = result.get(0);
                    result.get(0).filePath = upFileDatas.get(2).fileImg;
                    result.get(0).imagesKey = AppStorageUtils.toBase64(new File(result.get(0).filePath));

                    GetUpFileKey[] keys = new GetUpFileKey[result.size()];
                    result.toArray(keys);

                    mPresenter.uploadFiles(keys, promptDialog);
                }

                @Override
                public void onError(Throwable error) {
                    AppUtils.handleError(getActivity(), error, promptDialog);
                }

                @Override
                public void onLoading(boolean loading) {

                }
            }, 1);

            return;
        }


        // A slot without an upload object is required, except slot 3, which is required only when
        // an agreement is needed in a real-name flow. An empty slot 3 is still selected and
        // counted. Slots that were already uploaded are selected only when retaken. For example,
        // four fresh default slots with slot 3 empty and no agreement needed give uploadCount 4.
        uploadCount = 0;
        List<UpFileData> selectedFiles = new ArrayList<>();
        for (int i = 0; i < upFileDatas.size(); i++) {
            UpFileData upFileData = upFileDatas.get(i);
            if (upFileData.upDateObj == null) {
                if (upFileData.fileImg == null) {
                    if (i != 3) {
                        showWarning("请上传第" + (i + 1) + "张照片");
                        return;
                    } else if (user.realmGet$needAgreement() == 1 && isRealName) {
                        showWarning("请在备用照片处上传协议照片");
                        return;
                    }
                }

                uploadCount++;
                selectedFiles.add(upFileData);
            } else if (upFileData.isUpdate) {
                uploadCount++;
                selectedFiles.add(upFileData);
            }
        }

        // When nothing is new or retaken, the screen closes without posting any keys.
        if (uploadCount == 0) {
            finish();
            return;
        }

        // Asks for uploadCount keys. result.get(i) is paired with selectedFiles.get(i), so the
        // result must match the selection in size and order.
        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> result) {

                for (int i = 0; i < result.size(); i++) {
                    //路径视频帧
                    if (selectedFiles.get(i).upDateMp4Obj != null) {
                        result.get(i).filePath = selectedFiles.get(i).upDateMp4Obj.filePath;
                        result.get(i).key = selectedFiles.get(i).upDateMp4Obj.key;
                        result.get(i).token = selectedFiles.get(i).upDateMp4Obj.token;
                        result.get(i).OSSAccessKeyId = selectedFiles.get(i).upDateMp4Obj.OSSAccessKeyId;
                        result.get(i).policy = selectedFiles.get(i).upDateMp4Obj.policy;
                        result.get(i).Signature = selectedFiles.get(i).upDateMp4Obj.Signature;
                        result.get(i).host = selectedFiles.get(i).upDateMp4Obj.host;
                        result.get(i).expire = selectedFiles.get(i).upDateMp4Obj.expire;
                        result.get(i).imagesKey = selectedFiles.get(i).upDateMp4Obj.imagesKey;
                        result.get(i).imagesKey = AppStorageUtils.toBase64(new File(result.get(i).filePath));
                        selectedFiles.get(i).upDateMp4Obj = result.get(i);
                    } else {
                        // For an image slot, the key takes the slot's path and Base64 content and
                        // becomes the slot's upload object.
                        result.get(i).filePath = selectedFiles.get(i).fileImg;
                        if (result.get(i).filePath != null)
                            result.get(i).imagesKey = AppStorageUtils.toBase64(new File(result.get(i).filePath));
                        selectedFiles.get(i).upDateObj = result.get(i);

                        // When a selected slot has no path, the flag is cleared and the key
                        // borrows a path: from the previous key, or for i == 0 from the next
                        // selected slot's image. Example: an empty slot 3 at selection index 3
                        // takes key 2's path.
                        if (StringUtil.isEmpty(result.get(i).filePath)) {
                            keepPreviousImage = false;
                            result.get(i).filePath = i > 0 ? result.get(i - 1).filePath : selectedFiles.get(i + 1).fileImg;
                        }
                    }
                }
                GetUpFileKey[] keys = new GetUpFileKey[result.size()];
                result.toArray(keys);

                // Completion of each file arrives later as an "xjImgResult" event.
                mPresenter.uploadFiles(keys, promptDialog);
            }

            @Override
            public void onError(Throwable error) {
                AppUtils.handleError(getActivity(), error, promptDialog);
            }

            @Override
            public void onLoading(boolean loading) {

            }
        }, uploadCount);

    }

    /**
     * Counts type-204 events; it is reset once it reaches uploadCount.
     */
    int finishedUploads = 0;
    int uploadCount = 0;

    /**
     * Finishes only after finishedUploads reaches uploadCount, and only while the screen is not
     * already finishing. With composeImg, only slot 2's key is posted. Otherwise every slot's
     * upload object is posted in slot order, unchanged slots included, and video slots swap in
     * their video key with the path set back to the preview image.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "xjImgResult")
    public void upImgResult(Result result) {

        synchronized (this) {
            if (result.type == 204) {
                synchronized (this) {
                    finishedUploads++;
                }
            }

            Log.d("upImgResult", "imageSizeCallBack : " + finishedUploads);
            Log.d("upImgResult", "type : " + result.type);
            // Using >= means an extra type-204 event cannot stall completion.
            if (result.type == 204 && finishedUploads >= uploadCount && !isFinishing()) {
                Log.d("upImgResult", "up img finish ");

                synchronized (this) {
                    finishedUploads = 0;
                }

                promptDialog.dismissImmediately();

                ArrayList<GetUpFileKey> upFileKeys = new ArrayList<>();

                if (composeImg != null) {
                    upFileKeys.add(upFileDatas.get(2).upDateObj);
                } else {
                    for (int i = 0; i < upFileDatas.size(); i++) {
                        UpFileData upFileData = upFileDatas.get(i);
                        // Resets the retake flag so the next onOk treats these slots as already
                        // uploaded.
                        upFileData.isUpdate = false;

                        if (upFileData.upDateMp4Obj != null) {
                            upFileData.upDateMp4Obj.filePath = upFileData.fileImg;
                            upFileData.upDateObj = upFileData.upDateMp4Obj;
                        }

                        // Nulls slot 3's path when it was empty, so the borrowed path is not
                        // reported.
                        if (!keepPreviousImage && i == 3) //备用证件照设置为空
                            upFileData.upDateObj.filePath = null;
                        upFileKeys.add(upFileData.upDateObj);

                    }
                }


                XjGetUpFileKey xjGetUpFileKey = new XjGetUpFileKey(upFileKeys);
                // The caller receives the keys under the "xjimg" tag.
                EventBus.getDefault().post(xjGetUpFileKey, "xjimg");
                finish();
            }
        }

    }


    /**
     * Used by the presenter while it works; shows the shared prompt dialog with the loading text.
     */
    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }

    /**
     * Warnings appear in the same dialog, replacing any loading state.
     */
    @Override
    public void showWarning(@NonNull String msg) {
        promptDialog.showWarnAlert(getActivity(), msg);
    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * Any LoadingHide event on the bus closes the dialog, whichever code posted it.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void hideLoading(LoadingHide loadingHide) {
        hideLoading();
    }


    /**
     * Builds the liveness action list. Each configured value from 1 to 4 in AppConstants.gson maps
     * to one SDK code, and any other value is skipped; with no configuration, only 1004 is used.
     * The builder then starts the SDK's liveness screen with server checking and a result page.
     */
    protected void startFaceLive() {
        ArrayList<Integer> livesettinglist = new ArrayList<>();
        if (AppConstants.gson != null) {
            // map the configured live actions to SDK action codes
            for (com.google.gson.JsonElement entry : AppConstants.gson) {
                int liveType = entry.getAsInt();

                switch (liveType) {
                    case 1:
                        livesettinglist.add(1004);
                        break;
                    case 2:
                        livesettinglist.add(1005);
                        break;
                    case 3:
                        livesettinglist.add(1000);
                        break;
                    case 4:
                        livesettinglist.add(1001);
                        break;
                }
            }
        } else {
            livesettinglist.add(1004);
        }

        final Bulider bulider = new Bulider();
        bulider.setLicence(OcrConfig.encodedKey)
                .setFrontLiveFace(new FrontLiveCallback() {
                    @Override
                    public void onFrontLivessFinished(byte[] bestFace, String bestToken,
                                                      byte[] iDFace, String idToken, byte[] clipedFace, boolean serverlive) {
                        // A missing face image or token is reported to the SDK as result 9, 9.
                        if (bestFace == null || bestToken == null || TextUtils.isEmpty(bestToken)
                                || iDFace == null || idToken == null || TextUtils.isEmpty(idToken)) {
                            bulider.setFaceLiveResult(getBaseContext(), 9, 9);
                        } else {
                            // Joins the Base64 best face and its token with a comma, then an
                            // underscore, then the Base64 ID face and its token.
                            String platformParams = Base64Util.encode(bestFace) + "," + bestToken + "_" + Base64Util.encode(iDFace) + "," + idToken;

                            // The server check runs asynchronously; a reply reports 10 together
                            // with its extInfo value, and a failure reports 9, 9.
                            if (serverlive)
                                HttpManager.cwFaceSerLivess("", "", "", platformParams, new HttpManager.DataCallBack() {
                                    @Override
                                    public void requestFailure(String message) {
                                        bulider.setFaceLiveResult(getBaseContext(), 9, 9);
                                    }

                                    @Override
                                    public void requestSucess(JSONObject obj) {
                                        int livingResult = obj.optInt("extInfo");
                                        bulider.setFaceLiveResult(getBaseContext(), 10, livingResult);
                                    }
                                });
                            // The face files are written whatever the server check returns; for
                            // example, the second run writes "2bestface.jpg".
                            liveCount++;
                            List<String> scanList = new ArrayList<>();
                            if (bestFace != null && bestFace.length > 0) {
                                String bestName = liveCount + "bestface.jpg";
                                FileUtil.writeByteArrayToFile(bestFace, Bulider.publicFilePath + File.separator + bestName);
                                if (new File(Bulider.publicFilePath + File.separator + bestName).exists()) {
                                    scanList.add(Bulider.publicFilePath + File.separator + bestName);
                                }
                            }
                            if (clipedFace != null && clipedFace.length > 0) {
                                String clipedName = liveCount + "clipedbestface.jpg";
                                FileUtil.writeByteArrayToFile(clipedFace, Bulider.publicFilePath + File.separator + clipedName);
                                if (new File(Bulider.publicFilePath + File.separator + clipedName).exists()) {
                                    scanList.add(Bulider.publicFilePath + File.separator + clipedName);
                                }
                            }
                            if (!scanList.isEmpty()) {
                                String[] scanPaths = new String[scanList.size()];
                                for (int i = 0; i < scanList.size(); ++i) {
                                    scanPaths[i] = new File(scanList.get(i)).getAbsolutePath();
                                }
                                // Scans the written files so other apps can see them.
                                MediaScannerConnection.scanFile(getBaseContext(), scanPaths, null, null);
                            }
                        }
                    }
                })
                .isServerLive(true)
                .isResultPage(true)
                .setPublicFilePath(Bulider.publicFilePath)
                .setLives(livesettinglist, livesettinglist.size(), true, false, Bulider.liveLevel)
                .setLiveTime(8)
                .startActivity(this, LiveActivity.class);
    }

    /**
     * Returns this activity, used for intents, dialogs and error handling.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }

}
