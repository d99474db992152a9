// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal): the picker screen; asks the system's image picker (or camera) for one image and keeps it as a file.
package cn.finalteam.rxgalleryfinal.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

public class MediaActivity extends Activity {
    public static final String EXTRA_ONLY_CAMERA = "only_camera";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // No EXTRA_OUTPUT is set on the capture intent, so the camera answers with only a small
        // thumbnail bitmap in the "data" extra, and that thumbnail is what gets saved.
        // RxGalleryFinal's own camera writes the full-size photo to a file.
        Intent pick = getIntent().getBooleanExtra(EXTRA_ONLY_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = resultCode == RESULT_OK && data != null ? save(data) : null;
        finish();
        if (path != null) {
            RxGalleryFinal.deliver(path);
        }
    }

    /** The camera answers with a picture in the "data" extra, a picker with the image's Uri. */
    private String save(Intent data) {
        File file = new File(getCacheDir(), "rxgallery/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = data.getData();
        try {
            if (uri != null && "file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (uri != null) {
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } else {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap == null) {
                        return null;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            return file.getPath();
        } catch (Exception e) {
            Log.e("RxGalleryFinal", "picked image not readable", e);
            return null;
        }
    }
}
