/*
 * Feedback form where the user picks one of four type labels, enters a description, and may attach
 * pictures, then sends everything as a FeedBackReq through the presenter. Attaching a picture runs
 * gallery pick, compression, an upload-key request and the upload. The resulting URL waits in
 * pendingPhotoPath until an "imgResult" event with type 204 confirms the upload. The URL then
 * joins photoPaths, which keeps the three newest, and the thumbnails are redrawn. submit copies
 * photoPaths into photo1 to photo3, and its success alert's click listener closes the page.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.contract.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.FeedBackReq;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.ImageCompressCallback;
import com.tortanor.commissionagent.util.ImageCompressor;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FeedBackActivity extends BaseActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.imageLayoutView)
    LinearLayout imageLayoutView;
    @BindView(R.id.context)
    EditText context;
    /**
     * Four type labels in layout order. The index of the chosen label is sent as type index + 1.
     */
    @BindViews({R.id.type1, R.id.type2, R.id.type3, R.id.type4})
    List<TextView> types;

    PromptDialog promptDialog;
    UserRepository userRepository = new UserRepository();
    /**
     * One request object reused across submits, overwritten field by field each time.
     */
    FeedBackReq feedBackReq = new FeedBackReq();
    /**
     * Zero-based index of the highlighted label. Starts at 0 and is set again by selectType(0) in
     * initData.
     */
    int selectedType = 0;
    /**
     * Confirmed upload URLs, oldest first, never more than three.
     */
    List<String> photoPaths = new ArrayList<>();
    /**
     * URL of the file being uploaded. It is held until upImgResult confirms success, then moved
     * into photoPaths and cleared.
     */
    String pendingPhotoPath;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder().initialize(appComponent).presenterModule(new PresenterModule(this)).build()
                .injectFeedBackActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_feedback;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("用户反馈");
        selectType(0);
        bindTypeClicks();
    }

    /**
     * Highlights the label at position and greys all others. A position outside 0 to 3 greys every
     * label and leaves selectedType unchanged.
     */
    void selectType(int position) {
        for (int i = 0; i < types.size(); i++) {
            TextView typeView = types.get(i);
            if (position == i) {
                typeView.setTextColor(getResources().getColor(R.color.color_blue_50b));
                selectedType = i;
            } else
                typeView.setTextColor(getResources().getColor(R.color.gray66));
        }
    }

    void bindTypeClicks() {
        for (int i = 0; i < types.size(); i++) {
            // Copy of i for the listener to capture, so each label selects its own index.
            final int position = i;
            types.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(position);
                }
            });
        }
    }

    @OnClick({R.id.submit})
    public void submit() {
        feedBackReq.problemDescription = context.getText().toString().trim();
        feedBackReq.type = selectedType + 1;
        feedBackReq.userId = userRepository.getUser().realmGet$id();
        feedBackReq.token = userRepository.getUser().realmGet$token();
        // A description that is empty after trimming stops here with a warning, before any photo
        // handling or network call.
        if (StringUtil.isEmpty(feedBackReq.problemDescription)) {
            showError("请先输入反馈内容");
            return;
        }
        // Index 0 fills photo1, index 1 fills photo2, and any later index fills photo3. Because
        // photoPaths holds at most three entries, each slot receives at most one path.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (i == 0)
                feedBackReq.photo1 = photoPaths.get(i);
            else if (i == 1)
                feedBackReq.photo2 = photoPaths.get(i);
            else
                feedBackReq.photo3 = photoPaths.get(i);
        }
        // On success a "提交成功" alert is shown, and its click listener closes the page.
        mPresenter.submitFeedback(feedBackReq, new OrderPresenter.ResultCallback<Status>() {
            @Override
            public void onResult(Status item) {
                promptDialog.showWarnAlert(FeedBackActivity.this.getActivity(), "提交成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePage();
                    }
                });
            }
        });
    }

    @OnClick({R.id.addImage})
    public void addImage() {
        // Single-image picker with a square crop ratio, using Fresco to load the gallery images.
        final RxGalleryFinal mRxGalleryFinal = RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("3:3", 30, 30))
                .imageLoader(ImageLoaderType.FRESCO);
        mRxGalleryFinal.subscribe(new RxBusResultDisposable() {
            @Override
            protected void onEvent(Object o) throws Exception {
                ImageRadioResultEvent imageRadioResultEvent = (ImageRadioResultEvent) o;
                handleResult(imageRadioResultEvent);
            }

            protected void handleResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                // The picked original is compressed first, and only the success path continues to
                // the upload.
                ImageCompressor.compressImage(getActivity(), imageRadioResultEvent.getResult().getOriginalPath(), new ImageCompressCallback() {
                    @Override
                    public void onSuccess(final String path) {
                        // The presenter is asked with 1 for upload keys. The first key gets the
                        // compressed file path, every key is uploaded, and the first key's host
                        // plus "/" plus key becomes the pending URL.
                        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
                            @Override
                            public void onResult(List<GetUpFileKey> getUpFileKeys) {
                                getUpFileKeys.get(0).filePath = path;
                                GetUpFileKey[] files = new GetUpFileKey[getUpFileKeys.size()];
                                getUpFileKeys.toArray(files);
                                mPresenter.uploadFiles(files, promptDialog);
                                // Set right after the upload starts. It reaches photoPaths only
                                // when upImgResult sees the success event.
                                pendingPhotoPath = getUpFileKeys.get(0).host + "/" + getUpFileKeys.get(0).key;
                            }

                            @Override
                            public void onLoading(boolean b) {

                            }

                            @Override
                            public void onError(Throwable error) {
                                AppUtils.handleError(getActivity(), error, promptDialog);
                            }
                        }, 1);
                    }

                    @Override
                    public void onError(String imgPath) {

                    }
                });
            }
        }).openGallery();
    }

    /**
     * Loading is dismissed for every result. Only a result with msg "http response" and type 204
     * counts as success. The pending URL is then added once and cleared, so a repeated event adds
     * nothing and only redraws.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "imgResult")
    public void upImgResult(Result result) {
        dismissLoading();
        if (!StringUtil.isEmpty(result.msg) && result.msg.equals("http response"))
            if (result.type == 204) {
                if (pendingPhotoPath != null) {
                    addPhotoPath(pendingPhotoPath);
                    pendingPhotoPath = null;
                }
                refreshImages();
            }
    }

    //按时间顺序，保留最新的三条
    void addPhotoPath(String path) {
        // Example: with [a, b, c], adding d removes a and gives [b, c, d].
        if (photoPaths.size() >= 3) {
            photoPaths.remove(0);
            photoPaths.add(path);
        } else {
            photoPaths.add(path);
        }
    }

    /**
     * Loads photoPaths into the first children of imageLayoutView in order and shows them,
     * stopping at whichever count is smaller. Each of those children is cast to ImageView, so
     * those positions must hold ImageViews.
     */
    void refreshImages() {
        for (int j = 0; j < imageLayoutView.getChildCount(); j++) {
            if (j == photoPaths.size())
                break;
            ImageView view = (ImageView) imageLayoutView.getChildAt(j);
            Glide.with(this).load(photoPaths.get(j)).into(view);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showError(@NonNull String msg) {
        promptDialog.showWarnAlert(this, msg);
    }

    @Override
    public void closePage() {
        this.finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }


    /**
     * Opens the form from any BaseActivity without extras.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

}
