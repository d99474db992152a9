/*
 * Hosts a web page inside AgentWeb and gives it a WebJsInterface under the name "android". Native
 * results go back to the page by calling its JavaScript functions andScan, andFileUpload and
 * andpayment. The start URL is getUrl(), or the EXTRA_URL intent extra when that is null. Links on
 * the same host load in the WebView, and other hosts open in an external browser. Scan, upload and
 * payment results arrive as main-thread event bus events or through onActivityResult. shareWebpage
 * sends a page link to WeChat, and the more menu offers a reload.
 */
package com.tortanor.commissionagent.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.CommonView;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.presenter.CashierPresenter;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.web.WebJsInterface;
import com.tortanor.commissionagent.ui.web.base.BaseAgentWebActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButton;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptButtonListener;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppConstants;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.entity.Result;
import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WeiAgentWebActivity extends AgentWebActivity<CommonPresenter> implements CommonView {


    public CashierPresenter cashierPresenter;
    public PromptDialog promptDialog;
    /**
     * Destination of an image upload. upImgResult reads its host and key on a 204 response, so it
     * must be set before that event arrives.
     */
    public GetUpFileKey uploadFileKey;
    /**
     * Labels for the more sheet, shown after Cancel. The listener in more() acts only on index 0,
     * which initData fills with the reload label.
     */
    List<String> reloadOptions = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectWeiAgentWebActivity(this);
    }

    /**
     * Starts this activity with a url only. startWithTitle also passes a "title" extra, which
     * initData shows when it is not empty.
     */
    public static void startWithUrl2(BaseActivity activity, String url){
        Intent intent = new Intent(activity,WeiAgentWebActivity.class);
        intent.putExtra(EXTRA_URL,url);
        activity.startActivity(intent);
    }

    public static void startWithTitle(BaseActivity activity, String url, String title){
        Intent intent = new Intent(activity,WeiAgentWebActivity.class);
        intent.putExtra(EXTRA_URL,url);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    @Override
    protected void initAgentWeb() {
        // WebView content debugging is turned on only for debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);//连接chrome
        }
        BaseAgentWebActivity.WebConfig config = getWebConfig();
        // -1 is MATCH_PARENT for both sides, so the web view fills its parent. The
        // getUrl()-or-extra fallback used here is the same one openInBrowser uses, so both agree
        // on the home page.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(), new ViewGroup.LayoutParams(-1,-1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setAgentWebUIController(getWebSecurity())
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())
                .setPermissionInterceptor(getPermissionHandler())
                .setWebLayout(getWebHandler())
                .addJavascriptInterface("android", new WebJsInterface(this))
                .interceptUnkownUrl()
                .setOpenOtherPageWays(getOpenOtherPageWays())
                .useMiddlewareWebChrome(getWebSettingsHolder())
                .useMiddlewareWebClient(getWebCreatorHolder())
                .setAgentWebWebSettings(createWebChannel())
                .setMainFrameErrorView(config.errorLayoutId, config.indicatorHeight)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl() == null ? getIntent().getStringExtra(EXTRA_URL) : getUrl());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // promptDialog is created here and used by every event handler and by dismissDialog, so
        // none of those may run before initData.
        promptDialog = new PromptDialog(this);
        reloadOptions.add("重新加载");
        String title =  getIntent().getStringExtra("title");
        if(!StringUtil.isEmpty(title)){
            setTitle(title);
        }
    }

    @Override
    @OnClick(R.id.more)
    public void more() {
        // The sheet lists Cancel first, then one button per reloadOptions entry. With the single
        // entry from initData it shows Cancel and the reload button, and tapping that button
        // (index 0) reloads the current page. Cancel has no listener.
        List<PromptButton> promptButtonList = new ArrayList<>();
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076ff"));
        cancel.setTextSize(12);
        promptButtonList.add(cancel);
        for (int i = 0; i < reloadOptions.size(); i++) {
            PromptButton button = new PromptButton(reloadOptions.get(i), null);
            button.setTextSize(14);
            // index is copied into a final local so each anonymous listener keeps its own
            // position.
            final int index = i;
            button.setListener(new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    if (index == 0) {
                        agentWeb.getUrlLoader().reload();
                    }
                }
            });
            promptButtonList.add(button);
        }


        // The list is copied into an array of exact size because showAlertSheet takes the buttons
        // as an array.
        PromptButton[] pb = new PromptButton[promptButtonList.size()];
        promptButtonList.toArray(pb);
        promptDialog.showAlertSheet("请选择", true, pb);
    }

    /**
     * Shares a page link to WeChat from a JSON object with the keys link (URL-decoded as UTF-8),
     * desp, text, thumb and shareto. All the work is posted to the UI thread. The request is sent
     * only from onResourceReady, after Glide has loaded the thumbnail as a 150 by 150 bitmap.
     */
    public void shareWebpage (final JsonObject params) {


        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final IWXAPI api = WXAPIFactory.createWXAPI(WeiAgentWebActivity.this, AppConstants.wxAppId);
                WXWebpageObject webpage = new WXWebpageObject();
                try {
                    webpage.webpageUrl = URLDecoder.decode(params.get("link").getAsString(),"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                final WXMediaMessage message = new WXMediaMessage(webpage);
                message.description = params.get("desp").getAsString();
                message.title = params.get("text").getAsString();
                Glide.with(WeiAgentWebActivity.this)
                        .asBitmap()
                        .load(params.get("thumb").getAsString())
                        .into(new SimpleTarget<Bitmap>(150,150){
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                message.thumbData = AppUtils.bitmapToPngBytes(bitmap,false);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction id is "webpage" followed by the current
                                // millisecond count.
                                req.transaction = generateTransactionId("webpage");
                                req.message = message;
                                // In the WeChat SDK, scene 1 is the timeline and 0 is a chat
                                // session. Only the exact value "pengyouquan" selects the
                                // timeline.
                                req.scene = params.get("shareto").getAsString().equals("pengyouquan") ? 1:0;
                                api.sendReq(req);
                            }
                        });
            }
        });
    }

    @Nullable
    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A URL that contains "tradeLineExt" is also handed to an outside app through a
                // browsable VIEW intent. super still runs, so the WebView goes on loading it.
                if(url.contains("tradeLineExt")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            // Both shouldOverrideUrlLoading versions trim the URL, send other hosts to the browser
            // and load the rest through AgentWeb. This one covers API 21 and up, and the string
            // form below covers older systems. Returning true stops the WebView from loading the
            // URL itself.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString().trim();
                if (!openInBrowser(url)) {
                    agentWeb.getUrlLoader().loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                url = url.trim();
                if (!openInBrowser(url)) {
                    agentWeb.getUrlLoader().loadUrl(url);
                }
                return true;
            }
        };
    }

    /**
     * A page of another host than the first page's opens in the browser, so only the first page's
     * site reaches the "android" JS interface.
     */
    private boolean openInBrowser(String url) {
        // Opaque URIs such as javascript: or about:blank have no host, so they stay in the
        // WebView, and the host match ignores case. If the home URL has no host, home is null,
        // equalsIgnoreCase returns false, and every URL with a host opens in the browser.
        Uri uri = Uri.parse(url);
        String home = Uri.parse(getUrl() == null ? getIntent().getStringExtra(EXTRA_URL) : getUrl()).getHost();
        if (uri.getHost() == null || uri.getHost().equalsIgnoreCase(home)) {
            return false;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
        return true;
    }



    /**
     * A null prefix gives just the millisecond count. Otherwise the prefix is put in front of it,
     * so "webpage" gives "webpage" followed by the digits.
     */
    private String generateTransactionId(String transaction) {
        return transaction == null ? String.valueOf(System.currentTimeMillis()) : (transaction + System.currentTimeMillis());
    }

    /**
     * Runs on the main thread because callJs touches the WebView. This untagged subscriber and the
     * "imgResult" one both take Result and are told apart by tag.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onScanCodeResult(Result result) {
        promptDialog.dismissImmediately();
        // Only type 0 with a non-empty message reaches the page. Any other result just closes the
        // dialog.
        if (!StringUtil.isEmpty(result.msg) && result.type == 0) {
            // pass the scanned text as an escaped JS string literal
            agentWeb.getJsAccessEntrace().callJs("javascript:andScan(" + JSONObject.quote(result.msg) + ")");
        }

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "imgResult")
    public void upImgResult(Result result) {
        promptDialog.dismissImmediately();
        BaseEntity baseEntity = new BaseEntity();
        // Only a result whose message is "http response" is forwarded. Status 204 counts as
        // success: status is 1 and data is host + "/" + key, so host h and key k give "h/k". Any
        // other status sends status 0 with empty data. The entity reaches andFileUpload as a JSON
        // literal.
        if (!StringUtil.isEmpty(result.msg) && result.msg.equals("http response")) {
            if (result.type == 204) {
                baseEntity.status = 1;
                baseEntity.data = uploadFileKey.host + "/" + uploadFileKey.key;
            } else {
                baseEntity.data = "";
                baseEntity.status = 0;
            }
            agentWeb.getJsAccessEntrace().callJs("javascript:andFileUpload(" + new Gson().toJson(baseEntity) + ")");
        }

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onPayResult(PayResult result) {
        dismissDialog();
        // Codes are flipped for the page. An incoming type 0 means success and is sent as type 1,
        // and any other type keeps the default type 0 with the failure message. For example,
        // onActivityResult's PayResult(-1, ...) reaches the page as type 0.
        PayResult myResult = new PayResult(0, "支付失败");
        if (result.type == 0) {
            myResult.type = 1;
            myResult.msg = "支付成功";
        }
        agentWeb.getJsAccessEntrace().callJs("javascript:andpayment(" + new Gson().toJson(myResult) + ")");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dismissDialog();
        // Every activity result is treated as a payment outcome, whatever its requestCode.
        // RESULT_OK goes to onPayResult as type 0, which the page sees as success, and anything
        // else goes as -1, which the page sees as failure.
        if (resultCode == Activity.RESULT_OK) {
            onPayResult(new PayResult(0, "支付成功"));
        } else {
            onPayResult(new PayResult(-1, "支付失败"));
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void dismissDialog() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

}
