// Stand-in for the rmondjone camera module (com.rmondjone.camera): takes a photo through the system camera and answers with its file in the "path" extra.
package com.rmondjone.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    /** The camera answers with the picture in its "data" extra. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output file the system camera puts only a small thumbnail in this extra, so
        // the photo saved here is low resolution.
        Bitmap bitmap = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (bitmap != null) {
            File file = new File(getCacheDir(), "camera/" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
            } catch (IOException e) {
                Log.e("CameraActivity", "photo not saved", e);
            }
        }
        finish();
    }
}
