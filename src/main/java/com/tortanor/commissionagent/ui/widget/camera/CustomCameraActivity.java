/*
 * Full-screen camera screen that captures one photo and returns its file path to the caller. Taps
 * on the RectOnCamera overlay come back through onAutoFocus, which focuses the CameraSurfaceView.
 * The shutter button shows a loading dialog, plays a sound and asks the surface view to take the
 * picture. onPictureSaved then closes the dialog and finishes with the path as the result.
 */
package com.tortanor.commissionagent.ui.widget.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.LoadingHide;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.SoundPlayer;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import org.simple.eventbus.EventBus;

public class CustomCameraActivity extends BaseActivity implements RectOnCamera.AutoFocusListener, PictureCallback {

    @BindView(R.id.cameraSurfaceView)
    protected CameraSurfaceView cameraSurfaceView;

    @BindView(R.id.rectOnCamera)
    protected RectOnCamera rectOnCamera;

    @BindView(R.id.takePic)
    protected ImageView takePic;

    @BindView(R.id.peopleCameraBg)
    protected ImageView peopleCameraBg;

    PromptDialog promptDialog;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        rectOnCamera.setIAutoFocus(this);
        // The extra is a drawable resource id for the overlay image; when it is absent it reads 0,
        // and setImageResource(0) leaves the overlay empty.
        int showBackground = getIntent().getIntExtra("show_background", 0);
        if (showBackground != 0) {
            peopleCameraBg.setImageResource(showBackground);
        } else {
            peopleCameraBg.setImageResource(0);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_camra;
    }

    // 点击聚焦
    @Override
    public void onAutoFocus() {
        cameraSurfaceView.autoFocus();
    }

    @OnClick(R.id.takePic)
    public void takePic(View view) {
        promptDialog.showLoading(getString(R.string.loading));
        // Removing the click listener lets the shutter fire once per screen, because nothing in
        // this class sets it again; further taps are ignored until the activity finishes.
        takePic.setOnClickListener(null);
        SoundPlayer.playSound(R.raw.camera_paizhao, this);
        cameraSurfaceView.takePicture(this);
    }

    @Override
    public void onPictureSaved(String picPath) {
        promptDialog.dismissImmediately();
        Intent intent = new Intent();
        // The caller gets the saved file from the "path" extra of the RESULT_OK intent.
        intent.putExtra("path", picPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a LoadingHide event on the default EventBus whenever the screen is destroyed,
        // including when the user leaves without taking a picture.
        EventBus.getDefault().post(new LoadingHide());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
