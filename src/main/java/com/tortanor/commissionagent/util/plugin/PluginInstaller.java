/*
 * Every public entry point goes through fetch, which enqueues an OkHttp GET, parses the JSON reply
 * with Gson and hands either an AppUpdate or an error text to a Reply on the UI thread. check
 * offers a strictly newer version through a dialog, while install accepts an equal or newer one
 * and goes straight to download. download streams the APK to the apk folder under the storage
 * path, shows the percentage in the loading dialog, then starts the system installer. Each call is
 * kept in calls so release can cancel it, and onUi drops any UI step once released is set.
 */
package com.tortanor.commissionagent.util.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.mvp.c;
import com.tortanor.commissionagent.model.entity.AppUpdate;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppStorageUtils;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.tortanor.commissionagent.util.update.UpdateFlags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Updates this app ("android") and installs its plug-in apps (the card reader drivers, the NFC
 * reader). It asks the server for the newest version of an app type, downloads that APK into the
 * app's storage and hands it to the system installer. The host is the screen it works for: an
 * activity, a fragment or a view (com.jess.arms.mvp.c).
 */
public class PluginInstaller {

    /**
     * onFinish runs on the UI thread when a flow ends; it is not called when an update is offered
     * instead, nor when a forced download fails and is offered again.
     */
    public interface AppInfoCallback {
        void onFinish();
    }

    public interface CheckCallback extends AppInfoCallback {
    }

    /**
     * Gets a null error with an update that may be null (status 1 but no data), or a null update
     * with an error text, which may itself be null when the server sent no message.
     */
    private interface Reply {
        void onReply(AppUpdate update, String error);
    }

    static final String CHECK_URL = "https://openapi.backend.example/base-service/app/check";

    /**
     * Every dialog, storage path, runOnUiThread and startActivity goes through this activity,
     * resolved once from the host.
     */
    private final Activity activity;
    private final PromptDialog promptDialog;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Entries are not removed when a call ends, so release cancels every call made over the
     * installer's lifetime.
     */
    private final List<Call> calls = new ArrayList<>();
    /**
     * Set by release; onUi then drops every pending UI step, so no dialog or installer opens on a
     * closing screen.
     */
    private boolean released;

    public PluginInstaller(Object host) {
        // A host that is neither an Activity nor a Fragment is cast to c, so any other type throws
        // ClassCastException; d() supplies its activity.
        if (host instanceof Activity) activity = (Activity) host;
        else if (host instanceof Fragment) activity = ((Fragment) host).getActivity();
        else activity = ((c) host).d();
        promptDialog = new PromptDialog(activity);
    }

    /**
     * Offers a newer version of appType than version when the server has one; says nothing
     * otherwise.
     */
    public void request(String appType, String version, AppInfoCallback callback) {
        check(appType, version, false, callback);
    }

    /**
     * Like request; callback runs when no update is offered (none, or the check failed).
     */
    public void checkUpdate(String appType, String version, AppInfoCallback callback) {
        // Takes the same path as request: no loading dialog, and anything but an offer only
        // reaches the callback.
        check(appType, version, false, callback);
    }

    /**
     * The user's own check: shows loading, then the offer, or that version is the newest.
     */
    public void checkVersion(String appType, String version, CheckCallback callback) {
        // The loading dialog stays up until the reply, when check closes it because tell is true.
        promptDialog.showLoading("正在检查更新...");
        check(appType, version, true, callback);
    }

    public void install(String appType, String version) {
        install(appType, version, null);
    }

    /**
     * Downloads and installs the newest appType, unless the server only has one older than
     * version; callback runs once the installer is started or it failed.
     */
    public void install(final String appType, final String version, final AppInfoCallback callback) {
        promptDialog.showLoading("正在获取安装包...");
        fetch(appType, version, new Reply() {
            @Override
            public void onReply(AppUpdate update, String error) {
                // Unlike check, an equal version passes here: with version 1.2, a server at 1.2 is
                // downloaded and one at 1.1 gets the warning. A null version compares as all
                // zeros, so any server version passes.
                if (update != null && !TextUtils.isEmpty(update.url) && DeviceUtils.compareVersion(update.appVersion, version) >= 0) {
                    download(appType, update, callback);
                    return;
                }
                // The error is null when the server answered status 1 without data or without a
                // url, so the default text is shown.
                promptDialog.showWarnAlert(activity, error != null ? error : "暂无可安装的版本");
                if (callback != null) callback.onFinish();
            }
        });
    }

    public void downloadPlugin(String appType, String version, AppInfoCallback callback) {
        install(appType, version, callback);
    }

    /**
     * Stops the requests and downloads under way and closes the prompts (the screen is closing).
     */
    public void release() {
        // The flag is set before cancelling because OkHttp reports a cancelled call through
        // onFailure, and that failure's UI step must be dropped.
        released = true;
        for (Call call : calls) call.cancel();
        promptDialog.dismissImmediately();
    }

    private void check(final String appType, final String version, final boolean tell, final AppInfoCallback callback) {
        fetch(appType, version, new Reply() {
            @Override
            public void onReply(final AppUpdate update, String error) {
                if (tell) promptDialog.dismissImmediately();
                // Parts compare as numbers, so a server at 1.10 is offered to a local 1.9; an
                // equal version is not offered.
                if (update != null && !TextUtils.isEmpty(update.url) && DeviceUtils.compareVersion(update.appVersion, version) > 0) {
                    offer(appType, update);
                    return;
                }
                if (tell) promptDialog.showInfo(error != null ? error : "当前已是最新版本");
                if (callback != null) callback.onFinish();
            }
        });
    }

    /**
     * A forced update (forcedUpdating 1) can only be accepted; another one can be put off.
     */
    private void offer(final String appType, final AppUpdate update) {
        // The version, then the description on a second line when there is one.
        String text = "发现新版本" + update.appVersion + (TextUtils.isEmpty(update.description) ? "" : "\n" + update.description);
        View.OnClickListener start = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(appType, update, null);
            }
        };
        // Forced updates use showWarnAlert2, others showWarnAlert; in both, start begins the
        // download with no callback.
        if (update.forcedUpdating == 1) promptDialog.showWarnAlert2(activity, text, start);
        else promptDialog.showWarnAlert(activity, text, start);
    }

    /**
     * GET CHECK_URL?appType=&version= answers {status, message, data: AppUpdate}; status 1 is
     * success, and data may be null when the server has no version of that type.
     */
    private void fetch(String appType, String version, final Reply reply) {
        // HttpUrl encodes appType and version as query parameters, and HttpUrl.get throws
        // IllegalArgumentException if CHECK_URL is not a valid http or https URL.
        HttpUrl url = HttpUrl.get(CHECK_URL).newBuilder()
                .addQueryParameter("appType", appType)
                .addQueryParameter("version", version)
                .build();
        enqueue(new Request.Builder().url(url).get().build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onUi(new Runnable() {
                    @Override
                    public void run() {
                        reply.onReply(null, "网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stays null when the body cannot be read or is not JSON of this shape, which the
                // UI step reports as a failed check; a non-2xx response is parsed the same way.
                BaseEntity<AppUpdate> entity = null;
                try (ResponseBody body = response.body()) {
                    entity = new Gson().fromJson(body.string(), new TypeToken<BaseEntity<AppUpdate>>() {
                    }.getType());
                } catch (JsonParseException | IOException e) {
                }
                final BaseEntity<AppUpdate> result = entity;
                onUi(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) reply.onReply(null, "检查更新失败");
                        else if (result.status != 1) reply.onReply(null, result.message);
                        else reply.onReply(result.data, null);
                    }
                });
            }
        });
    }

    private void download(final String appType, final AppUpdate update, final AppInfoCallback callback) {
        // Set before the download starts and cleared only in failed, so after a successful
        // download it stays true.
        UpdateFlags.updating = true;
        promptDialog.showLoading("正在下载...");
        // One file per appType, so each download overwrites the previous APK of that type.
        final File file = new File(AppStorageUtils.getStoragePath(activity) + "apk", appType + ".apk");
        enqueue(new Request.Builder().url(update.url).get().build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onUi(failed(appType, update, callback));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx answer becomes an IOException so it takes the same path as a
                    // broken connection.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; percent is then -1
                    // throughout and is posted only once.
                    long total = body.contentLength();
                    long done = 0;
                    int shown = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            // Posts only when the whole percent changes: a 10 MB file read in 8 KB
                            // chunks gives about 100 updates instead of about 1280.
                            if (percent != shown) {
                                shown = percent;
                                onUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        promptDialog.promptView.setText("正在下载 " + percent + "%");
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    // A partial file stays on disk until the next download of this type overwrites
                    // it.
                    onUi(failed(appType, update, callback));
                    return;
                }
                // Runs only after both streams are closed, so the installer reads a complete file.
                onUi(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.dismissImmediately();
                        startInstaller(file);
                        if (callback != null) callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * A forced update cannot be skipped: a failed download offers it again instead of warning, and
     * the callback is not called.
     */
    private Runnable failed(final String appType, final AppUpdate update, final AppInfoCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                UpdateFlags.updating = false;
                if (update.forcedUpdating == 1) {
                    offer(appType, update);
                    return;
                }
                promptDialog.showWarnAlert(activity, "下载失败，请稍后重试");
                if (callback != null) callback.onFinish();
            }
        };
    }

    /**
     * Hands the APK to the system installer through this app's FileProvider.
     */
    private void startInstaller(File apk) {
        // The authority must match a FileProvider whose paths cover the apk folder, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".plugin.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts it in a task of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void enqueue(Request request, Callback callback) {
        Call call = client.newCall(request);
        calls.add(call);
        call.enqueue(callback);
    }

    private void onUi(final Runnable runnable) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the step runs, so steps queued before release are dropped
                // as well.
                if (!released) runnable.run();
            }
        });
    }
}
