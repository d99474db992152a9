/*
 * Shows a live preview from camera 0 on this surface. surfaceCreated opens the camera and attaches
 * the holder. surfaceChanged sets a 1280x720 preview, rotates it by 90 degrees and starts it.
 * surfaceDestroyed stops and releases the camera. The context must be a RecordedVideoActivity, or
 * any constructor throws ClassCastException.
 */
package com.tortanor.commissionagent.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortanor.commissionagent.ui.activity.RecordedVideoActivity;

import java.io.IOException;

public class RecordVideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    RecordedVideoActivity activity;
    Camera.Parameters parameters;
    public Camera camera;

    public RecordVideoSurfaceView(Context context) {
        super(context);
        activity = (RecordedVideoActivity) context;
    }

    public RecordVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (RecordedVideoActivity) context;
        SurfaceHolder holder = getHolder();
        // Only this constructor registers the surface callback, so the camera lifecycle runs only
        // for views built with attributes, as when inflated from a layout.
        holder.addCallback(this);
    }

    public RecordVideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (RecordedVideoActivity) context;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // camera is public so other code can use the open instance between creation and
        // destruction of the surface.
        camera = Camera.open(0);
        try {
            camera.setPreviewDisplay(holder);// 通过SurfaceView显示取景画面
        } catch (IOException e) {
            // A failed attach is only printed; the camera stays open and surfaceChanged still
            // starts the preview.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        parameters = camera.getParameters();
        // The width and height passed in are not used; the preview is always requested at
        // 1280x720.
        parameters.setPreviewSize(1280, 720);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        camera.startPreview();// 开始预览
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        camera.release();
        // Cleared so other code holding this view sees no camera once it is released.
        camera = null;
    }
}
