/*
 * Lets the user photograph a business licence, preview it and upload it, or switch to the personal
 * account type instead. Tapping the image opens CustomCameraActivity with request code 7, and
 * onActivityResult stores the returned path in licencePath, shows the preview with Glide and
 * enables the ok button. onOk asks the presenter for one upload key, attaches licencePath to it
 * and hands it to uploadFiles. When a type-204 Result arrives under the tag "imgResult",
 * upImgResult sends the uploaded host/key address through updateBusinessPhoto and closes the
 * screen. onOk's callback stores the key list in fileKeys, which upImgResult reads later.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.LoadingHide;
import com.tortanor.commissionagent.model.entity.MeRefresh;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.UpdateRealNameStatus;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.camera.CustomCameraActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the CommonView for the injected CommonPresenter, which it reaches through mPresenter.
 */
public class UpIdCardSupplementActivity extends BaseActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.licenceImg)
    ImageView licenceImg;

    @BindView(R.id.ok)
    Button ok;

    /**
     * Created in initData; loading, warning and dismiss calls all go through this one dialog.
     */
    public PromptDialog promptDialog;


    /**
     * Starts the screen with no extras, since everything it needs comes from the camera result.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, UpIdCardSupplementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph that fills mPresenter; PresenterModule receives this activity as
        // its view.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectUpIdCardSupplementActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain licenceImg, ok and cancelRealNameType, because the
        // generated binding requires all three.
        return R.layout.activity_up_idcard_supplement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("上传营业执照");
        promptDialog = new PromptDialog(this);
        // Stays disabled until onActivityResult receives a photo path.
        ok.setEnabled(false);

    }

    @OnClick(R.id.licenceImg)
    public void licenceImg(View view) {
        // The loading dialog stays up until hideLoading receives a LoadingHide event.
        promptDialog.showLoading("启动相机...");
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        intent.putExtra("show_background", R.drawable.ico_card_front);
        intent.putExtra("type", 7);
        // Request code 7 is the value onActivityResult checks before loading the preview into
        // licenceImg.
        startActivityForResult(intent, 7);
    }

    @OnClick(R.id.cancelRealNameType)
    public void cancelRealNameType(View view) {
        // The type change runs only when the user confirms the warning.
        promptDialog.showWarnAlert(this, "无法提供营业执照建议您变更为个人类型用户是否变更？？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests authentication type 0, and on success tells subscribers the real-name
                // status and the profile page have changed, then closes.
                mPresenter.updateAuthenticationType(0, new OrderPresenter.ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        EventBus.getDefault().post(new UpdateRealNameStatus());
                        EventBus.getDefault().post(new MeRefresh());
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Kept from the key request so that upImgResult can build the photo address from the first
     * entry.
     */
    List<GetUpFileKey> fileKeys;

    @OnClick(R.id.ok)
    public void onOk(View view) {
        // Blocks the upload until the camera has returned a path.
        if (licencePath == null) {
            showToast("请上传营业执照");
            return;
        }
        // The trailing 1 is the number of keys to request, which matches the single licence file;
        // the subclass passes its slot count here.
        mPresenter.loadAgreement(new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> list) {
                fileKeys = list;
                // The licence path is attached only to the first key, so only that key carries a
                // file to upload.
                list.get(0).filePath = licencePath;
                GetUpFileKey[] getUpFileKeyArr = new GetUpFileKey[1];
                // toArray fills the one-element array, which is the form uploadFiles accepts.
                list.toArray(getUpFileKeyArr);
                mPresenter.uploadFiles(getUpFileKeyArr, promptDialog);
            }

            @Override
            public void onError(Throwable e) {
                // handleError receives the dialog as well as the error.
                AppUtils.handleError(UpIdCardSupplementActivity.this, e, promptDialog);
            }

            @Override
            public void onLoading(boolean isLoading) {

            }
        }, 1);

    }

    /**
     * Null until a camera result with RESULT_OK arrives; onOk refuses to upload while it is null.
     */
    String licencePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the camera returns no intent, nothing changes and any earlier photo is kept.
        if (data == null) {
            Logger.d("real name activity intent is null");
            return;
        }
        if (resultCode == RESULT_OK) {
            // The path is stored for any request code, but only request code 7 loads the preview.
            String path = data.getStringExtra("path");
            licencePath = path;
            if (requestCode == 7) {
                Glide.with(this).load(path).apply(AppUtils.getTransformedRequestOptions()).into(licenceImg);
            }
            ok.setEnabled(true);
            // Switches the button to the blue style as it becomes enabled.
            ok.setBackgroundResource(R.drawable.bt_shape_blue);

        }
    }

    /**
     * Any LoadingHide event posted on the bus closes the dialog on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void hideLoading(LoadingHide okUpdateFile) {
        promptDialog.dismissImmediately();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "imgResult")
    public synchronized void upImgResult(Result result) {
        // Results of any type other than 204 are ignored.
        if (result.type == 204) {
            // The address is host, a slash, then key; for example host "h" and key "k/a.jpg"
            // become "h/k/a.jpg".
            mPresenter.updateBusinessPhoto(fileKeys.get(0).host + "/" + fileKeys.get(0).key, new OrderPresenter.ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    EventBus.getDefault().post(new UpdateRealNameStatus());
                    // Closes the dialog before finishing, so it does not outlive the activity.
                    dismissLoading();
                    finish();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // Shows the shared loading text through the same dialog that dismissLoading closes.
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
    public void closePage() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        // Returns this activity, which licenceImg uses as the Context for the camera intent.
        return this;
    }

}
