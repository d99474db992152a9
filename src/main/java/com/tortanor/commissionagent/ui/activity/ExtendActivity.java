/*
 * Builds the promotion screen. It reads the stored user, shows or hides the invite code, builds an
 * invite URL from the user's region and ids, and renders that URL as a QR code. A poster template
 * arrives through a presenter callback into posterBitmap. When the share button is pressed, the QR
 * code is drawn onto that template and the result goes to a popup that can send it to a WeChat
 * chat, post it to the WeChat timeline, or save it. For level-2 regions the region label opens
 * SelectItemActivity. A BroadBandLevel received on the event bus replaces broadBandLevel and
 * reruns initData.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.contract.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.ui.widget.PopWindowShareWx;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppConstants;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.BitmapCallback;
import com.tortanor.commissionagent.util.QrCodeHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.c.b_2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ExtendActivity extends BaseActivity<CommonPresenter> implements CommonView {


    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.code)
    ImageView code;
    @BindView(R.id.shareCodeImg)
    TextView shareCodeImg;
    @BindView(R.id.copyUrl)
    TextView copyUrl;
    @BindView(R.id.copyInviteCode)
    TextView copyInviteCode;
    @BindView(R.id.inviteCodeLayout)
    View inviteCodeLayout;
    @BindView(R.id.inviteCode)
    TextView inviteCode;

    PromptDialog promptDialog;

    /**
     * QR code of inviteUrl, set by initData. shareCodeImg does nothing while it is null.
     */
    Bitmap qrBitmap;
    /**
     * Poster template delivered by the loadAppModel callback. It may still be null when the share
     * button is pressed, and shareCodeImg then shows a warning.
     */
    Bitmap posterBitmap;
    /**
     * Region used for region_id in the invite URL and for the label. It is null on first entry and
     * is then filled from the user's own region, or replaced by onBroadBandLevel.
     */
    BroadBandLevel broadBandLevel;
    /**
     * Region list for the picker, cached after the first load so later clicks open the picker
     * without calling the presenter.
     */
    ArrayList regionList;
    UserRepository userRepository = new UserRepository();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a PresenterModule wrapping this activity as the view,
        // then injects this activity.
        DaggerAppComponent.builder().initialize(appComponent).presenterModule(new PresenterModule(this)).build()
                .injectExtendActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_extend;
    }

    @OnClick({R.id.updateLoginPwd})
    public void updateLoginPwd() {

    }

    /**
     * Built by initData and copied by copyUrl, so it is null until initData has run.
     */
    String inviteUrl = null;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("推广");
        User user = userRepository.getUser();
        // True only on a run where no region had been chosen yet. For level-2 users that run
        // covers the QR code with a prompt image, while a rerun from onBroadBandLevel keeps the
        // real QR code.
        boolean isChooseRegin = false;
        if (broadBandLevel == null) {
            isChooseRegin = true;
            // Defaults to the user's own region. parentId takes that region's id, which the URL
            // sends as region_id.
            broadBandLevel = new BroadBandLevel(user.realmGet$region().realmGet$code(),
                    user.realmGet$region().realmGet$name());
            broadBandLevel.parentId = user.realmGet$region().realmGet$id();
        }
        //邀请码显示
        if (!StringUtil.isEmpty(user.realmGet$inviteCode())) {
            inviteCodeLayout.setVisibility(View.VISIBLE);
            inviteCode.setText(user.realmGet$inviteCode());
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
        }
        //获取分享海报模板
        mPresenter.loadAppModel(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                posterBitmap = bitmap;
            }
        });
        //创建二维码
        if (user.realmGet$region().realmGet$code().startsWith("852")) {
            inviteUrl = "https://admin.commission-portal.example/login-console/register.html#?user_id=" + user.realmGet$topMerchantsId() + "&region_id=" + broadBandLevel.parentId + "&code=" + user.realmGet$inviteCode();
        } else {
            inviteUrl = "http://h5.commission-portal.example/register/?user_id=" + user.realmGet$id() + "&region_id=" + broadBandLevel.parentId + "&code=" + user.realmGet$inviteCode();
        }
        try {
            // Renders a 412 x 412 pixel QR code. If this fails, a toast is shown and the page
            // closes, and nothing below runs.
            qrBitmap = QrCodeHelper.createQrCode(inviteUrl, 412, 412);
        } catch (Exception e1) {
            showToast("生成二维码出错");
            e1.printStackTrace();
            closePage();
            return;
        }
        code.setImageBitmap(qrBitmap);

        // Shows the region name in red. Users whose region level is not 2 stop here with this
        // plain label and get no picker.
        region.setText(Html.fromHtml("所在地区：<font color=\"#E53333\">" + broadBandLevel.name + "</font>"));
        //判断地区级别
        if (user.realmGet$region().realmGet$level() != 2)
            return;
        // On the first run the QR code is replaced by a region-select prompt until a region is
        // chosen. The trailing " >" replaces the earlier label to mark it as tappable.
        if (isChooseRegin)
            code.setImageResource(R.drawable.ico_select_regoin);
        region.setText(Html.fromHtml("所在地区：<font color=\"#E53333\">" + broadBandLevel.name + " ></font>"));
        region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list is cached, the picker opens directly. Otherwise the sub-regions of
                // the user's region are loaded, cached, and the picker opens from the callback.
                if (regionList != null) {
                    Intent intent = new Intent(getActivity(), SelectItemActivity.class);
                    intent.putExtra("datas", regionList);
                    startActivity(intent);
                } else
                    mPresenter.loadAddressesByCity(new ApplyCardFragment.ArrayListCallback() {
                        @Override
                        public void onLoaded(ArrayList datas) {
                            regionList = datas;
                            Intent intent = new Intent(getActivity(), SelectItemActivity.class);
                            intent.putExtra("datas", datas);
                            startActivity(intent);
                        }
                    }, user.realmGet$region().realmGet$id());
            }
        });
    }

    @OnClick({R.id.copyUrl})
    public void copyUrl() {
        // Copies inviteUrl as plain text. Any exception is only logged, so the toast appears only
        // when the copy succeeds.
        try {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", inviteUrl));
            showToast("已复制到剪贴板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.copyInviteCode})
    public void copyInviteCode() {
        try {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Reads the invite code from the repository again instead of taking it from the label.
            cmb.setPrimaryClip(ClipData.newPlainText("text", new UserRepository().getUser().realmGet$inviteCode()));
            showToast("已复制到剪贴板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.shareCodeImg})
    public void shareCodeImg() {
        // Nothing happens until initData has built the QR code. A missing poster template shows a
        // warning instead of opening the share menu.
        if (qrBitmap != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
    if(posterBitmap==null){
        showError("广告模板获取失败");
        return;
    }

            showSharePopup(composePoster(posterBitmap,qrBitmap));
        }
    }

    /**
     * 分享给微信
     */
    private void shareToWeChat(final Bitmap bitmap, int wxSceneSession/*分享渠道*/) {
        //用一个 api 对象来存储app与微信彼此之间的信息，以及传递请求和回应。该 api 对象支持通过函数注册 app 唯一标识。
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);

        // The launcher icon is turned into PNG bytes and used as the message thumbnail.
        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        //初始化一个 WXImageObject 对象，并将待分享的图片数据设给消息对象 WXImageObject。
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject imageObject = new WXImageObject(bitmap);
        msg.mediaObject = imageObject;
        msg.thumbData = AppUtils.bitmapToPngBytes(thumbBmp, true);

        //释放图片资源
        bitmap.recycle();
        thumbBmp.recycle();

        // 初始化Req，初始化一个待发送的消息对象，完成分享的动作。其中：transaction字段用于唯一标识请求；message字段就是待分享的消息对象；scene字段表述将消息分享到微信的具体区域，目前支持会话、朋友圈、收藏等列表。
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamp suffix gives each request its own transaction id.
        req.transaction = "imgshareappdata" + System.currentTimeMillis();
        req.message = msg;
        // Channel 1 posts to the timeline and any other value sends to a chat session.
        // showSharePopup passes 0 for friends and 1 for the friends circle.
        req.scene = wxSceneSession == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享菜单
     */
    public void showSharePopup(final Bitmap bitmap) {
        // All three actions use the same composed bitmap. The popup is anchored at the bottom of
        // the extendView root.
        new PopWindowShareWx(this).setShareListener(new PopWindowShareWx.ShareActionListener() {
            @Override
            public void onShareFriends() {
                shareToWeChat(bitmap, 0);
            }

            @Override
            public void onShareFriendsCircle() {
                shareToWeChat(bitmap, 1);
            }

            @Override
            public void onSaveImage() {
                b_2.a(getActivity(), bitmap);
                showError("保存成功");
            }
        }).showAtBottom(findViewById(R.id.extendView));
    }

    /**
     * Returns null when there is no template. Otherwise it returns a new ARGB_8888 bitmap the size
     * of the template, with the template drawn at the origin and the QR code's top-left corner at
     * (338, 1250). For the 412-pixel code to fit fully, the template must be at least 750 x 1662.
     */
    private Bitmap composePoster(Bitmap background,Bitmap code) {
        if (background == null)
            return null;
        // 32位位图，支持透明，支持颜色
        Bitmap newBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(background, 0, 0, null);
        // 二维码绘制在模板上的固定位置
        canvas.drawBitmap(code, 338f, 1250f, null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }


    /**
     * These CommonView callbacks all go through promptDialog, which therefore must exist before
     * the presenter reports loading or errors.
     */
    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showError(@NonNull String msg) {
        promptDialog.showWarnAlert(this, msg);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * Runs on the main thread. Storing the level first makes initData skip the default region,
     * rebuild the URL and QR code for the chosen region, and leave isChooseRegin false so the real
     * QR code stays visible.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onBroadBandLevel(BroadBandLevel broadBandLevel) {
        this.broadBandLevel = broadBandLevel;
        initData(null);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
