// Stand-in for the CloudWalk face SDK (cn.cloudwalk.libproject): its licence check. The vendor's engine that verifies a licence is not here, so every licence is refused, as the SDK refuses one it cannot verify.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

final class LicenceRefusal {
    static final String EXTRA_LICENCE = "LICENCE";

    /** Tells the user and closes the screen without a result. */
    static void refuse(Activity activity) {
        String licence = activity.getIntent().getStringExtra(EXTRA_LICENCE);
        Toast.makeText(activity, TextUtils.isEmpty(licence) ? "缺少授权，无法使用" : "授权验证失败，无法使用", Toast.LENGTH_LONG).show();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
