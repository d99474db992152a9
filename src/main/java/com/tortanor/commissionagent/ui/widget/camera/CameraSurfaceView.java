/*
 * The surface callbacks drive the camera's life. Creation opens the camera and attaches the
 * preview, a change sets the rotation and starts the preview, and destruction stops and releases
 * the camera. autoFocus and takePicture act on the camera opened in between. takePicture names
 * each JPEG with a millisecond timestamp inside the folder from AppStorageUtils.
 */
package com.tortanor.commissionagent.ui.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortanor.commissionagent.util.AppStorageUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Portrait preview of the back camera. takePicture saves a JPEG in the app's storage folder and
 * reports its path, or null when it could not be written.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private Camera camera;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this registration, the camera is never opened or released.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            // The preview is only attached here. It starts in surfaceChanged, which follows
            // creation.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        // The saved picture is turned like the preview.
        parameters.setRotation(90);
        camera.setParameters(parameters);
        // Turns the on-screen preview upright for portrait. setRotation above affects only the
        // saved JPEG.
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        // Release lets other apps open the camera, and nulling the field makes autoFocus return
        // early.
        camera.release();
        camera = null;
    }

    public void autoFocus() {
        if (camera == null) return;
        try {
            // The focus result is ignored. The call only nudges focus before a shot.
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                }
            });
        } catch (RuntimeException e) {
            // The camera cannot focus (fixed focus, or not previewing).
        }
    }

    public void takePicture(final PictureCallback callback) {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The storage path must end with a separator, because the timestamp name is
                // appended directly.
                String path = AppStorageUtils.getStoragePath(getContext()) + System.currentTimeMillis() + ".jpg";
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(data);
                } catch (IOException e) {
                    // A failed write reports null instead of a path to a missing file.
                    path = null;
                }
                callback.onPictureSaved(path);
            }
        });
    }
}
