// Stand-in for the MVP framework com.jess.arms: helpers for screens (obfuscated name of ArmsUtils, to which it hands most calls).
package com.jess.arms.c;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;

public final class a_2 {
    private a_2() {
    }

    /** Exits the app: finishes every activity and ends the process; from any thread. */
    public static void a() {
        BaseApplication.getInstance().getAppComponent().a().appExit();
    }

    /** dp to px. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        ArmsUtils.configRecyclerView(recyclerView, layoutManager);
    }

    /** The global component. */
    public static com.jess.arms.a.a.a_2 b(Context context) {
        return ArmsUtils.obtainAppComponentFromContext(context);
    }

    /** MD5 as lower-case hex. */
    public static String b(String text) {
        return ArmsUtils.encodeToMD5(text);
    }
}
