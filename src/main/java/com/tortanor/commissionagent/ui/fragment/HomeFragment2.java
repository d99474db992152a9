/*
 * Builds the home screen: each run of initData wires pull-to-refresh, asks the presenters for
 * banners, menus, recharge amounts, gift packs, ads and rolling notices, and fills the bound
 * containers from each callback. It shows the stored user's balance and commission, or
 * placeholders when logged out. It also starts a region check: requestLocation asks
 * commonPresenter whether a GPS limit applies, stores hasLimit in AppData and starts a one-shot
 * AMap fix. The location listener then compares the fix against regionName and rewrites that flag,
 * which openGiftPacket reads before letting a card application through. Most taps pass through
 * requireLogin. Event-bus subscribers refresh the amounts, submit a signature and reload
 * everything after login.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.HomeView;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerHomeComponent;
import com.tortanor.commissionagent.di.module.HomeModule;
import com.tortanor.commissionagent.model.entity.AdImage;
import com.tortanor.commissionagent.model.entity.AppData;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.HomeNoticeDetail;
import com.tortanor.commissionagent.model.entity.LocalUserUpdate;
import com.tortanor.commissionagent.model.entity.LoginSuccess;
import com.tortanor.commissionagent.model.entity.RechargeOption;
import com.tortanor.commissionagent.model.entity.SignImageHome;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.HomeMenuDetailActivity;
import com.tortanor.commissionagent.ui.activity.InquiryAgentWebActivity;
import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity;
import com.tortanor.commissionagent.ui.activity.MobileRechargeActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.RealNameSignActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;
import com.tortanor.commissionagent.ui.widget.NoticeDialog;
import com.tortanor.commissionagent.ui.widget.RealNamePerfectInfoDialog;
import com.tortanor.commissionagent.ui.widget.VerticalTextView;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;
import com.logging.report.LogReporter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as its own HomeView and refresh listener, so presenter results and pull-to-refresh both
 * come back to this fragment.
 */
public class HomeFragment2 extends BaseFragment<HomePresenter> implements HomeView, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Replaced with a new client on every initData run; requestLocation stops and restarts
     * whichever client is current.
     */
    public AMapLocationClient locationClient;
    /**
     * Receives the single fix started by requestLocation. requestLocation has already saved
     * hasLimit as 1, so a failed fix (non-zero error code) only reports and leaves the flag at 1.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // requestLocation showed the loading spinner just before starting the fix, so it is
            // closed first on every outcome.
            promptDialog.dismissImmediately();
            if (location != null) {
                if (location.getErrorCode() != 0) {
                    LogReporter.report("" + new UserRepository().getUser().realmGet$id() + "" + location.getErrorCode() + "" + regionName);
                }
                if (location.getErrorCode() == 0) {
                    try {
                        // The address takes the form "province-city-district". A plain substring
                        // test against regionName lets the server name a whole province or a
                        // province-city pair.
                        String address = location.getProvince() + "-" + location.getCity() + "-" + location.getDistrict();
                        AppDataRepository appDataRepository = new AppDataRepository();
                        AppData appData = appDataRepository.getAppData();
                        // For example, address "A-B-C" with regionName "A-B" matches, so the flag
                        // is cleared to 0. An address of "D-E-F" sets it to 1.
                        if (address.contains(regionName)) {
                            appData.realmSet$hasLimit(0);
                        } else {
                            appData.realmSet$hasLimit(1);
                            try {
                                LogReporter.report("" + new UserRepository().getUser().realmGet$id() + "" + address + ""
                                        + location.getLatitude() + "" + location.getLongitude() + "" + regionName);
                                // The counter lives on the fragment and nothing shown resets it,
                                // so the retry budget is shared by every check this instance
                                // makes, refreshes included.
                                retryCount++;
                                // With maxRetries 3, misses one to three schedule a retry and the
                                // fourth returns. That return also skips updateAppData below, so
                                // the stored flag stays at the 1 requestLocation wrote.
                                if (retryCount > maxRetries) {
                                    return;
                                }
                                // retry the region check after a short delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestLocation();
                                    }
                                }, 2000L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached on both the inside and outside branches, except when the retry
                        // budget is spent. Any exception while reading or saving is swallowed, and
                        // the flag keeps its last saved value.
                        appDataRepository.updateAppData(appData);
                    } catch (Exception e) {
                    }
                }
            }
        }
    };
    final String emptyText = "";
    /**
     * Its refresh listener is this fragment, so a pull runs onRefresh, which re-runs initData.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topMenuIcoLayout)
    public LinearLayout topMenuIcoLayout;
    @BindView(R.id.centerIcoMenuLayout)
    public LinearLayout centerIcoMenuLayout;
    @BindView(R.id.recommendServiceMore)
    public View recommendServiceMore;
    @BindView(R.id.bottomIcoMenuLayout)
    public LinearLayout bottomIcoMenuLayout;
    @BindView(R.id.convenientBanner)
    public Banner banner;
    /**
     * One dialog shared by the location spinner, the GPS warning and showWarning. It is created in
     * initData before requestLocation, and anything that calls showWarning needs initData to have
     * run.
     */
    PromptDialog promptDialog;
    /**
     * Filled from the server's regionName in requestLocation; the location listener matches the
     * fix's address against it.
     */
    String regionName = "";

    @BindView(R.id.recommendGiftMore)
    public LinearLayout recommendGiftMore;

    @BindView(R.id.recommendGift1)
    public LinearLayout recommendGift1;

    @BindView(R.id.rollTextView)
    public VerticalTextView rollTextView;
    @BindView(R.id.rollTextViewDetail)
    public View rollTextViewDetail;


    @BindView(R.id.adCenterView)
    public Banner adCenterView;

    @BindView(R.id.adBottomViewLayout)
    public View adBottomViewLayout;
    @BindView(R.id.loginOrRegist)
    public View loginOrRegist;

    /**
     * Number of extra location attempts allowed after a fix lands outside regionName.
     */
    int maxRetries = 3;
    int retryCount = 0;
    /**
     * Supplies the pre-order call and the recharge amounts; commonPresenter handles the GPS limit,
     * banners, notices and agreements.
     */
    OrderPresenter orderPresenter;
    public CommonPresenter commonPresenter;
    @BindView(R.id.phone)
    public EditText phone;
    @BindView(R.id.phoneUpView)
    public View phoneUpView;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.earnings)
    TextView earnings;
    @BindView(R.id.productView)
    public View productView;
    /**
     * The three recharge tabs in fixed order tv1, tv2, tv3; rebuilt by loadRechargeOptions and
     * walked by highlightTab.
     */
    List<TextView> tabViews;
    /**
     * Holds the typed number with spaces removed, but only when it has exactly eleven characters;
     * otherwise null. The recharge tabs refuse to proceed while it is null.
     */
    String phoneNumber;

    /**
     * Builds the component with a HomeModule bound to this view and injects the fragment's fields.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHomeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    /**
     * Inflates without a parent view, so the root layout's own layout parameters are not resolved
     * against a container here.
     */
    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home2, null);
    }

    /**
     * Runs at setup and again on every refresh and login. Each loader therefore clears its
     * container or replaces its listeners before adding views, so repeated runs do not stack
     * duplicates.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        refreshLayout.setOnRefreshListener(this);

        // Both banners advance every 5000 ms.
        banner.setDelayTime(5000);
        adCenterView.setDelayTime(5000);
        mPresenter.loadBannersForFragment(banner, this);

        // Logged-in users see their formatted balance and commission and the login button hides.
        // Otherwise both amounts show "--" and the login button shows.
        if (AppUtils.isLoggedIn()) {
            UserRepository userRepository = new UserRepository();
            User user = userRepository.getUser();
            balance.setText(StringUtil.formatMoney(user.realmGet$balance()));
            earnings.setText(StringUtil.formatMoney(user.realmGet$commission()));
            loginOrRegist.setVisibility(View.GONE);
        } else {
            loginOrRegist.setVisibility(View.VISIBLE);
            balance.setText("--");
            earnings.setText("--");
        }


        loadCenterMenu();

        loadBottomMenu();

        loadRechargeOptions();

        loadGiftRecommend();

        loadCenterAds();

        loadBottomAds();

        loadRollNotices();

        // Must exist before requestLocation, whose callbacks show and dismiss this dialog.
        promptDialog = new PromptDialog(getBaseActivity());
        //初始化定位
        try {
            // A failed client construction is rethrown as IllegalStateException, so setup stops
            // instead of carrying on with a null client that the listener setup and
            // requestLocation would use.
            locationClient = new AMapLocationClient(getBaseActivity());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();

        // The options ask for one high-accuracy fix with mock locations refused, and with an
        // address, because the listener reads province, city and district.
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode means each requestLocation produces at most one listener callback.
        option.setOnceLocation(true);
        option.setMockEnable(false);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        //启动定位
        requestLocation();

        // Unread notices are fetched only after the plugin update check reports it has finished,
        // so notices never appear before that check.
        PluginInstaller pluginInstaller = new PluginInstaller(this);
        pluginInstaller.checkUpdate("android", DeviceUtils.getVersionName(), new PluginInstaller.AppInfoCallback() {
            @Override
            public void onFinish() {
                commonPresenter.loadUnreadNotices(new OrderPresenter.ListCallback<JsonObject>() {

                    @Override
                    public void onListResult(List<JsonObject> jsonObjects) {
                        // The notice chain always starts from the first unread item; an empty list
                        // shows nothing.
                        if (jsonObjects.size() > 0) {
                            noticeIndex = 0;
                            showNotice(jsonObjects);
                        }
                    }
                });

            }
        });


        // Logged-in users get a pre-order created. Users whose real-name status is "1" or "3"
        // without a signed agreement are asked to add the signature.
        if (AppUtils.isLoggedIn()) {
            //前置订单
            orderPresenter.createPreOrder();
            UserRepository userRepository = new UserRepository();
            User user = userRepository.getUser();
            String realNameStatus = user.realmGet$realNameStatus();
            if (!StringUtil.isEmpty(realNameStatus) && (realNameStatus.equals("1") || realNameStatus.equals("3")) && user.realmGet$hasSignAgreement() == 0) {
                //补传协议弹框
                PromptDialog promptDialog = new PromptDialog(getBaseActivity());
                promptDialog.showWarnAlert2(getBaseActivity(), "你需要补传实名认证签名协议", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirmation the agreement text is loaded and RealNameSignActivity
                        // opens with it. A load failure falls back to the warning dialog.
                        commonPresenter.loadAgreement(new RealNameNextFragment.AgreementCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                RealNameSignActivity.start(getBaseActivity(), result, null);
                            }

                            @Override
                            public void onFailure() {
                                showWarning("");
                            }
                        }, 1);
                    }
                });
            }
        }
    }

    /**
     * Re-checks the same status-and-flag condition as initData, so a signature arriving when none
     * is required is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSignResult(SignImageHome signImage) {
        if (AppUtils.isLoggedIn()) {
            UserRepository userRepository = new UserRepository();
            User user = userRepository.getUser();
            String realNameStatus = user.realmGet$realNameStatus();
            if (!StringUtil.isEmpty(realNameStatus) && (realNameStatus.equals("1") || realNameStatus.equals("3")) && user.realmGet$hasSignAgreement() == 0) {
                if (signImage != null) {
                    //去签名

                    commonPresenter.signAgreement(signImage.base64, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is set and saved only in the success listener, so the
                            // prompt in initData keeps showing until the server accepts the
                            // signature.
                            user.realmSet$hasSignAgreement(1);
                            userRepository.saveUser(user, false);
                            getBaseActivity().showToast2("");
                        }
                    });
                }

            }
        }
    }

    /**
     * Updates the amounts from the stored user. The views are checked first because the event can
     * arrive while the bound views are not present.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onLocalUserUpdate(LocalUserUpdate localUserUpdate) {
        if (AppUtils.isLoggedIn()) {
            UserRepository userRepository = new UserRepository();
            User user = userRepository.getUser();
            if (balance != null & earnings != null) {
                balance.setText(StringUtil.formatMoney(user.realmGet$balance()));
                earnings.setText(StringUtil.formatMoney(user.realmGet$commission()));
            }
        }
    }


    /**
     * Asks the server whether a GPS limit applies. If it does, the app stays flagged as limited
     * until a fix inside regionName clears the flag.
     */
    void requestLocation() {
        commonPresenter.checkProGpsLimit(new OrderPresenter.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject jsonObject) {
                // A missing or unreadable regionName is swallowed and leaves the previous value in
                // place.
                if (jsonObject.get("hasLimit").getAsBoolean()) {
                    try {
                        regionName = jsonObject.get("regionName").getAsString();
                    } catch (Exception e) {
                    }

                    AppDataRepository appDataRepository = new AppDataRepository();
                    AppData appData = appDataRepository.getAppData();
                    // The flag is saved as 1 before any fix. A disabled GPS, a failed fix or
                    // running out of retries therefore all leave gift applications blocked.
                    appData.realmSet$hasLimit(1);
                    appDataRepository.updateAppData(appData);

                    // With GPS off, only the warning shows; no fix is attempted and the spinner is
                    // never shown.
                    if (!DeviceUtils.isGpsEnabled((Context) getBaseActivity())) {
                        promptDialog.showWarnAlert(getBaseActivity(), "您当前未开GPS功能，请打开GPS受理业务，或联系客服处理！");
                        return;
                    }
                    //启动定位
                    locationClient.stopLocation();
                    locationClient.startLocation();
                    promptDialog.showLoading(getString(R.string.loading));
                } else {
                    AppDataRepository appDataRepository = new AppDataRepository();
                    AppData appData = appDataRepository.getAppData();
                    if (appData.realmGet$hasLimit() == 1) {
                        appData.realmSet$hasLimit(0);
                        appDataRepository.updateAppData(appData);
                    }
                }
            }
        });
    }

    /** The notices the roll shows now; its taps, set on the first load, read them. */
    List<JsonObject> rollNotices;

    /**
     * Shows the notice titles in the vertical roll. Taps open the matching notice's content as
     * HTML.
     */
    private void loadRollNotices() {
        mPresenter.loadIndexNotice(new OrderPresenter.ListCallback<JsonObject>() {
            @Override
            public void onListResult(final List<JsonObject> byLongList) {
                ArrayList<String> htmlContents = new ArrayList<>();
                // An empty or null result leaves the roll exactly as it was, including its
                // previous notices.
                if (!AppUtils.isListEmpty(byLongList)) {
                    // The titles list is built in the same order as rollNotices, so a roll
                    // position is also an index into rollNotices.
                    rollNotices = byLongList;
                    for (int i = 0; i < byLongList.size(); i++) {
                        htmlContents.add(byLongList.get(i).get("title").getAsString());
                    }

                    try {
                        // On later loads only the texts are swapped. The listeners set on the
                        // first load read rollNotices, which now holds the new items, so taps
                        // still match what is shown.
                        if (!AppUtils.isListEmpty(rollTextView.getTextList())) {
                            rollTextView.setTextList(htmlContents);
                        } else {
                            rollTextView.setTextList(htmlContents);
                            // Each title stays for 3000 ms and the change animates over 300 ms.
                            rollTextView.setTextStillTime(3000);
                            rollTextView.setAnimTime(300);
                            rollTextView.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    try {
                                        // Errors, such as a missing content field, are swallowed,
                                        // so a bad notice simply does nothing when tapped.
                                        JsonObject jsonObject = rollNotices.get(position);
                                        String targetUrl = jsonObject.get("content").getAsString();
                                        com.tortanor.commissionagent.ui.activity.AgentWebActivity.startWithHtml(getBaseActivity(), targetUrl);
                                    } catch (Exception e) {

                                    }


                                }
                            });
                            rollTextView.startScroll();
                            rollTextViewDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // The detail link opens whichever notice the roll is
                                        // showing at the moment of the tap.
                                        JsonObject jsonObject = rollNotices.get(rollTextView.getCurrentId());
                                        String targetUrl = jsonObject.get("content").getAsString();
                                        AgentWebActivity.startWithHtml(getBaseActivity(), targetUrl);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });
    }

    /**
     * Lists one row per bottom ad, with title and image. A null or empty result hides the whole
     * block.
     */
    private void loadBottomAds() {

        commonPresenter.loadBanners(new OrderPresenter.ListCallback<AdImage>() {
            @Override
            public void onListResult(List<AdImage> adImages) {
                if (adImages != null && adImages.size() > 0) {
                    try {
                        adBottomViewLayout.setVisibility(View.VISIBLE);
                        LinearLayout centerListLayout = (LinearLayout) adBottomViewLayout.findViewById(R.id.adBottomListLayout);
                        // Cleared first because initData re-runs on refresh, which would otherwise
                        // append a second copy of every row.
                        centerListLayout.removeAllViews();
                        for (AdImage ad : adImages) {
                            View homeMenuView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.ui_home2_ad_buttom, null);
                            TextView title = (TextView) homeMenuView.findViewById(R.id.subAdBottomTitle);
                            ImageView imageView = (ImageView) homeMenuView.findViewById(R.id.adBottomView);
                            title.setText(ad.title);
                            Glide.with(getBaseActivity()).load(ad.imager).apply(AppUtils.getTransformedRequestOptions()).into(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requireLogin(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Each click listener captures its own ad from the
                                            // loop, so every image opens its own url.
                                            WeiAgentWebActivity.startWithUrl2(getBaseActivity(), ad.url);
                                        }
                                    });
                                }
                            });
                            centerListLayout.addView(homeMenuView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    adBottomViewLayout.setVisibility(View.GONE);
                }
            }
        }, "6");
    }

    /**
     * Feeds the middle banner with ads that have an image address. Ads with an empty image are
     * skipped.
     */
    private void loadCenterAds() {
        commonPresenter.loadBanners(new OrderPresenter.ListCallback<AdImage>() {
            @Override
            public void onListResult(final List<AdImage> adImages) {
                if (!AppUtils.isListEmpty(adImages)) {
                    try {
                        adCenterView.setVisibility(View.VISIBLE);
                        List<String> imageUrls = new ArrayList<>();
                        // Kept parallel to imageUrls, so a banner position maps to the same ad
                        // even when some ads were skipped. For example, with ads [A, B(no image),
                        // C], position 1 opens C.
                        final List<AdImage> shownImages = new ArrayList<>();
                        for (AdImage image : adImages) {
                            if (!StringUtil.isEmpty(image.imager)) {
                                imageUrls.add(image.imager);
                                shownImages.add(image);
                            }
                        }
                        adCenterView.setImageLoader(mPresenter.imageLoader);
                        adCenterView.setImages(imageUrls);
                        adCenterView.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                            @Override
                            public void OnBannerClick(final int position) {
                                requireLogin(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AdImage image = shownImages.get(position);
                                        // A url containing "http" opens as a web page; any other
                                        // value is handed to openByMenuType as a menu type. A null
                                        // url does nothing.
                                        if (image.url != null) {
                                            if (image.url.contains("http")) {
                                                WeiAgentWebActivity.startWithTitle(getBaseActivity(), image.url, "");
                                            } else {
                                                HomeTeleServiceItemHolder.openByMenuType(image.url, getBaseActivity(), image.appName);
                                            }
                                        }
                                    }
                                });

                            }
                        });
                        adCenterView.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The banner hides when the list is empty or null.
                    adCenterView.setVisibility(View.GONE);
                }
            }
        }, "2");
    }

    /**
     * Shown only to logged-in users. Five item views are inflated up front and the list is cut to
     * five, so at most five gift packs appear.
     */
    private void loadGiftRecommend() {
        if (AppUtils.isLoggedIn()) {
            productView.setVisibility(View.VISIBLE);
            final List<View> giftViews = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                View homeMenuView = getLayoutInflater().inflate(R.layout.ui_home2_recommend3_item, null);
                giftViews.add(homeMenuView);
            }
            //礼包
            mPresenter.loadGiftPacketList(new OrderPresenter.ListCallback<GiftPacket>() {
                @Override
                public void onListResult(final List<GiftPacket> giftPackets) {
                    // Cleared on every result so a refresh replaces the items rather than
                    // appending to them.
                    recommendGift1.removeAllViews();
                    if (giftPackets != null && giftPackets.size() > 0) {
                        for (int i = 0; i < giftPackets.size(); i++) {
                            // The cut at five matches the five pre-inflated views; a sixth pack
                            // would have no view to use.
                            if (i == 5) break;
                            final View homeMenuView = giftViews.get(i);
                            final GiftPacket giftPacket = giftPackets.get(i);
                            ImageView img = (ImageView) homeMenuView.findViewById(R.id.image);
                            Glide.with(getBaseActivity()).load(giftPacket.titleImage).into(img);
                            ((TextView) homeMenuView.findViewById(R.id.giftTitle)).setText(giftPacket.name);
                            ((TextView) homeMenuView.findViewById(R.id.productTrait)).setText(giftPacket.productTrait);
                            ((TextView) homeMenuView.findViewById(R.id.giftPrice)).setText(new Double(giftPacket.amount).intValue() + "");
                            ((TextView) homeMenuView.findViewById(R.id.salesNumber)).setText((giftPacket.realSales + giftPacket.virtualSales) + "");
                            homeMenuView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requireLogin(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openGiftPacket(giftPacket);
                                        }
                                    });

                                }
                            });
                            recommendGift1.addView(homeMenuView);
                        }

                    } else {
                        // An empty or null result hides the section even though the user is logged
                        // in.
                        productView.setVisibility(View.GONE);
                    }
                }
            });
            recommendGiftMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireLogin(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getBaseActivity(), ProductActivity.class));
                        }
                    });

                }
            });
        } else {
            // Logged-out users never trigger the gift request.
            productView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the phone field formatted and derives phoneNumber. Each setText below re-enters this
     * watcher with the new text.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            String contents = s.toString().trim();
            // Anything beyond 13 characters is cut off. The setText re-enters the watcher, so the
            // return leaves the remaining work to that nested call.
            if (contents.length() > 13) {
                phone.setText(contents.substring(0, 13));
                phone.setSelection(phone.getText().toString().length());
                return;
            }
            // Reformats only non-empty text of at most 11 characters whose part after the last
            // space is longer than 5. For example, "1381234" (no space, 7 characters) is
            // reformatted. "138 12345" is not, because only 5 characters follow its space.
            if (!StringUtil.isEmpty(contents) && contents.length() - (contents.lastIndexOf(" ") + 1) > 5 && contents.length() <= 11) {
                // The untrimmed text is passed in, and the result replaces the field with the
                // cursor moved to the end.
                contents = StringUtil.insertCardSpaces(s.toString());
                phone.setText(contents);
                phone.setSelection(contents.length());
            }
            //获取文本框里面的字符
            phoneNumber = StringUtil.removeSpaces(contents);
            if (phoneNumber.length() != 11) {
                phoneNumber = null;
            }

        }
    };

    /**
     * The watcher is removed before being added so repeated initData runs leave exactly one
     * watcher on the field.
     */
    private void loadRechargeOptions() {
        phone.removeTextChangedListener(phoneWatcher);
        phone.addTextChangedListener(phoneWatcher);
        tabViews = new ArrayList<>();
        tabViews.add(tv1);
        tabViews.add(tv2);
        tabViews.add(tv3);
        phoneUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireLogin(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getBaseActivity(), MemberVipUpActivity.class));
                    }
                });

            }
        });

        // Fills at most three tabs, limited by both list sizes. With two options, the third tab
        // keeps whatever it showed before.
        orderPresenter.getRechargeOptions(new OrderPresenter.ListCallback<RechargeOption>() {
            @Override
            public void onListResult(List<RechargeOption> rechargeOptions) {
                for (int i = 0; i < tabViews.size() && i < rechargeOptions.size(); i++) {
                    final TextView textView = tabViews.get(i);
                    final RechargeOption option = rechargeOptions.get(i);
                    // Every filled tab starts grey and unselected; highlightTab later marks the
                    // chosen one.
                    textView.setTextColor(getResources().getColor(R.color.gray99));
                    textView.setText(StringUtil.formatMoney(option.price) + "");
                    textView.setBackgroundResource(R.drawable.bg_shape_gray_line);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requireLogin(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A missing or incomplete number shows a toast and stops
                                    // before any dialog.
                                    if (StringUtil.isEmpty(phoneNumber)) {
                                        getBaseActivity().showToast("请输入正确的手机号码");
                                    } else {
                                        String message = (emptyText).replace("phoneNumber", phoneNumber).replace("price", StringUtil.formatMoney(option.price));

                                        PromptDialog promptDialog = new PromptDialog(getBaseActivity());
                                        // Confirming builds CashierData with recharge type "3" and
                                        // the stored user's token, read at that moment, and opens
                                        // MobileRechargeActivity.
                                        promptDialog.showWarnAlert(getBaseActivity(), message, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CashierData cashierData = new CashierData();
                                                cashierData.amount = option.amount;
                                                cashierData.mobile = phoneNumber;
                                                cashierData.rechargeType = "3";
                                                cashierData.token = new UserRepository().getUser().realmGet$token();
                                                Intent intent = new Intent(getBaseActivity(), MobileRechargeActivity.class);
                                                intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, cashierData);
                                                startActivity(intent);

                                            }
                                        });
                                        // The tab is highlighted as soon as the dialog shows,
                                        // whether or not the user confirms.
                                        highlightTab(textView);
                                    }
                                }
                            });
                        }
                    });
                }

            }
        });


    }

    /**
     * Each bottom menu shows icon, name and description. Only its go link opens the menu url as a
     * titled web page.
     */
    private void loadBottomMenu() {
        mPresenter.loadMenusByType(new OrderPresenter.ListCallback<HomeMenu>() {

            @Override
            public void onListResult(List<HomeMenu> menus) {
                // Cleared first so a refresh does not duplicate menus.
                bottomIcoMenuLayout.removeAllViews();
                for (final HomeMenu menu : menus) {
                    View homeMenuView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.ui_home2_recommend, null);
                    ImageView imageView = (ImageView) homeMenuView.findViewById(R.id.ico);
                    TextView title = (TextView) homeMenuView.findViewById(R.id.name);
                    TextView go = (TextView) homeMenuView.findViewById(R.id.go);
                    TextView detail = (TextView) homeMenuView.findViewById(R.id.appDescription);

                    // The icon path is appended to a fixed base address before loading.
                    Glide.with(getBaseActivity()).load("http://assets.example/" + menu.icon).apply(AppUtils.getTransformedRequestOptions()).into(imageView);
                    title.setText(menu.appName);

                    detail.setText(menu.appDescription);
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requireLogin(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WeiAgentWebActivity.startWithTitle(getBaseActivity(), menu.url, menu.appName);
                                }
                            });
                        }
                    });

                    bottomIcoMenuLayout.addView(homeMenuView);
                }

            }
        }, 3, 4);
    }

    /**
     * Lays the menus and a final more cell in one row of equal-weight cells. Width 0 with weight 1
     * gives, for example, four menus plus more a fifth of the row each.
     */
    private void loadCenterMenu() {
        mPresenter.loadMenusByType(new OrderPresenter.ListCallback<HomeMenu>() {
            @Override
            public void onListResult(List<HomeMenu> menus) {

                // Cleared first so a refresh does not duplicate menus.
                centerIcoMenuLayout.removeAllViews();
                for (final HomeMenu menu : menus) {
                    View homeMenuView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.ui_home2_banner_menu, null);
                    ImageView imageView = (ImageView) homeMenuView.findViewById(R.id.ico);
                    TextView title = (TextView) homeMenuView.findViewById(R.id.name);
                    Glide.with(getBaseActivity()).load("http://assets.example/" + menu.icon).apply(AppUtils.getTransformedRequestOptions()).into(imageView);
                    title.setText(menu.appName);
                    homeMenuView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requireLogin(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openMenuItem(menu);
                                }
                            });
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    centerIcoMenuLayout.addView(homeMenuView, layoutParams);
                }
                //加一个更多
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                View homeMenuView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.ui_home2_banner_menu, null);
                ImageView imageView = (ImageView) homeMenuView.findViewById(R.id.ico);
                TextView title = (TextView) homeMenuView.findViewById(R.id.name);
                title.setText("");
                imageView.setImageResource(R.drawable.ico_home2_top_more);
                centerIcoMenuLayout.addView(homeMenuView, layoutParams);
                homeMenuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireLogin(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeMenuDetailActivity.start(getBaseActivity());
                            }
                        });

                    }
                });
            }
        }, 1, 4);
    }


    /**
     * Scrolling pauses while the fragment is not visible; any error from the roll is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            rollTextView.stopScroll();
        } catch (Exception e) {
        }
    }

    /**
     * Scrolling resumes on return, and also runs on the first resume before any notices are
     * loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            rollTextView.startScroll();
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.loginOrRegist)
    public void loginOrRegist() {
        //登录
        Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Decides by the stored user's token rather than AppUtils.isLoggedIn. An empty token offers
     * the login screen; otherwise the action runs at once.
     */
    private void requireLogin(View.OnClickListener onClickListener) {
        UserRepository userRepository = new UserRepository();
        String token = userRepository.getUser().realmGet$token();
        if (StringUtil.isEmpty(token)) {
            PromptDialog promptDialog = new PromptDialog(getBaseActivity());
            promptDialog.showWarnAlert(getBaseActivity(), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //登录
                    Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            });
        } else {
            // Actions receive a null view, so none of them may read their argument.
            onClickListener.onClick(null);
        }

    }

    /**
     * Compares by identity, so exactly the passed tab turns blue and the other tabs turn grey.
     */
    void highlightTab(View view) {
        for (TextView v : tabViews) {
            if (v == view) {
                v.setTextColor(getResources().getColor(R.color.color_blue_50b));
                v.setBackgroundResource(R.drawable.bg_shape_blue_line);
            } else {
                v.setTextColor(getResources().getColor(R.color.gray99));
                v.setBackgroundResource(R.drawable.bg_shape_gray_line);
            }
        }
    }

    /**
     * Only hands the result to the base implementation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * These HomeView members do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Returns null when the fragment is not attached to an activity, because getActivity does.
     */
    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Uses the shared dialog, so it requires initData to have created it.
     */
    @Override
    public void showWarning(@NonNull String msg) {
        promptDialog.showWarnAlert(getBaseActivity(), msg);
    }

    /**
     * The menu url is parsed as a number only for the type-5 test; a non-numeric url leaves it at
     * -1. After that, real-name status chooses a prompt, or the menu opens. Unlike openGiftPacket,
     * hasLimit is not consulted.
     */
    void openMenuItem(HomeMenu menu) {
        UserRepository userRepository = new UserRepository();
        User user = userRepository.getUser();
        int menuType = -1;
        try {
            menuType = Integer.parseInt(menu.url);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A type-5 user goes to CApplyBActivity for every menu except type 3. For example, url "7"
        // or a web link redirects, while url "3" continues.
        if (!StringUtil.isEmpty(user.realmGet$type()) && user.realmGet$type().equals("5") && menuType != 3) {
            startActivity(new Intent(getBaseActivity(), CApplyBActivity.class));
            return;
        }
        String status = user.realmGet$realNameStatus();
        // Status "0" or "5" offers BsRealNameActivity instead of opening the menu.
        if (status.equals("0") || status.equals("5")) {
            //去实名认证

            new PromptDialog(getBaseActivity()).showWarnAlert(getBaseActivity(), "你还未实名，请先进行实名认证？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getBaseActivity(), BsRealNameActivity.class);
                    getBaseActivity().startActivity(intent);
                }
            });

        } else if (status.equals("2")) {
            //显示待审核
            new PromptDialog(getBaseActivity()).showWarnAlert(getBaseActivity(), "");
        } else if (status.equals("4")) {
            // Status "4" shows the dialog for completing the user's information.
            RealNamePerfectInfoDialog iDialog = new RealNamePerfectInfoDialog(getBaseActivity());
            iDialog.show();
        } else {
            //可以去开通
            if (menu.url != null) {

                // The same dispatch as the middle banner: urls containing "http" open as web
                // pages, and other values are treated as menu types.
                if (menu.url.contains("http")) {
                    WeiAgentWebActivity.startWithTitle(getBaseActivity(), menu.url, "");
                } else {
                    HomeTeleServiceItemHolder.openByMenuType(menu.url, getBaseActivity(), menu.appName);
                }
            }
        }


    }

    /**
     * Checks run in a fixed order: type 5, then status "0"/"5", then the region flag, then status
     * "4", then "2", then type "3". An unverified user outside the region therefore sees the
     * real-name prompt, not the region warning.
     */
    private void openGiftPacket(GiftPacket giftPacket) {
        Activity activity = getBaseActivity();
        UserRepository userRepository = new UserRepository();
        User user = userRepository.getUser();

        // One dialog is shared by the early branches; the type-3 branch creates its own.
        PromptDialog promptDialog = new PromptDialog(activity);
        if (!StringUtil.isEmpty(user.realmGet$type()) && user.realmGet$type().equals("5")) {
            activity.startActivity(new Intent(activity, CApplyBActivity.class));
            return;
        }
        String status = user.realmGet$realNameStatus();
        if (status.equals("0") || status.equals("5")) {
            //去实名认证
            promptDialog.showWarnAlert(activity, "你还未实名，请先进行实名认证？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BsRealNameActivity.class);
                    activity.startActivity(intent);
                }
            });

        } else {
            // The flag written by requestLocation and the location listener; 1 blocks every later
            // step.
            AppData appData = new AppDataRepository().getAppData();
            if (appData.realmGet$hasLimit() == 1) {
                promptDialog.showWarnAlert(activity, "您当前定位未在可办理业务范围，请联系客服处理!");
                return;
            }

            if (status.equals("4")) {
                RealNamePerfectInfoDialog iDialog = new RealNamePerfectInfoDialog(activity);
                iDialog.show();

                return;
            }
            if (status.equals("2")) {
                //显示待审核
                promptDialog.showWarnAlert(activity, "");
                return;
            }
            // Type "3" users are warned first and can still apply by confirming; others apply
            // directly.
            if (user.realmGet$type().equals("3")) {
                new PromptDialog(activity).showWarnAlert(activity, "您的身份是维护人员，开卡将无法获得佣金，如需要请联系客服更改身份！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyCard(giftPacket, user);
                    }
                });
            } else {
                applyCard(giftPacket, user);
            }
        }
    }

    /**
     * Starts the application screen with the gift pack id as product_id.
     */
    private void applyCard(GiftPacket giftPacket, User user) {
        //申请
        Intent intent = new Intent(getBaseActivity(), ApplyCardActivity.class);
        intent.putExtra("product_id", giftPacket.id);
        startActivity(intent);
    }

    /** A tapped type-1 push: the main screen opens and shows the notice. */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onHomeNoticeDetail(HomeNoticeDetail homeNoticeDetail) {
        // Only the notice id is passed on; commonPresenter decides how the notice is shown.
        commonPresenter.openNotice(homeNoticeDetail.id);
    }

    /**
     * autoRefresh runs onRefresh, which re-runs initData, so every section reloads with the
     * logged-in state. Errors, such as an unbound layout, are only logged.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccess loginSuccess) {
        try {
            refreshLayout.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-runs the whole of initData, including a new location client, a new region check, the
     * plugin check and the agreement prompt. The spinner closes after a fixed 2 s, whether or not
     * the loads have finished.
     */
    @Override
    public void onRefresh(@NonNull final com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        initData(null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshlayout.finishRefresh();
            }
        }, 2000);
    }

    /**
     * Position in the unread list; reset to 0 before a chain starts.
     */
    int noticeIndex = 0;

    /**
     * Shows unread notices one at a time from noticeIndex. A displayType 2 notice opens a web
     * screen and ends the chain there, with no mark-read and no advance. Other notices open a
     * dialog whose dismissal marks the notice read and moves to the next one.
     */
    void showNotice(final List<JsonObject> jsonObjects) {
        final JsonObject currentNotice = jsonObjects.get(noticeIndex);
        final String content = currentNotice.get("content").getAsString();
        String url = currentNotice.get("").getAsString();
        int displayType = currentNotice.get("displayType").getAsInt();
        if (displayType == 2) {
            InquiryAgentWebActivity.start(getBaseActivity(), content, url);
        } else {
            NoticeDialog noticeDialog = new NoticeDialog(getBaseActivity(), content);
            noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    commonPresenter.markNoticeRead(currentNotice.get("").getAsString());
                    // With three notices, dismissing index 0 shows 1, dismissing 1 shows 2, and
                    // dismissing 2 stops here.
                    if (noticeIndex == jsonObjects.size() - 1) return;
                    noticeIndex++;
                    showNotice(jsonObjects);
                }
            });
            noticeDialog.show();
        }


    }


    @OnClick(R.id.balance)
    public void balanceView() {
    }
}
