// Stand-in for the CloudWalk face SDK (cn.cloudwalk.libproject): sets up a liveness check and opens its screen, which checks the licence first.
package cn.cloudwalk.libproject;

import android.content.Context;
import android.content.Intent;

import cn.cloudwalk.libproject.callback.FrontLiveCallback;

import java.util.List;

/**
 * The capture settings are taken and not kept: the screens refuse every licence (see
 * LicenceRefusal) before any capture would use them.
 */
public class Bulider {
    /** Where the callers store the faces a check returns. */
    public static String publicFilePath;
    public static int liveLevel = 1;

    private String licence;

    public Bulider setLicence(String licence) {
        this.licence = licence;
        return this;
    }

    public Bulider setFrontLiveFace(FrontLiveCallback callback) {
        return this;
    }

    public Bulider isServerLive(boolean serverLive) {
        return this;
    }

    public Bulider isResultPage(boolean resultPage) {
        return this;
    }

    public Bulider setPublicFilePath(String path) {
        return this;
    }

    public Bulider setLives(List<Integer> lives, int count, boolean random, boolean rerun, int level) {
        return this;
    }

    public Bulider setLiveTime(int seconds) {
        return this;
    }

    /** The verdict of the server check for the result page; no check runs here, so none comes. */
    public void setFaceLiveResult(Context context, int result, int extInfo) {
    }

    public void startActivity(Context context, Class<?> activity) {
        startActivity(context, activity, null);
    }

    public void startActivity(Context context, Class<?> activity, String tip) {
        Intent intent = new Intent(context, activity).putExtra(LicenceRefusal.EXTRA_LICENCE, licence);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
