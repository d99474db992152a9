/*
 * Base fragment that hosts an AgentWeb browser. onViewCreated builds it from overridable hooks
 * inside getWebParent's container and loads getUrl(). The pause, resume, destroy-view and destroy
 * callbacks forward to its lifecycle. Unlike the activity version, the way of opening other pages
 * is fixed to ASK, and the URL hook defaults to an empty string rather than null.
 */
package com.tortanor.commissionagent.ui.web.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseFragment;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIController;
import com.just.agentweb.IAgentWebSettings;

public abstract class BaseAgentWebFragment extends BaseFragment {
    /**
     * Private and never assigned in this class, so getWebSecurity returns null unless a subclass
     * overrides it.
     */
    private AgentWebUIController webSecurity;
    private ErrorPageConfig errorPageConfig;
    private MiddlewareWebChromeBase webSettingsHolder;
    private MiddlewareWebClientBase webCreatorHolder;

    protected AgentWeb agentWeb;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated, so getWebParent can reach into the created view. The
        // error layout and extraHeight come from ErrorPageConfig.
        ErrorPageConfig errorPageConfig = getErrorPageConfig();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebView(getWebView())
                .setWebLayout(getWebHandler())
                .setAgentWebWebSettings(createWebChannel())
                .setWebViewClient(getWebViewClient())
                .setPermissionInterceptor(getPermissionHandler())
                .setWebChromeClient(getWebChromeClient())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开第三方应用时 弹窗询问
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(getWebSecurity())
                .setMainFrameErrorView(errorPageConfig.errorLayoutId,errorPageConfig.extraHeight)
                .useMiddlewareWebChrome(getWebSettings())
                .useMiddlewareWebClient(getWebCreatorHolder())
                .createAgentWeb()
                .ready()
                .go(getUrl());


    }
    /**
     * Creates one ErrorPageConfig and reuses it, so both fields keep their defaults:
     * agentweb_error_page and 0.
     */
    @NonNull
    protected ErrorPageConfig getErrorPageConfig() {
        if (this.errorPageConfig == null) {
            this.errorPageConfig = new ErrorPageConfig();
        }

        return this.errorPageConfig;
    }
    @Nullable
    protected AgentWebUIController getWebSecurity() {
        return this.webSecurity;
    }
    /**
     * Forwards to the web view before super. The null check covers calls after onDestroyView has
     * cleared agentWeb.
     */
    @Override
    public void onPause() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onDestroyView normally runs first and nulls agentWeb, so this branch is skipped and the web
     * view is not destroyed twice.
     */
    @Override
    public void onDestroy() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Tears the web view down with the fragment's view and clears the field; a later onViewCreated
     * builds a fresh AgentWeb.
     */
    @Override
    public void onDestroyView() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
            this.agentWeb = null;
        }

        super.onDestroyView();
    }


    /**
     * Returns the shared AgentWebSettingsImpl instance unless a subclass overrides it.
     */
    @Nullable
    protected IAgentWebSettings createWebChannel() {
        return AgentWebSettingsImpl.getInstance();
    }

    /**
     * A new, empty middleware on each call, also kept in webSettingsHolder.
     */
    @NonNull
    protected MiddlewareWebChromeBase getWebSettings() {
        return this.webSettingsHolder = new MiddlewareWebChromeBase() {
        };
    }

    @NonNull
    protected MiddlewareWebClientBase getWebCreatorHolder() {
        return this.webCreatorHolder = new MiddlewareWebClientBase() {
        };
    }

    @NonNull
    protected abstract ViewGroup getWebParent();
    /**
     * Returns "" rather than null, so go always gets a string; subclasses override it to load a
     * page.
     */
    @Nullable
    protected String getUrl(){
        return "";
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
    protected WebViewClient getWebViewClient() {
        return null;
    }

    @Nullable
    protected WebView getWebView() {
        return null;
    }

    @Nullable
    protected IWebLayout getWebHandler() {
        return null;
    }

    @Nullable
    protected PermissionInterceptor getPermissionHandler() {
        return null;
    }

    /**
     * WebView异常页面配置类
     */
    protected static class ErrorPageConfig {
        /**
         * onViewCreated can read these private fields because Java lets an outer class reach a
         * nested class's private members. extraHeight stays 0 since nothing here sets it.
         */
        private int errorLayoutId;
        private int extraHeight;

        protected ErrorPageConfig() {
            this.errorLayoutId = R.layout.agentweb_error_page;
        }
    }
}
