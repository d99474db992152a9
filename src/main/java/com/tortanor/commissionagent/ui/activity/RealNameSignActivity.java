/*
 * Shows an HTML agreement in an AgentWeb view and collects a signature before the user confirms.
 * The sign button starts disabled and grey. A scroll listener enables it once the user nears the
 * end of the page, and it then opens SignActivity. A signature arrives as a SignImage, either
 * through the EventBus subscriber onSignResult or from the optional "filePath" extra. It is kept
 * in signImageData and previewed. The top-bar confirm button refuses to close until a signature is
 * shown. It then posts a SignImageHome with the same path and base64 and finishes.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.model.entity.SignImage;
import com.tortanor.commissionagent.model.entity.SignImageHome;
import com.tortanor.commissionagent.ui.web.base.BaseAgentWebActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.just.agentweb.AgentWebView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RealNameSignActivity extends BaseAgentWebActivity
        implements ActivityView {

    @Nullable
    @BindView(R.id.signImage)
    ImageView signImage;
    @BindView(R.id.signImageView)
    View signImageView;
    @BindView(R.id.tv_top_bar_right)
    TextView tv_top_bar_right;
    @BindView(R.id.toSign)
    Button toSign;

    PromptDialog promptDialog;

    /**
     * htmlData is the page to render. filePath is an earlier signature image to preview at once;
     * it may be null or empty to start unsigned.
     */
    public static void start(BaseActivity activity, String htmlData, String filePath) {
        final Intent intent = new Intent(activity, RealNameSignActivity.class);
        intent.putExtra(AgentWebActivity.EXTRA_HTML_DATA, htmlData);
        intent.putExtra("filePath", filePath);
        activity.startActivity(intent);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_realname_sign;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("阅读协议并签名");
        // Signing stays blocked until the scroll listener below sees the bottom of the agreement.
        toSign.setEnabled(false);

        toSign.setBackground(getResources().getDrawable(R.drawable.bg_shape_gray));
        // Must be created before showError at the end of this method, because showError shows its
        // alert through this dialog.
        promptDialog = new PromptDialog(this);


        String htmlData = getIntent().getStringExtra(AgentWebActivity.EXTRA_HTML_DATA);
        if (!StringUtil.isEmpty(htmlData)) {
            // The charset is given in the MIME type, so the separate encoding argument is null.
            agentWeb.getUrlLoader().loadData(htmlData, "text/html; charset=UTF-8",null);
        }

        tv_top_bar_right.setVisibility(View.VISIBLE);
        tv_top_bar_right.setText("确定");

        final AgentWebView webView = (AgentWebView) agentWeb.getWebCreator().getWebView();
        webView.setOnCustomScroolChangeListener(new AgentWebView.OnCustomScroolChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // enable signing once the page is scrolled to within 200px of the bottom
                if ((webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webView.getScrollY())) < 200) {
                    // Once enabled the button is never disabled again. This check only stops the
                    // background from being reset on every later scroll event.
                    if (!toSign.isEnabled()) {
                        toSign.setEnabled(true);
                        toSign.setBackground(getResources().getDrawable(R.drawable.bg_shape_blue));

                    }
                }
            }
        });

        String filePath = getIntent().getStringExtra("filePath");
        if (!StringUtil.isEmpty(filePath)) {
            // A signature passed in by path is shown the same way as one from SignActivity. It has
            // no base64, so confirming without re-signing posts a null base64.
            onSignResult(new SignImage(filePath, null));
        }

        showError("请滑动阅读到底部并点击签名");
    }

    /**
     * Performs no injection, so this screen has no presenter from Dagger.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showError(@NonNull String cause) {
        promptDialog.showWarnAlert(getActivity(),cause);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }


    @NonNull
    @Override
    protected ViewGroup getWebParent() {
        // AgentWeb attaches its web view inside the layout's container view.
        return (ViewGroup) findViewById(R.id.container);
    }

    /**
     * Opens the signing screen. The SignImage events that onSignResult receives are what fill in
     * the preview.
     */
    @Optional
    @OnClick(R.id.toSign)
    public void toSignPage() {
        Intent intent = new Intent(this, SignActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_top_bar_right)
    public void ok() {
        // signImageView becomes visible only in onSignResult, so visibility stands in for "a
        // signature exists".
        if (signImageView.getVisibility() == View.GONE) {
            showError("请滑动阅读到底部并签名");
        } else {
            SignImage signImage = null;
            // Both the preview and signImageData are set together in onSignResult. The post
            // carries filePath and base64 unchanged as a SignImageHome.
            if (signImageData != null) {
                signImage = signImageData;
                EventBus.getDefault().post(new SignImageHome(signImage.filePath, signImage.base64));

            }
            finish();
        }
    }

    /**
     * Holds the latest signature. Each later SignImage replaces it, and ok reads it.
     */
    SignImage signImageData;

    /**
     * Runs on the main thread because it touches views. It records the image, reveals the preview
     * area and loads filePath into the optional signImage view.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSignResult(SignImage signImage) {
        signImageData = signImage;
        signImageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(signImage.filePath).apply(AppUtils.getTransformedRequestOptions()).into(this.signImage);
    }


}
