/*
 * Hosts the four-tab main screen (home, orders, messages, me) and handles event-bus messages and
 * device checks. initData queries for hot patches under a per-day counter, builds the tabs with a
 * login check on tab clicks, asks for the overlay permission and starts a thread that exits the
 * app on a rooted device. onResume shows a message passed in the intent and switches to a
 * requested page. It also reacts to a network proxy, a virtual device or a stored patch code.
 * Subscribers switch pages, show toasts, refresh the me tab and hand push messages to handler
 * classes chosen by type.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.MainMsg;
import com.tortanor.commissionagent.model.entity.MainPage;
import com.tortanor.commissionagent.model.entity.MeRefresh;
import com.tortanor.commissionagent.model.entity.PushMessage;
import com.tortanor.commissionagent.ui.fragment.HomeFragment2;
import com.tortanor.commissionagent.ui.fragment.MeFragment;
import com.tortanor.commissionagent.ui.fragment.NoticeListFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageMainFragment;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.ui.widget.tabview.TabItem2;
import com.tortanor.commissionagent.ui.widget.tabview.TabView;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.tortanor.commissionagent.util.update.UpdateFlags;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.tortanor.commissionagent.util.push.action.NoopPushAction;
import com.tortanor.commissionagent.util.push.action.OpenDistributeOrderAction;
import com.tortanor.commissionagent.util.push.action.OpenExchangeCardAction;
import com.tortanor.commissionagent.util.push.action.OpenHomeNoticeAction;
import com.tortanor.commissionagent.util.push.action.OpenMainAction;
import com.tortanor.commissionagent.util.push.action.OpenMainAndReportAction;
import com.tortanor.commissionagent.util.push.action.OpenOrderDetailAction;
import com.tortanor.commissionagent.util.push.action.OpenRechargeHistoryAction;
import com.tortanor.commissionagent.util.push.action.OpenWebPageAction;
import com.tortanor.commissionagent.util.push.action.OpenWebUrlAction;
import com.tortanor.commissionagent.util.push.action.OpenWebWithTokenAction;
import com.tortanor.commissionagent.util.push.action.PushHandler;
import com.tortanor.commissionagent.util.push.action.ShowPushMessageAction;
import com.jess.arms.base.BaseActivity;
import com.taobao.sophix.SophixManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * description: 主页框架
 */
public class MainActivity extends BaseActivity implements com.jess.arms.mvp.c {

    @BindView(R.id.tabView)
    TabView tabView;
    /**
     * Created in initData and released in onDestroy.
     */
    private PluginInstaller helper;

    @Override
    public BaseActivity d() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The sophixInfo preferences hold a query counter, the day of the month that counter
        // belongs to, and a code that onResume reads.
        SharedPreferences sp = getSharedPreferences("sophixInfo", MODE_PRIVATE);
        int i = sp.getInt("aliSophixQuery", 0);
        // A patch query runs only while the stored counter is below 20. The counter is checked
        // before the daily reset below, so on the first launch of a new day the previous day's
        // count still decides.
        if (i < 20) {
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
        // Only the day of the month is compared, so the 5th of one month matches the 5th of the
        // next and the counter is not reset between them.
        int today = calendar.get(Calendar.DAY_OF_MONTH);//今天

        //天不相等时，更新当天的
        if (sp.getInt("thisday", 0) != today) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt("aliSophixQuery", 0);
            edit.putInt("thisday", today);
            edit.apply();
        }
        app.logging.AppLog.info("aliSophixCode===" + sp.getInt("aliSophixCode", 0), new Object[0]);
        helper = new PluginInstaller(this);
        tabView = (TabView) findViewById(R.id.tabView);
        List<TabItem2> tabItemList = new ArrayList<>();
        // Each item pairs a selected icon and a normal icon with a label and a fragment.
        // MeFragment is added fourth, at index 3, which is the index otherPageRefrishCall clicks.
        TabItem2 item1 = new TabItem2(R.drawable.ico_home_home_selected_icon, R.drawable.ico_home_home_normal_icon, "首页", new HomeFragment2());
        TabItem2 item2 = new TabItem2(R.drawable.ico_home_order_selected_icon, R.drawable.ico_home_order_normal_icon, "订单", new OrderPageMainFragment());
        TabItem2 item3 = new TabItem2(R.drawable.ico_message_press, R.drawable.ico_message, "消息", new NoticeListFragment());
        TabItem2 item4 = new TabItem2(R.drawable.ico_home_my_selected_icon, R.drawable.ico_home_my_normal_icon, "我的", new MeFragment());
        tabItemList.add(item1);
        tabItemList.add(item2);
        tabItemList.add(item3);
        tabItemList.add(item4);
        tabView.setTextViewSelectedColor(Color.parseColor("#0071f4"));
        tabView.setTextViewUnSelectedColor(Color.parseColor("#999999"));
        tabView.setTabViewBackgroundColor(Color.parseColor("#ffffff"));
        // The tab bar is 52 dp tall, converted to pixels for this device's density.
        tabView.setTabViewHeight(com.jess.arms.utils.ArmsUtils.dip2px(this, 52.0F));
        tabView.setTabViewGravity(Gravity.TOP);
        tabView.setTabViewDefaultPosition(0);
        tabView.setTabItems(tabItemList, getSupportFragmentManager());
        // With no stored token, the listener shows a warning whose button opens LoginActivity and
        // returns true, reporting the click as handled. With a token it returns false.
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public boolean onTabChildClick(int position, ImageView icon, TextView text) {
                String token = new UserRepository().getUser().realmGet$token();

                if (StringUtil.isEmpty(token)) {
                    PromptDialog promptDialog = new PromptDialog(d());
                    promptDialog.showWarnAlert(d(), "您还未登录，请先登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(d(), LoginActivity.class);
                            startActivity(intent);
                        }
                    });

                    return true;
                } else {
                    return false;
                }
            }
        });
        //悬浮窗权限
        if (AppUtils.isLoggedIn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !UpdateFlags.updating && !Settings.canDrawOverlays(getApplicationContext())) {
            // The overlay prompt appears only for a logged-in user on API 23 or later, when no
            // update is running and the permission is not yet granted.
            PromptDialog promptDialog = new PromptDialog(d());
            promptDialog.showWarnAlert2(d(), "请先开启悬浮窗权限", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Request code 100 links this settings screen to the check in
                        // onActivityResult; if the screen fails to start, the exception is
                        // swallowed.
                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 100);
                    } catch (Exception e) {
                    }

                }
            });
        }

        //每秒检测一次当前运行环境，异常时退出应用
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop stops when the activity is finishing, checked before each one-second
                // sleep, or after calling exitApp on a rooted device. An interrupted sleep is
                // ignored and the loop continues.
                while (true) {
                    if (isFinishing()) {
                        return;
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }

                    if (DeviceUtils.isRooted()) {
                        com.jess.arms.utils.ArmsUtils.exitApp();
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.a.a.AppComponent appComponent) {
    }

    /**
     * 当从后台返回前台时执行
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The message is replaced with an empty string before the toast, so the same intent does
        // not carry it into later resumes.
        String msg = getIntent().getStringExtra("msg");
        if (!StringUtil.isEmpty(msg)) {
            getIntent().putExtra("msg", "");
            showToast(msg);
        }

        try {
            // -1 is the default for a missing extra and means no page was requested; any exception
            // from switching the page is ignored.
            int pageNumber = getIntent().getIntExtra("pageNumber", -1);
            if (pageNumber != -1) {
                tabView.setCurrentPage(pageNumber);
            }
        } catch (Exception e) {

        }
        // When a network proxy is active, a warning is shown whose button finishes this activity.
        if (DeviceUtils.isProxyEnabled(this)) {
            PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.showWarnAlert2(this, "您当前的网络环境存在异常，请关闭网络代理后重试!", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // On a virtual device a toast is shown, and the app exits 3000 ms later through a Handler
        // on the main thread.
        if (DeviceUtils.isRunningOnVirtualDevice(this)) {
            d().showToast("您当前手机系统非本机官方系统，请采用原装手机系统进行操作!");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.jess.arms.utils.ArmsUtils.exitApp();
                    return;
                }
            }, 3000);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("sophixInfo", MODE_PRIVATE);
        int aliSophixCode = 0 ;
        aliSophixCode =  sharedPreferences.getInt("aliSophixCode", 0);
        // When the stored code equals 12, a dialog asks whether to restart now, and its confirm
        // button exits the app.
        if (aliSophixCode == 12) {
            PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.showWarnAlert(this, "补丁已加载，重新启动APP后生效，确定立即重启吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.jess.arms.utils.ArmsUtils.exitApp();
                }
            });
        }
    }

    /**
     * These four callbacks are implemented with empty bodies in this activity.
     */
    @Override
    public void a() {

    }

    @Override
    public void a(@NonNull String message) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onPayResult(MainPage info) {
        // Switches to the page number carried by the MainPage event.
        tabView.setCurrentPage(info.page);
    }

    //显示消息
    @Subscriber(mode = ThreadMode.MAIN)
    public void onShowMsg(MainMsg info) {
        // Events that are null, or that carry a null message, are ignored.
        if (info == null || info.msg == null) return;
        showToast(info.msg);
    }

    //其他页面刷新MeFragment
    @Subscriber(mode = ThreadMode.MAIN)
    public void otherPageRefrishCall(MeRefresh info) {
        try {
            // Clicking the child at index 3 selects the fourth tab. After 300 ms the fragments are
            // searched, and the first MeFragment found starts an automatic refresh; if none is
            // found, nothing refreshes. Only exceptions from the click or the posting are caught
            // here, not those from the delayed search.
            tabView.tabContainer.getChildAt(3).performClick();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    List<Fragment> fragments = fragmentManager.getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof MeFragment) {
                            MeFragment meFragment = (MeFragment) fragment;
                            meFragment.refreshLayout.autoRefresh();
                            break;
                        }
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收到推送消息
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onPushMessage(PushMessage pushMessage) {
        // Push messages are ignored when null or once the activity is finishing.
        if (pushMessage != null && !isFinishing()) {
            PushHandler pushHandler = null;
            // Each listed type picks one handler: for example, 3 gives OpenOrderDetailAction and
            // -1 gives ShowPushMessageAction. Any unlisted type, such as 7, falls to
            // OpenMainAction, so pushHandler is never null at the handle call.
            switch (pushMessage.type) {
                case 1:
                    pushHandler = new OpenHomeNoticeAction();
                    break;
                case 2:
                    pushHandler = new OpenWebUrlAction();
                    break;
                case 3:
                    pushHandler = new OpenOrderDetailAction();
                    break;
                case 4:
                    pushHandler = new OpenRechargeHistoryAction();
                    break;
                case 5:
                    pushHandler = new OpenExchangeCardAction();
                    break;
                case 11:
                    pushHandler = new OpenWebWithTokenAction();
                    break;
                case 12:
                    pushHandler = new NoopPushAction();
                    break;
                case 13:
                    pushHandler = new OpenMainAndReportAction();
                    break;
                case 14:
                    pushHandler = new OpenWebPageAction();
                    break;
                case 15:
                    pushHandler = new OpenDistributeOrderAction();
                    break;
                case -1:
                    pushHandler = new ShowPushMessageAction();
                    break;

                default:
                    pushHandler = new OpenMainAction();
                    break;
            }
            pushHandler.handle(this, pushMessage);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen in a new task and does not call super, so the back press does
        // not finish this activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 100, the overlay settings screen, is checked; on API 23
        // or later a still-missing permission leads to a call to a(String).
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    a("悬浮窗权限已被拒绝");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.release();
    }
}
