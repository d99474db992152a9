/*
 * Callback through which code is handed a Bitmap once it is ready.
 */
package com.tortanor.commissionagent.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
