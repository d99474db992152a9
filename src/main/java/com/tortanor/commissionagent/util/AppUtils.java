/*
 * Static helpers for the app's screens, with no state of their own. Failed requests are turned
 * into text by getErrorMessage and shown by handleError; a 401 status opens a dialog whose button
 * runs logout. logout and logoutWithMessage share one sequence: call the server's logout on a
 * worker thread, then on the UI thread unregister push, clear the stored User and AppData, reset
 * BsRealNameFragment.savedLocation and reopen LoginActivity. The other helpers build upload
 * request bodies, Glide request options and Rx subscription chains, read assets, find the visible
 * order list and start navigation intents.
 */
package com.tortanor.commissionagent.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.AppData;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.fragment.BsRealNameFragment;
import com.tortanor.commissionagent.ui.fragment.ExchangeCardPageFragment;
import com.tortanor.commissionagent.ui.fragment.ExchangeCardPageListFragment;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.fragment.OrderPageFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageMainFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPagePhoneRechargeFragment;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.HttpException;

public class AppUtils {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * catch is how a missing package becomes false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the message from getErrorMessage as a toast, then handles only an HttpException with
     * code 401 by showing a re-login dialog whose button calls logout. A passed dialog is reused,
     * and one is created when it is null.
     */
    public static void handleError(final BaseActivity activity, Throwable e, PromptDialog dialog)
    {
        if (dialog == null) {
            dialog = new PromptDialog(activity);
        }

        // e may be null here; getErrorMessage then returns null and the instanceof test ends the
        // method without a toast.
        if (e != null) e.printStackTrace();

        try
        {
            String msg = getErrorMessage(activity, e);
            if (msg != null) {
                activity.showToast(msg);
            }

            // Every error that is not an HTTP error, such as a ConnectException, stops here after
            // its toast, so only HTTP errors can reach the 401 dialog.
            if (!(e instanceof HttpException)) {
                return;
            }

            // A 401 has no case in getErrorMessage, so it gets both the toast with the server's
            // status message and this dialog.
            if (((HttpException) e).code() == 401) {
                dialog.showWarnAlert(activity, "该账号已在别处登录，请重新登录！", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AppUtils.logout(activity);

                    }
                });
            }
        }
        catch (Exception e2)
        {
            // Any failure while showing the toast or dialog falls back to a plain toast of the raw
            // exception message; if that also throws, for example because e is null, nothing is
            // shown.
            try {
                activity.showToast(e.getMessage());
            } catch (Exception e3) {}

        }
    }
    /**
     * Maps an error to user text: HTTP 500, 404, 403 and 307 get fixed messages, and other HTTP
     * codes get the response's status message. Connection and unknown-host failures share one
     * network message, and every other type returns null, which callers must check.
     */
    public static String getErrorMessage(Context activity, Throwable erro) {
        String msg = null;

        try {
            if (erro instanceof HttpException) {
                HttpException httpException = ((HttpException) erro);
                if (httpException.code() == 500) {
                    msg = "服务器发生错误";
                } else if (httpException.code() == 404) {
                    msg = "请求地址不存在";
                } else if (httpException.code() == 403) {
                    msg = "请求被服务器拒绝";
                } else if (httpException.code() == 307) {
                    msg = "请求被重定向到其他页面";
                } else {
                    // For example a 401 or 502 lands here and returns the reason phrase retrofit
                    // read from the response.
                    msg = httpException.message();
                }
            } else if (erro instanceof ConnectException || erro instanceof UnknownHostException) {
                msg = "连接失败,请检查网络环境";
            }
        } catch (Exception ex) {

        }

        return msg;
    }
    /**
     * The type comes only from the file name's ending: "clip.mp4" gives video/mp4, and any other
     * name, including "a.png", is labelled image/jpg.
     */
    public static RequestBody createFileRequestBody(File file) {
        return RequestBody.create(MediaType.parse(file.getName().endsWith("mp4")? "video/mp4" : "image/jpg"), file);
    }

    /**
     * Form fields are added first, in datas' iteration order, and the file always comes last as a
     * part named "file". An empty map gives a list holding just that file part.
     */
    public static List<MultipartBody.Part> buildMultipartParts(Map<String, String> datas, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> kv: datas.entrySet()) {
            builder.addFormDataPart(kv.getKey(), kv.getValue());
        }
        RequestBody body = createFileRequestBody(file);
        builder.addFormDataPart("file", file.getName(), body);

        // Only the parts are returned and the built MultipartBody is dropped, so callers pass the
        // list to a multipart retrofit parameter.
        return builder.build().parts();
    }

    /**
     * Same base as getNoCacheRequestOptions, plus an extra transform applied after centerCrop. The
     * memory cache and the disk cache are both bypassed, so every load decodes the source again.
     */
    public static RequestOptions getTransformedRequestOptions() {
        return new RequestOptions().centerCrop()
                .priority(Priority.HIGH)
                .transform(new com.jess.arms.c.d())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }
    /**
     * Skips the memory cache but keeps both the original and the transformed images on disk.
     */
    public static RequestOptions getCacheAllRequestOptions() {
        return new RequestOptions().centerCrop().priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
    public static RequestOptions getNoCacheRequestOptions() {
        return new RequestOptions().centerCrop().priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }
    /**
     * Runs o on the IO scheduler and delivers results on the main thread. The view's callback is
     * invoked when subscribing, and errorHandleSubscriber receives every result or error.
     * RetryWithDelay(1, 1) allows one resubscription after a failure; the other two variants pass
     * zeros.
     */
    public synchronized static Observable subscribeWithLoading(Observable o, com.jess.arms.mvp.c view, ErrorHandleSubscriber errorHandleSubscriber) {

        o.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(view))
                .doOnSubscribe(s -> {view.a();})
                .subscribe(errorHandleSubscriber);
        // The source observable o is returned, not the chain subscribed above, so subscribing to
        // the return value starts a second run of the request.
        return o;
    }
    /**
     * Same chain as subscribeWithLoading without the retry, since both RetryWithDelay arguments
     * are zero; it still calls view.a() when subscribing.
     */
    public synchronized static Observable subscribeSilently(Observable o, com.jess.arms.mvp.c view, ErrorHandleSubscriber errorHandleSubscriber) {

        o.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(view))
                .doOnSubscribe(s -> {view.a();})
                .subscribe(errorHandleSubscriber);
        return o;
    }
    /**
     * Identical to subscribeSilently except that the subscribe callback is empty, so the view is
     * never called when the request starts.
     */
    public synchronized static Observable subscribeNoLoading(Observable o, com.jess.arms.mvp.c view, ErrorHandleSubscriber errorHandleSubscriber) {

        o.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(view))
                .doOnSubscribe(s -> {})
                .subscribe(errorHandleSubscriber);
        return o;
    }

    /**
     * A status code with no case, for example "10", falls through the switch and returns the empty
     * string. A null status throws NullPointerException, because a switch on a String dereferences
     * it.
     */
    public static String getOrderStatusText(String status) {
        String text = "";
        switch (status) {
            case "0":
                text = "提交订单";
                break;
            case "1":
                text = "正在受理";
                break;
            case "2":
                text = "受理成功";
                break;
            case "3":
                text = "受理失败";
                break;
            case "4":
                text = " 已撤单";
                break;
            case "5":
                text = "未付款订单";
                break;
            case "6":
                text = "待审核";
                break;
            case "7":
                text = "付款中";
                break;
            case "8":
                text = "待激活";
                break;
            case "9":
                text = "装机中";
                break;
            case "11":
                text = "撤单中";
                break;
            case "12":
                text = "待核查";
                break;

        }

        return text;

    }
    /**
     * Only hides the keyboard when the input method is active and some view has focus with a
     * window token. Without the checks, getCurrentFocus() can be null and the call would throw.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                systemService.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Returns true only when "status" reads as "1" or "1.0"; the second form covers a status
     * stored as a Double. Otherwise the server's "message" goes to the dialog if one is given, or
     * to a toast.
     */
    public static boolean checkResponseStatus(Map<String, Object> obj, PromptDialog promptDialog, BaseActivity activity) {

        try {

            String status = obj.get("status").toString();
            if (status.equals("1") || status.equals("1.0")) {
                return true;
            }

            if (promptDialog != null) {
                promptDialog.showWarnAlert(activity, obj.get("message").toString());

            }
            else {
                activity.showToast(obj.get("message").toString());

            }
        }
        catch (Exception ex) {
            // A missing "status" or "message" key throws NullPointerException on toString(), which
            // lands here, so the method returns false with nothing shown.
            ex.printStackTrace();
        }

        return false;
    }
    /**
     * The ".txt" suffix is added here, so callers pass the bare asset name. Any IOException, such
     * as a missing asset, returns the empty string.
     */
    public static String readAssetText(Context context, String fileName) {
        String text = "";
        try {
            InputStream is = context.getAssets().open(fileName + ".txt");
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            // The buffer is sized from available() and filled by a single read call.
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            text = new String(buffer, "utf-8");

        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }
    /**
     * The ".png" suffix is added here. The result is null when the asset cannot be opened, and
     * also when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap readAssetBitmap(Context context, String fileName) {

        Bitmap mediaStoreBmp = null;
        try {
            InputStream bitmap = context.getAssets().open(fileName + ".png");

            int size = bitmap.available();

            // Read the entire asset into a local byte buffer.
            byte[] bytes = new byte[size];
            bitmap.read(bytes);
            bitmap.close();


            mediaStoreBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        catch (IOException e){
            e.printStackTrace();
        }

        return mediaStoreBmp;

    }


    /**
     * OkHttp's execute() blocks and Android forbids network calls on the main thread, so the
     * request runs on a new thread. Its reply is handled back on the UI thread through
     * runOnUiThread.
     */
    public static void logout(final BaseActivity activity) {

        new Thread(new Runnable() {
            public void run()
            {
                try
                {
                    OkHttpClient okHttpClient = new OkHttpClient();

                    Request.Builder requestBuilder = new Request.Builder()
                            .url("https://openapi.agent-service.example/base-service/user/logout?token=" + new UserRepository().getUser().realmGet$token())
                            .get();

                    Request request = requestBuilder.build();
                    Call mcall= okHttpClient.newCall(request);
                    Response mResponse= mcall.execute();

                    // A network or read failure throws to the outer catch, which only prints it;
                    // no local cleanup runs in that case.
                    final String responStr = mResponse.body().string();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity entity = logoutReply(responStr);
                            // A reply that is not JSON yields null from logoutReply, and the user
                            // then stays logged in with no message.
                            if (entity == null) {
                                return;
                            }

                            if(entity.status != 1){
                                activity.showToast(entity.message);
                                return;
                            }



                            List<Activity> activityList = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(activity).appManager().getActivityList();
                            // Skips the cleanup when the first activity the app manager tracks is
                            // already LoginActivity, so a second logout does not clear data or
                            // open the login screen again.
                            if (!isListEmpty(activityList) && activityList.get(0) instanceof LoginActivity) {
                                return;
                            }

                            if (activity instanceof BaseActivity && activity.isFinishing()) {
                                return;
                            }

                            // Push is unregistered before the User rows are deleted. The same
                            // sequence number is passed to both calls.
                            JPushInterface.deleteAlias(activity, 452176);
                            JPushInterface.cleanTags(activity, 452176);
                            JPushInterface.stopPush(activity);

                            new UserRepository().deleteAll(User.class);
                            new AppDataRepository().deleteAll(AppData.class);
                            // savedLocation is a static field, so it would outlive the logout
                            // unless it is reset here.
                            BsRealNameFragment.savedLocation = null;

                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // LoginActivity is started before killAll. The reverse order is used
                            // in logoutWithMessage.
                            activity.startActivity(intent);

                            com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(activity).appManager().killAll();
                        }
                    });



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /** The logout server's reply, or null when it is not a JSON envelope. */
    private static BaseEntity logoutReply(String reply) {
        try {
            // Gson returns null for an empty reply and throws JsonSyntaxException for malformed
            // text; the catch below turns that throw into null as well.
            return new Gson().fromJson(reply, BaseEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * A BaseActivity context gets the full server logout as in logout, and any other context skips
     * the server call and clears local data at once. Both paths pass message to LoginActivity as
     * the "msg" extra.
     */
    public static void logoutWithMessage(final Context activity, final String message) {

        if (activity instanceof BaseActivity) {

            final BaseActivity activity2 = (BaseActivity) activity;

            new Thread(new Runnable() {
                public void run()
                {
                    try
                    {
                        OkHttpClient okHttpClient = new OkHttpClient();

                        Request.Builder requestBuilder = new Request.Builder()
                                .url("https://openapi.agent-service.example/base-service/user/logout?token=" + new UserRepository().getUser().realmGet$token())
                                .get();

                        Request request = requestBuilder.build();
                        Call mcall= okHttpClient.newCall(request);
                        Response mResponse= mcall.execute();

                        final String responStr = mResponse.body().string();

                        activity2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseEntity entity = logoutReply(responStr);
                                if (entity == null) {
                                    return;
                                }

                                if(entity.status != 1){
                                    activity2.showToast(entity.message);
                                    return;
                                }



                                // The original Context is passed to the app manager here, while
                                // activity2, the same object cast to BaseActivity, is used for
                                // runOnUiThread and toasts.
                                List<Activity> activityList = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(activity).appManager().getActivityList();
                                if (!isListEmpty(activityList) && activityList.get(0) instanceof LoginActivity) {
                                    return;
                                }

                                if (activity instanceof BaseActivity && ((BaseActivity) activity).isFinishing()) {
                                    return;
                                }

                                JPushInterface.deleteAlias(activity, 452176);
                                JPushInterface.cleanTags(activity, 452176);
                                JPushInterface.stopPush(activity);

                                BsRealNameFragment.savedLocation = null;
                                new UserRepository().deleteAll(User.class);
                                new AppDataRepository().deleteAll(AppData.class);

                                // Unlike logout, every tracked activity is finished before
                                // LoginActivity is started. FLAG_ACTIVITY_NEW_TASK lets the start
                                // succeed even with no live activity behind it.
                                com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(activity).appManager().killAll();
                                Intent intent = new Intent(activity, LoginActivity.class);

                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("msg", message);
                                activity.startActivity(intent);
                            }
                        });



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        else {

            // This branch runs on the caller's thread and makes no network call. It applies the
            // same LoginActivity guard and the same cleanup order as the threaded branch.
            List<Activity> activityList = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(activity).appManager().getActivityList();
            if (!isListEmpty(activityList) && activityList.get(0) instanceof LoginActivity) {
                return;
            }

            if (activity instanceof BaseActivity && ((BaseActivity) activity).isFinishing()) {
                return;
            }

            JPushInterface.deleteAlias(activity, 452176);
            JPushInterface.cleanTags(activity, 452176);
            JPushInterface.stopPush(activity);

            BsRealNameFragment.savedLocation = null;

            new UserRepository().deleteAll(User.class);
            new AppDataRepository().deleteAll(AppData.class);

            com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(activity).appManager().killAll();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_NEW_TASK is required here, because Android rejects startActivity from
            // a non-activity context without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("msg", message);
            activity.startActivity(intent);
        }

    }
    /**
     * The bitmap is compressed before the optional recycle, because a recycled bitmap can no
     * longer be read. The 100 quality value has no effect for PNG, which is lossless.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean isClear) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, bos);

        if (isClear) {
            bitmap.recycle();
        }

        byte[] btyes = bos.toByteArray();

        try {
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return btyes;

    }
    /**
     * Treats null the same as an empty list, so callers can pass the app manager's list without a
     * null check.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }
    /**
     * True when the stored user's token is non-empty by StringUtil's test.
     */
    public static boolean isLoggedIn() {
        return !StringUtil.isEmpty(new UserRepository().getUser().realmGet$token());
    }



    // 取当前标签页正在显示的列表页
    public static OrderPageMainFragment.SearchListener getCurrentListFragment(FragmentManager sfm, int tabIndex) {

        try {
            // The tab's page is the one not hidden: pages are added in the order their tabs are
            // first opened, not in tab order.
            Fragment fmTab = null;
            // Every fragment is checked and the last visible match wins, so if more than one tab
            // page is visible, the latest one added is used.
            for (Fragment f : sfm.getFragments()) {
                if (!f.isHidden() && (f instanceof OrderPageFragment || f instanceof OrderPagePhoneRechargeFragment || f instanceof ExchangeCardPageFragment)) fmTab = f;
            }

            // A null return means no tab page is visible, or that the lookup threw, since the
            // catch below also falls through to null.
            if (fmTab != null && fmTab.isAdded()) {

                if (fmTab instanceof OrderPageFragment) {
                    OrderPageFragment pageFragment = (OrderPageFragment) fmTab;
                    FragmentListPagerAdapter adapter = (FragmentListPagerAdapter) pageFragment.viewPager.getAdapter();
                    // The adapter item at the pager's current index is the list on screen; it is
                    // cast to OrderPageListFragment, so a different page type throws and yields
                    // null.
                    OrderPageListFragment obj = (OrderPageListFragment) adapter.getItem(pageFragment.viewPager.getCurrentItem());

                    return obj;

                } else if (fmTab instanceof OrderPagePhoneRechargeFragment) {//充值话费
                    List<Fragment> fragments = fmTab.getChildFragmentManager().getFragments();
                    // This page has no pager: its first child fragment is taken as the list, and
                    // an empty child list throws IndexOutOfBoundsException, which also ends in
                    // null.
                    return (OrderPageMainFragment.SearchListener) fragments.get(0);

                } else if (fmTab instanceof ExchangeCardPageFragment) {//兑卡
                    ExchangeCardPageFragment pageFragment = (ExchangeCardPageFragment) fmTab;
                    FragmentListPagerAdapter adapter = (FragmentListPagerAdapter) pageFragment.viewPager.getAdapter();
                    ExchangeCardPageListFragment obj = (ExchangeCardPageListFragment) adapter.getItem(pageFragment.viewPager.getCurrentItem());
                    return obj;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 高德地图导航
     */
    public static void navigateByAmap(BaseActivity activity, String latitude, String longitude) {
        try {
            // The latitude and longitude strings go into the URI as given, with no parsing or
            // range check.
            String uri = String.format("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=%s&lon=%s&dev=1&style=2", latitude, longitude);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(uri));
            // Setting the package limits the intent to that one app, so startActivity throws
            // ActivityNotFoundException when it is not installed, and the catch shows an install
            // prompt.
            intent.setPackage("com.autonavi.minimap");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast("请安装高德地图");
        }
    }

    /**
     * 调用百度地图进行导航
     */
    public static void navigateByBaidu(BaseActivity activity, String latitude, String longitude) {
        try {
            // Latitude comes before longitude in the destination value. The intent names no
            // package, so any app that handles this URI scheme may open it.
            String uri = String.format("baidumap://map/direction?destination=%s,%s&mode=driving&src=com.example.agent", latitude, longitude);
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            // The intent only fails with ActivityNotFoundException when no installed app handles
            // this URI scheme, which leads to the install prompt.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast("请安装百度地图");
        }
    }

}
