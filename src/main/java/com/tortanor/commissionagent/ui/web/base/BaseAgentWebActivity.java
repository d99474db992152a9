package com.tortanor.commissionagent.ui.web.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.b_2;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.ab;
import com.just.agentweb.an;
import com.just.agentweb.ao;
import com.just.agentweb.ap;
import com.just.agentweb.f;
import com.just.agentweb.g;
import com.just.agentweb.w;

public abstract class BaseAgentWebActivity<T extends b_2> extends BaseActivity<T> {
    private WebConfig webConfig;
    private an webSettingsHolder;
    private ao webCreatorHolder;

    protected AgentWeb agentWeb;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initAgentWeb();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initAgentWeb();
    }

    protected void initAgentWeb(){
        WebConfig webConfig = getWebConfig();
        agentWeb = AgentWeb.a(this)
                .a(getWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .a(getIndicatorColor(), getIndicatorHeight())
                .a(getWebChromeClient())
                .a(getWebViewClient())
                .a(getWebView())
                .a(getPermissionHandler())
                .a(getWebHandler())
                .a(getWebSecurity())
                .b()
                .a(getOpenOtherPageWays())
                .a(getWebSettingsHolder())
                .a(getWebCreatorHolder())
                .a(createWebChannel())
                .a(webConfig.errorLayoutId,webConfig.indicatorHeight)
                .a(AgentWeb.SecurityType.STRICT_CHECK)
                .a()
                .a()
                .a(getUrl());
    }

    @NonNull
    protected WebConfig getWebConfig() {
        if(this.webConfig == null) {
            this.webConfig = new WebConfig();
        }

        return this.webConfig;
    }
    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(this.agentWeb != null && this.agentWeb.a(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onPause() {
        if(this.agentWeb != null) {
            this.agentWeb.b().b();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if(this.agentWeb != null) {
            this.agentWeb.b().a();
        }

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if(this.agentWeb != null) {
            this.agentWeb.b().c();
        }

        super.onDestroy();
    }


    @Nullable
    public w createWebChannel() {
        return f.a();
    }

    @NonNull
    protected an getWebSettingsHolder() {
        return this.webSettingsHolder = new an() {
        };
    }

    @NonNull
    protected ao getWebCreatorHolder() {
        return this.webCreatorHolder = new ao() {
        };
    }

    @NonNull
    protected abstract ViewGroup getWebParent();
    @Nullable
    protected WebViewClient getWebViewClient() {
        return null;
    }
    @Nullable
    protected String getUrl(){
        return null;
    }
    @Nullable
    protected WebChromeClient getWebChromeClient() {
        return null;
    }

    @ColorInt
    protected int getIndicatorColor() {
        return -1;
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    @Nullable
    protected WebView getWebView() {
        return null;
    }

    @Nullable
    protected ab getWebHandler() {
        return null;
    }

    @Nullable
    protected ap getPermissionHandler() {
        return null;
    }

    @Nullable
    public g getWebSecurity() {
        return null;
    }
    @Nullable
    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays(){
        return null;
    }

    public static class WebConfig {
        public int errorLayoutId;
        public int indicatorHeight;

        protected WebConfig() {
            this.errorLayoutId = R.layout.agentweb_error_page;
        }
    }
}
