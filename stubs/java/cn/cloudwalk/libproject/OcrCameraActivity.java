// Stand-in for the CloudWalk face SDK (cn.cloudwalk.libproject): the ID card OCR camera screen; it refuses to run without a licence it can verify, which it never can.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;

public class OcrCameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenceRefusal.refuse(this);
    }
}
